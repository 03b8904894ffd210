package unnamed

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import okhttp3.OkHttpClient
import okhttp3.internal.readBomAsCharset

// Library pieces TaskContinuation's kinds call under shrunk names: okhttp (kind 7), kotlinx.coroutines
// (kinds 5 and 8), androidx.lifecycle (10), material3 (16), kotlin's
// closeFinally. Each hands on to the served library.

/** okhttp's OkHttpClient under the name HttpClient (the one a CallApi requests with). */
open class HttpClient : OkHttpClient()

/** okhttp's RealCall: runs [request]'s okhttp request on [client]. */
class RealCall(private val client: HttpClient, private val request: CallRequest, forWebSocket: Boolean) {
    fun execute(): Response = Response(client.newCall(request.http!!).execute())
}

/** okhttp's Response with the fields kind 7 reads. */
class Response(private val response: okhttp3.Response) : AutoCloseable {
    @JvmField val body = ResponseBody(response.body!!)
    @JvmField val successful = response.isSuccessful
    @JvmField val code = response.code
    override fun close() = response.close()
}

/** okhttp's ResponseBody. */
class ResponseBody(private val body: okhttp3.ResponseBody) {
    fun source() = BufferedSource(body.source())
    fun contentType(): MediaType? = body.contentType()?.let(::MediaType)
}

/** okio's BufferedSource. */
class BufferedSource(@JvmField val real: okio.BufferedSource) : AutoCloseable {
    fun readString(charset: Charset): String = real.readString(charset)
    override fun close() = real.close()
}

/** okhttp's MediaType; [charsetOf] is its charset() (null when it names none). */
class MediaType(@JvmField val real: okhttp3.MediaType) {
    companion object {
        @JvmStatic fun charsetOf(type: MediaType): Charset? = type.real.charset()
    }
}

/** okhttp's readBomAsCharset: the charset a byte-order mark names, else [default]. */
object BomReader {
    @JvmStatic fun read(source: BufferedSource, default: Charset): Charset = source.real.readBomAsCharset(default)
}

