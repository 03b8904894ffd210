package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import java.nio.charset.Charset
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

// Library roles and helpers R8 merged into MultiKindPolicy besides its type checker: ktor client
// plugin hooks, androidx.window metrics, a byte slicer, kotlin stdlib helpers.

/** kotlin stdlib helpers (KTypeProjection.invariant) and word bounds of a text offset. */
object CommonOps {
    @JvmStatic fun invariant(type: KType): KTypeProjection = KTypeProjection.invariant(type)

    @JvmStatic fun wordStart(text: String, offset: Int): Int {
        var i = offset.coerceIn(0, text.length)
        while (i > 0 && text[i - 1].isLetterOrDigit()) i--
        return i
    }

    @JvmStatic fun wordEnd(text: String, offset: Int): Int {
        var i = offset.coerceIn(0, text.length)
        while (i < text.length && text[i].isLetterOrDigit()) i++
        return i
    }
}

/** Compose's TextRange packing: start in the high 32 bits, end in the low. */
object TextRanges {
    @JvmStatic fun of(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
    @JvmStatic fun start(range: Long): Int = (range shr 32).toInt()
    @JvmStatic fun end(range: Long): Int = (range and 0xffffffffL).toInt()
}

object TextCharsets {
    @JvmField val DEFAULT: Charset = Charsets.UTF_8
}

object FileWrites {
    @JvmStatic fun write(out: java.io.OutputStream, text: String, charset: Charset) = out.write(text.toByteArray(charset))
}

/** The shape of a call push (VoIP) token before it is registered. */
object TokenPatterns {
    @JvmField val CALL_TOKEN = Regex("[A-Za-z0-9:_.\\-]{16,4096}")
}

/** A suspend action (the shrunk lambdas that run one). */
open class SuspendAction(private val first: Any?, private val second: Any?, private val third: Any?, completion: kotlin.coroutines.Continuation<*>?,
                         private val kind: Byte) : ScopedSuspendBlock() {
    /** Kind 9 is the call screen's dial ([CallController.dial]). */
    open suspend operator fun invoke(): Any? = when (kind.toInt()) {
        9 -> (first as CallController).dial(second as String?, third as CallType)
        // An anchored drag's block on its state and target (SuspendActionLambda2 kinds 0/1).
        4 -> (first as ScopedBlock).run(second as SwipeAnchor, second.dragTarget)
        5 -> (first as ScopedBlock).run(second as SwipeAnchor, second.value.getValue())
        // A scrollable state's scroll (DefaultScrollableState.scroll): the block runs under the state's mutex at the
        // given priority on its scroll scope, with the state scrolling meanwhile.
        14 -> (first as TransitionStateHolder).let { state ->
            state.mutex.mutateWith(state.observer, second as ChannelSource) {
                state.isEnabled.value = true
                try {
                    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont -> (third as SuspendFunction2).invoke(this, cont) }
                } finally {
                    state.isEnabled.value = false
                }
            }
        }
        else -> Unit
    }

    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope) { invoke() }

    /** The action run under the name the scoped tasks call (DelegatedSuspendTask). */
    suspend fun run(): Any? = invoke()

    /** The drag block's form: the block, its state, no third value. */
    constructor(block: Any?, state: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(block, state, null, completion, kind.toByte())
}

/** Stands in for the layout result a word boundary is read from (its input text). */
class LayoutResultRef(@JvmField val layoutInput: LayoutInputRef)

class LayoutInputRef(@JvmField val text: PlainTextRef)

class PlainTextRef(@JvmField val plain: String)

/** Holds a text layout. */
class TextLayoutHolder(@JvmField val layout: Any?)

/** Stands in for Compose's word boundary lookup. */
interface WordBoundarySource {
    fun wordBoundary(holder: TextLayoutHolder, offset: Int): Long
}

/** Stands in for a byte range copier. */
interface ByteSlicer {
    fun slice(bytes: ByteArray, offset: Int, length: Int): ByteArray
}

/** Stands in for ktor's ClientHook phases (request, response). */
object HookPhases {
    @JvmField val request = PipelineStage("Request", 0)
    @JvmField val response = PipelineStage("Response", 0)
}

/** Stands in for ktor's ClientPluginBuilder hooks (on). */
class PluginHooks {
    @JvmField val installed = mutableListOf<Pair<PipelineStage, Any>>()

    fun on(phase: PipelineStage, hook: Any) {
        installed.add(phase to hook)
    }
}

/** Stands in for ktor's plugin builder scope (its hooks and the client's plugins). */
interface PluginHookScope {
    val hooks: PluginHooks
    val plugins: Map<Any, Any>
}

interface PluginConfig

interface RequestHandler : PluginConfig {
    /** Handles a request (ReceiverFunction cases 0 and 12). */
    fun handle(params: RequestParams, continuation: oz0<*>): Any?
}

interface ResponseHandler : PluginConfig

class RequestHook(@JvmField val handler: RequestHandler, completion: Any?, @JvmField val kind: Int)

class ResponseHook(@JvmField val handler: ResponseHandler, completion: Any?, @JvmField val kind: Int)

/** Stands in for ktor's HttpSend plugin (its interceptors). */
class SendInterceptors {
    @JvmField val interceptors = mutableListOf<SendInterceptor>()

    companion object {
        @JvmField val KEY = Any()
    }
}

class SendInterceptor(@JvmField val handler: RequestHandler, @JvmField val scope: PluginHookScope, completion: Any?)

object Plugins {
    @JvmStatic fun require(scope: PluginHookScope, key: Any): Any = scope.plugins[key] ?: error("Plugin $key is not installed")
}

/** Stands in for a ktor client plugin (install). */
interface ClientPlugin {
    fun install(scope: PluginHookScope, config: PluginConfig)
}

/** Stands in for androidx.window's density source. */
interface DensityCompat {
    fun density(context: Context): Float
}

/** Stands in for androidx.window's Bounds. */
class WindowBounds(@JvmField val rect: Rect)

/** Stands in for androidx.window's WindowMetrics (bounds and density). */
class WindowMetricsRef(@JvmField val bounds: Rect, @JvmField val density: Float) {
    constructor(bounds: WindowBounds, density: Float) : this(bounds.rect, density)
}

/** Stands in for androidx.window's WindowMetricsCalculator. */
interface WindowMetricsSource {
    fun computeMetrics(context: Context, densityCompat: DensityCompat): WindowMetricsRef?
}

/** Stands in for androidx.window's per-API bounds readers (all give the window's bounds). */
open class BoundsReader {
    fun boundsOf(activity: Activity): Rect = WindowBoundsFallback.DEFAULT.currentWindowBounds(activity)
}

object BoundsApi30 : BoundsReader() { val INSTANCE get() = this }

object BoundsApi29 : BoundsReader() { val INSTANCE get() = this }

object BoundsApi28 : BoundsReader() { val INSTANCE get() = this }

object BoundsLegacy : BoundsReader() { val INSTANCE get() = this }
