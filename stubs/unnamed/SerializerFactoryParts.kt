package unnamed

import android.os.Handler
import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

// Library pieces SerializerFactory's kinds hand out under shrunk names (kotlinx.serialization,
// kotlinx.coroutines, Compose's AndroidUiDispatcher and CompositionLocal errors, supabase-kt's AMR methods).

/** supabase-kt's AMRMethod (newer than the served 3.1.4): a JWT's authentication method, by its serial name. */
@Serializable
enum class AMRMethod {
    @SerialName("password") Password, @SerialName("otp") Otp, @SerialName("oauth") OAuth, @SerialName("totp") Totp,
    @SerialName("mfa/totp") MfaTotp, @SerialName("mfa/phone") MfaPhone, @SerialName("mfa/webauthn") MfaWebAuthn,
    @SerialName("anonymous") Anonymous, @SerialName("sso/saml") SsoSaml, @SerialName("magiclink") MagicLink,
    @SerialName("web3") Web3,
}

/** kotlinx's ArrayListSerializer (kind 0) of [element] under the name GeneratedSerializer. */
open class GeneratedSerializer(element: KSerializer<Any?>, @JvmField val kind: Byte) : KSerializer<List<Any?>> by ListSerializer(element)

/** kotlin's EmptyCoroutineContext under the name EmptyContext. */
object EmptyContext : CoroutineContext by EmptyCoroutineContext

/** kotlinx's main and default dispatchers under the code's names (held, as the code only names them). */
class MainDispatcher(@JvmField val real: CoroutineDispatcher)
object MainDispatchers { @JvmField val INSTANCE = MainDispatcher(Dispatchers.Main) }
class SchedulerDispatcher(@JvmField val real: CoroutineDispatcher)
object SchedulerDispatchers { @JvmField val DEFAULT = SchedulerDispatcher(Dispatchers.Default) }
object IoScheduler { @JvmField val INSTANCE: CoroutineContext = Dispatchers.IO }
object UiContext { @JvmField val INSTANCE: CoroutineContext = Dispatchers.Main }

/** kotlinx's SupervisorJob under the name Jobs.supervisor. */
class SupervisorHandle : JobHandle {
    @JvmField val job = SupervisorJob()
    @Suppress("UNCHECKED_CAST")
    override fun join(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { job.join() }.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)
}
object Jobs { @JvmStatic fun supervisor(): JobHandle = SupervisorHandle() }

/** kotlinx's ContextScope: a scope over [coroutineContext]. */
class ContextScope(override val coroutineContext: CoroutineContext) : i90

/** runBlocking under the name Blocking.run. */
object Blocking {
    @JvmStatic fun run(context: CoroutineContext, block: (Any?, Any?) -> Any?): Any? =
        runBlocking(context) { kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { block(this, it) } }
}

/** Handler.createAsync under the name HandlerFactory.create. */
class HandlerFactory {
    companion object { @JvmStatic fun create(looper: android.os.Looper): Handler = Handler.createAsync(looper) }

    /** The handler a BindingSourceNode registers (BindingSourceFactory). */
    @JvmField var handler: ScaleHandler? = null
}

/** Compose's noLocalProvidedFor under the name Errors.fail. */
object Errors {
    @JvmStatic fun fail(name: String): Nothing = throw IllegalStateException("CompositionLocal $name not present")
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** A solid-colour brush of a packed Compose colour under the name SolidBrushHolder. */
class SolidBrushHolder(@JvmField val value: Long) : SolidBrush(value), Brush

/** A size guard, unclear: [clampSize] keeps a size that 64 KiB can be added to without overflow. */
object Limits { fun clampSize(size: Int): Int = minOf(size, Int.MAX_VALUE - 65536) }

/**
 * Compose's AndroidUiDispatcher under the name ChoreographerHolder: dispatches on [handler] and drives
 * [frameClock] from [choreographer]'s frames.
 */
class ChoreographerHolder(@JvmField val choreographer: Choreographer, @JvmField val handler: Handler) : CoroutineDispatcher() {
    @JvmField val frameClock: MonotonicFrameClock = object : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = suspendCancellableCoroutine { cont ->
            val callback = Choreographer.FrameCallback { cont.resumeWith(runCatching { onFrame(it) }) }
            choreographer.postFrameCallback(callback)
            cont.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
        }
    }
    override fun dispatch(context: CoroutineContext, block: Runnable) { handler.post(block) }
    companion object
}

/** The main thread's Choreographer (kind 0), fetched on the main dispatcher. */
class ChoreographerTask(arity: Int, completion: Any?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Choreographer.getInstance()
}
