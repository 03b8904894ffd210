// Stand-ins for what UploadCoroutine's blocks call: its upload client (ImageUploader) and the push
// consent report on the caller's continuation, and, for the blocks whose owners nothing in the tree
// builds (a settings registry, a lookup, a background task, a work runner: library frames whose
// bodies are not in the tree), the members those blocks call.
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** UploadCoroutine's upload client is ImageUploader; the objects under the INSTANCE name the code reads. */
typealias UploadClient = ImageUploader
val ImageUploader.INSTANCE: ImageUploader get() = this
val PushPermissionReporter.INSTANCE: PushPermissionReporter get() = this

/** ImageUploader.upload with its defaults (a post photo, no thumbnail key) on the caller's continuation. */
fun ImageUploader.uploadDefault(client: ImageUploader, bytes: ByteArray?, key: String?, continuation: Continuation<Any?>, mask: Int): Any? =
    runWith(continuation) { client.upload(bytes!!, key = key) }

fun ImageUploader.uploadBytes(bytes: ByteArray?, key: String?, continuation: Continuation<Any?>): Any? =
    runWith(continuation) { upload(bytes!!, key = key) }

/** The push permission's consent report (block 5): its notice is a NoticeType. */
typealias PushPermissionSource = NoticeType
fun PushPermissionReporter.report(notice: NoticeType, source: String, locale: String?, continuation: Continuation<Any?>): Any? =
    runWith(continuation) { report(notice, source, locale) }

/** Block 2's frame wait (MonotonicFrameClock.withFrameNanos). */
fun MonotonicFrameClock.awaitFrame(onFrame: (Long) -> Any?, continuation: Continuation<Any?>): Any? = withFrame(onFrame, continuation)

/** Block 0: a settings scope whose registry takes a flag's value under a key. */
interface SettingsScope { val registry: SettingsRegistry }
interface SettingsRegistry { fun register(key: Any?, value: () -> Boolean) }
object SettingsKeys { @JvmField val flagKey = Any() }

/** Block 1's lookup (its body is not in the tree). */
class LookupService private constructor() {
    fun lookup(name: String?, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException("the lookup's body is not in the tree")
    companion object { @JvmField val INSTANCE = LookupService() }
}

/** Block 3: a task run on a background context, and its result. */
object TaskContexts { @JvmField val background: CoroutineContext = Dispatchers.IO }
fun BackgroundTask(name: String?, completion: Continuation<Any?>?, kind: Int): suspend CoroutineScope.() -> TaskResult =
    { throw UnsupportedOperationException("the background task's body is not in the tree") }
class TaskResult(@JvmField val value: Any?)

/** Block 6: a work target, checked, then run (the runner's body is not in the tree). */
interface WorkTarget
object WorkChecks { @JvmStatic fun verify(target: WorkTarget?) { requireNotNull(target) } }
object WorkRunner {
    @JvmStatic fun run(target: WorkTarget?, flag: Boolean, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException("the work runner's body is not in the tree")
}

/** RetryConfig (supabase-kt's realtime settings, a guess): its plugin-config base and active flag, the factory of its lazy state (body not in the tree), and Long.toDuration under the name DurationMath. */
open class FlowKt {
    companion object {
        /** Updater.set of a layout node's property (ProfileActionsContent's chips). */
        @JvmStatic fun set(setter: ComposeProvidedKey, composer: Composer, value: Any?) = NodeUpdater.set(setter, composer, value)
        /** Between the node's properties and its modifier: nothing to do here (the real node applies them in order). */
        @JvmStatic fun commitNode(composer: Composer) {}
    }
}
interface ActiveFlag { fun isActive(): Boolean }
class ConfigFactory(config: Any?, kind: Byte) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException("the config's lazy state is not in the tree")
}
object DurationMath {
    @JvmStatic @JvmName("toDuration") fun toDuration(value: Long, unit: DurationUnit): kotlin.time.Duration = DurationFactory.toDuration(value, unit)
}
