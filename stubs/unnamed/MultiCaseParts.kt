package unnamed

import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.os.Handler
import android.os.ResultReceiver
import android.app.PendingIntent
import androidx.compose.animation.core.spring
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import java.util.concurrent.Executor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel

// Library pieces that MultiCaseLambda's cases name under shrunk names: Compose foundation and ui (drag, popup,
// placement, drawing), kotlinx.coroutines, a request pipeline (ktor, guess), a callback registry, and
// androidx.credentials' play-services sign-in controllers. Nothing in the tree builds those cases (only 14-17,
// the call screen's, are built); each piece holds what its case reads and hands on to the real class where
// the served library has one.

/** Releases a handle it registered (case 0: a pending handle; case 27: an observer handle, on completion). */
fun interface HandleRegistry { fun release(handle: Any?) }
interface PendingHandle
interface ObserverHandle : androidx.lifecycle.LifecycleObserver

/** Compose foundation's Orientation under the name DragOrientation. */
enum class DragOrientation { Vertical, Horizontal }

/** Compose's Velocity (x in the high, y in the low 32 bits, as floats) under the name PackedVelocity. */
class PackedVelocity(@JvmField val packedValue: Long)

/** Velocity arithmetic on packed velocities. */
object VelocityMath {
    /** Both components times [factor]. */
    @JvmStatic fun scale(factor: Float, packed: Long): Long {
        val x = Float.fromBits((packed shr 32).toInt()) * factor
        val y = Float.fromBits(packed.toInt()) * factor
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}

/** Compose foundation's draggable node as its fling callback reads it: orientation, direction and drag state. */
class DraggableNode(@JvmField val orientation: DragOrientation, @JvmField val dragState: DragVelocityState, private val reversed: Boolean) {
    fun isReversed() = reversed
}

/** The drag state's share of a fling: what it does with the velocity along the node's orientation. */
fun interface DragVelocityState { fun consumeVelocity(velocity: Float): Any? }

/** The draggable's event channel; [send] queues an event without suspending. */
class DragEventSink(@JvmField val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    companion object {
        @JvmStatic fun send(sink: DragEventSink, event: Any?) { sink.channel.trySend(event) }
    }
}

/** The anchored draggable behind a swipe (case 26) and the presenter type of MultiCaseLambda's constructor. */
class ScrollContext(@JvmField val anchor: SwipeAnchor)
interface ScrollPresenter

/** The spring an anchored draggable settles with by default. */
object ScrollSpringDefaults { @JvmField val instance: Any = spring<Float>() }

/** Hands a settled anchor's offset on to whoever animates to it. */
fun interface DragDispatcher {
    fun dispatch(target: Float)

    companion object {
        @JvmStatic fun dispatch(dispatcher: DragDispatcher, target: Float) = dispatcher.dispatch(target)
    }
}

/** Unclear (case 2): a content host, the factory bound to it, and what binding them makes. */
interface ContentHost
interface ContentFactory
class BoundAction(@JvmField val factory: ContentFactory, @JvmField val kind: Byte)
class HostedContent(@JvmField val host: ContentHost, @JvmField val action: BoundAction)

/** Compose's DisposableEffectScope under the name EffectScope (and DisposeScope, case 7). */
interface EffectScope
interface DisposeScope

/** Compose's PopupPositionProvider under the name AnchorPositioner. */
interface AnchorPositioner : PopupPositionProvider

/**
 * Compose's popup layout (Android only) as case 3 drives it: a new position provider, then the position
 * recomputed from the anchor's bounds, the window and the popup's size once all are known.
 */
class PopupWindowLayout(@JvmField var layoutDirection: LayoutDirection = LayoutDirection.Ltr) {
    private var provider: AnchorPositioner? = null
    var anchorBounds: IntRect? = null
    var windowSize: IntSize? = null
    var popupSize: IntSize? = null
    var position: IntOffset? = null

    fun setPositionProvider(positioner: AnchorPositioner) { provider = positioner }