/** kotlin's closeFinally: closes [resource] after [cause], keeping a close failure as suppressed. */
object ResourceHelper {
    @JvmStatic
    fun closeQuietly(resource: AutoCloseable?, cause: Throwable?) {
        if (resource == null) return
        if (cause == null) resource.close() else try { resource.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}

/** kotlinx.coroutines' context helpers: the context's job, a job's completion handler, cancel. */
@OptIn(InternalCoroutinesApi::class)
object ContextUtils {
    @JvmStatic fun requireJob(context: CoroutineContext): Job = context.job
    @JvmStatic fun invokeOnCompletion(job: Job, onCancelling: Boolean, handler: (Throwable?) -> Unit): DisposableHandle =
        job.invokeOnCompletion(onCancelling, true, handler)
    @JvmStatic fun cancel(context: CoroutineContext, cause: java.util.concurrent.CancellationException?) = context.cancel(cause)
    /** The context's motion duration scale (1 when it has none). */
    @JvmStatic fun scaleOf(context: CoroutineContext) = StateHelpers.motionScale(context)
}

/** A handle kind 14 releases (the tree does not tell its library). */
interface ReleasableHandle {
    fun release()
    companion object {
        @JvmStatic fun release(handle: ReleasableHandle) = handle.release()
    }
}

/** androidx.lifecycle's Lifecycle.State under the name ObservedLifecycleState (same order). */
enum class ObservedLifecycleState { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

/** androidx.lifecycle's Lifecycle under the name ObservedLifecycle; [observe] adds a lifecycle scope's observer. */
abstract class ObservedLifecycle {
    abstract fun observe(holder: LifecycleHolder)
}

/** A lifecycle [real] as ObservedLifecycleRegistry: [currentState] follows it. */
class ObservedLifecycleRegistry(@JvmField val real: Lifecycle) : ObservedLifecycle() {
    @JvmField var currentState: ObservedLifecycleState = ObservedLifecycleState.valueOf(real.currentState.name)

    init {
        real.addObserver(LifecycleEventObserver { _, _ -> currentState = ObservedLifecycleState.valueOf(real.currentState.name) })
    }

    override fun observe(holder: LifecycleHolder) = real.addObserver(holder)
}

/** androidx.lifecycle's LifecycleCoroutineScopeImpl: a scope cancelled once [lifecycle] is destroyed. */
class LifecycleHolder(@JvmField val lifecycle: ObservedLifecycleRegistry, override val coroutineContext: CoroutineContext) :
    kotlinx.coroutines.CoroutineScope, LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.real.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.real.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}

/** material3's SwipeToDismissBoxValue under the name SwipeValue. */
enum class SwipeValue { StartToEnd, EndToStart, Settled }

/** material3's SwipeToDismissBoxState under the name SwipeState; [anchor] is its draggable state. */
class SwipeState(override val real: SwipeToDismissBoxState) : Wrapped {
    @JvmField val anchor = SwipeAnchor(real)
}

/** The draggable state's current value and offset (NaN before it is laid out). */
class SwipeAnchor(real: SwipeToDismissBoxState) {
    @JvmField val state: State<SwipeValue> = derivedStateOf { SwipeValue.valueOf(real.currentValue.name) }
    @JvmField val offset = FloatReading { runCatching { real.requireOffset() }.getOrDefault(Float.NaN) }
    /** Who animates to a settled anchor (MultiCaseLambda case 26), and the anchors' offsets. */
    @JvmField var dispatcher: Any? = null
    @JvmField var anchors = FloatArray(0)

    /** The anchor a fling at [velocity] settles at: the nearest ahead in its direction, else the nearest. */
    fun settle(velocity: Float): Float {
        val at = offset.value()
        if (anchors.isEmpty() || at.isNaN()) return at
        val ahead = anchors.filter { if (velocity > 0f) it > at else if (velocity < 0f) it < at else false }
        return (ahead.ifEmpty { anchors.toList() }).minBy { kotlin.math.abs(it - at) }
    }

    /** The anchored drag's target ([lock]), the value it moves to, the settled progress and readiness (SuspendActionLambda2). */
    @JvmField var dragTarget: Any? = null
    fun lock(target: Any?) { dragTarget = target }
    @JvmField val value = ValueCell()
    @JvmField val progress = ValueCell()
    @JvmField val ready = ValueCell()
    /** confirmValueChange: material3's default accepts every value. */
    @JvmField var enabled: (Any?) -> Any? = { true }
    /** The anchors by value: a [SwipeValue]'s offset is [anchors] at its ordinal. */
    fun measure() = AnchorPositions { v -> anchors.getOrElse((v as SwipeValue).ordinal) { Float.NaN } }
}

fun interface FloatReading { fun value(): Float }

/** Compose foundation's cursor blink state (CursorAnimationState) under the name ProbeHolder. */
class ProbeHolder(@JvmField val animate: Boolean) {
    /** The running blink job. */
    @JvmField val dispatcher = AtomicReference<Any?>(null)
    @JvmField val alpha = mutableFloatStateOf(0f)
}

/** The blink job (kind 4): waits out the [previous] job, then shows the cursor and, when it animates, blinks it. */
class ProbeTask(private val previous: Job?, private val holder: ProbeHolder, completion: Any?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    private val body: suspend () -> Unit = {
        previous?.cancelAndJoin()
        holder.alpha.floatValue = 1f
        try {
            while (holder.animate) {
                delay(500)
                holder.alpha.floatValue = 0f
                delay(500)
                holder.alpha.floatValue = 1f
            }
        } finally {
            if (holder.animate) holder.alpha.floatValue = 0f
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)
}

/** A result kind 6 compares (the tree does not tell its library): a success carries its latency. */
interface ProbeResult
class ProbeSuccess(@JvmField val latency: Long) : ProbeResult