    fun refreshPosition() {
        val p = provider ?: return
        val anchor = anchorBounds ?: return
        val window = windowSize ?: return
        val size = popupSize ?: return
        position = p.calculatePosition(anchor, window, layoutDirection, size)
    }
}

/** The popup effect's result (case 3); its body is not in the tree. */
class DisposeHandle(@JvmField val kind: Byte) : DisposableEffectResult {
    override fun dispose() = throw UnsupportedOperationException("DisposeHandle: its body is not in the tree")
}

/** Compose's Size (two packed floats) under the name SizeValue. */
class SizeValue(@JvmField val packedValue: Long) {
    fun plus(other: SizeValue): SizeValue {
        val a = Size(packedValue); val b = Size(other.packedValue)
        return SizeValue(Size(a.width + b.width, a.height + b.height).packedValue)
    }
}

/** A request pipeline's configuration (case 5): the default request hook. */
class RequestConfig { @JvmField val defaults = RequestDefaults() }
class RequestDefaults { @JvmField var requestHook: ValueConsumer? = null }

/** The caller's change to a request, run after the default hook. */
interface RequestCustomizer : ValueConsumer

/** kotlinx.coroutines' CompletableDeferred under the name CompletionSignal. */
class CompletionSignal(@JvmField val deferred: CompletableDeferred<Any?> = CompletableDeferred()) {
    fun complete(value: Any?) = deferred.complete(value)
}

/** A session and its owner as case 7 disposes them: the session's job, the owner's completion. */
class ActiveSession { @JvmField var job: CancellableTask? = null }
class SessionOwner { @JvmField var completion: CompletionSignal? = null }

/** Where a callback is registered (case 8): a local registry, else the owner's. */
class DispatcherLink(@JvmField val localRegistry: CallbackRegistry?, @JvmField val ownerProvider: OwnerProvider?)
fun interface OwnerProvider { fun owner(): RegistryOwner }
class RegistryOwner(@JvmField val registry: CallbackRegistry)

/** A callback to register and the handle whose listeners follow it. */
class CallbackEntry(@JvmField val callback: od2, @JvmField val handle: ListenerHandle)
class ListenerHandle { @JvmField val listeners = mutableListOf<ListenerSubscription>() }
class ListenerAdapter(@JvmField val base: Any?, @JvmField val handle: ListenerHandle)

/** The handle's subscription in the owner's registry: an event goes on to its adapter's callback, if it has one. */
class ListenerSubscription(@JvmField val handle: ListenerHandle, @JvmField val adapter: ListenerAdapter) : od2 {
    override fun invoke(event: Any?): Any? {
        (adapter.base as? od2)?.invoke(event)
        return kotlin.Unit
    }
}

/**
 * The merged disposal results of MultiCaseLambda's effects. Kind 0 unregisters case 8's callback from the
 * registry it went to; kinds 1 (a swipe host) and 2 (a video repository's playback) have no body in the tree.
 */
class DisposeAction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : DisposableEffectResult {
    override fun dispose() {
        when (kind.toInt()) {
            0 -> {
                val link = first as DispatcherLink
                val entry = second as CallbackEntry
                val local = link.localRegistry
                if (local != null) {
                    local.callbacks.remove(entry.callback)
                } else {
                    val registry = link.ownerProvider?.owner()?.registry ?: return
                    val sub = entry.handle.listeners.firstOrNull { it in registry.callbacks } ?: return
                    entry.handle.listeners.remove(sub)
                    registry.callbacks.remove(sub)
                }
            }
            else -> throw UnsupportedOperationException("DisposeAction kind $kind: its body is not in the tree")
        }
    }
}

/** Unclear (case 9): a controller whose events a UI listener takes, as FlowLambda kind 5 collects them. */
interface EventController : EventStream
interface UiEventListener : EventTaker

/** A layout's z index (case 10). */
class LayerNode(@JvmField val zIndex: Float)

/** Compose's Path, Brush and ContentDrawScope under the draw lambdas' names. */
interface DrawPath : Path
class PaintBrush(override val real: Brush) : Wrapped
interface DrawContext : ContentDrawScope

/** An indicator's outline (case 12). */
class OutlineHolder(@JvmField val outlinePath: DrawPath)

/** A text field's focus and hover states (case 23). */
class HighlightState(@JvmField val focused: State<Boolean>, @JvmField val hovered: State<Boolean>)

/** A node that draws in an animated colour (default case); [ChatSource] reads the animation's state. */
class ColorAnimationNode(@JvmField val animatedColor: ChatSource)
class ChatSource(private val state: State<*>) { fun value(): Any? = state.value }

/** DrawScope's drawPath and drawRect with a brush, defaults picked by the mask as in the code's calls. */
object DrawOps {
    @JvmStatic fun drawPath(scope: ContentDrawScope, path: Path, brush: Wrapped, alpha: Float, style: DrawStyle?, mask: Int) {
        scope.drawPath(path, brush.real as Brush, if (mask and 4 != 0) 1f else alpha, if (mask and 8 != 0 || style == null) Fill else style)
    }

    @JvmStatic fun drawBrushRect(scope: ContentDrawScope, brush: Wrapped, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) {
        val origin = if (mask and 2 != 0) Offset.Zero else Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt()))
        val extent = if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(size)
        scope.drawRect(brush.real as Brush, origin, extent, if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0 || style == null) Fill else style)
    }
}

/** Waiters in line (case 13 takes one out). */
class WaiterList { @JvmField val queue = ArrayDeque<QueuedWaiter>() }
interface QueuedWaiter

/** A view's handler and a runnable queued on it (case 28). */
class ViewHost(@JvmField val handler: Handler)
interface PendingRunnable : Runnable

/**
 * androidx.credentials' play-services sign-in controllers (the begin-sign-in flow and the sign-in-intent flow) as
 * cases 24 and 25 read them: the context, the result receiver the hidden activity answers, the executor and the
 * caller's callback. Google sign-in can't be had here: a stand-in that lets the code run; HiddenActivity and
 * CredentialProviderPlayServicesImpl are the served credentials-play-services-auth 1.3.0's.
 */
open class SignInController(
    @JvmField val context: Context,
    @JvmField val resultReceiver: ResultReceiver?,
    private val executor: Executor,
    @JvmField val callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
) {
    fun executor(): Executor = executor
}

class SignInIntentController(
    context: Context,
    resultReceiver: ResultReceiver?,
    executor: Executor,
    callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
) : SignInController(context, resultReceiver, executor, callback)

/** Play identity's BeginSignInResult (play-services-auth, not served): the pending intent of the sign-in flow. */
class BeginSignInResult(@JvmField val pendingIntent: PendingIntent)

/** Whether a request's cancellation signal is set. */
object CancellationUtil {
    @JvmStatic fun isCancelled(signal: CancellationSignal?): Boolean = signal?.isCanceled == true
}

/** Readies the hidden activity's intent: the flow's type and the receiver it answers. */
object IntentUtil {
    @JvmStatic fun prepare(receiver: ResultReceiver?, intent: Intent, type: String) {
        intent.putExtra("TYPE", type).putExtra("RESULT_RECEIVER", receiver).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
}

/** When the hidden activity could not start (kinds 12, 13): the caller is told the sign-in failed. */
class ClearRunnable(@JvmField val controller: SignInController?, @JvmField val kind: Byte) : Runnable {
    @JvmField var releaser: Releaser? = null
    /** TaskRunnable kind 1 (kind 9 here): media3's audio sink tells its listener that a track was released. */
    constructor(releaser: Releaser, kind: Byte) : this(null, kind) { this.releaser = releaser }
    override fun run() {
        releaser?.let { return it.onReleased() }
        controller!!.callback.onError(GetCredentialUnknownException("the sign-in activity could not be started"))
    }
}

/** The screen's display metrics. */
object DisplayMetricsUtil {
    @JvmStatic fun of(context: Context): android.util.DisplayMetrics = context.resources.displayMetrics
}

/** Closes a stream after a failure, keeping that failure first (LayoutAndIoUtils.closeFinally). */
object CloseUtil {
    @JvmStatic fun closeFinally(closeable: java.io.Closeable?, cause: Throwable?) = LayoutAndIoUtils.closeFinally(closeable, cause)
}

/** Kotlin's list plus under the name ListUtil. */
object ListUtil {
    @JvmStatic fun <T> plus(list: Collection<T>, element: T): List<T> = list + element
}
