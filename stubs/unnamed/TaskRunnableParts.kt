package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.window.SurfaceSyncGroup
import androidx.media3.exoplayer.audio.AudioSink
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Logger

// Stand-ins for the libraries' parts that TaskRunnable's kinds read (the kinds are R8-merged posts of those libraries;
// only kind 7, FCM's intent handling, is run by this build: see FirebaseMessagingService). Where the library is served
// its real class is used (AudioSink.Listener, TaskCompletionSource, SurfaceSyncGroup); the rest are the libraries'
// private fields and lambdas, which no served class exposes, each holding what its kind reads and no more.

/** Kind 0: Compose's Android text toolbar (its view and the floating action mode it started). */
class ViewActionHost(@JvmField val view: View) { @JvmField var actionMode: ActionMode? = null }
/** Compose's TextActionModeCallback: what the floating toolbar's mode does. */
interface ActionScope : ActionMode.Callback
/** The toolbar's owner, closed when no mode started. */
interface ActionHolder { fun close() }
/** Compose's FloatingTextActionModeCallback: the mode of type floating, handed on to the scope. */
class ActionModeCallback(@JvmField val scope: ActionScope) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = scope.onCreateActionMode(mode, menu)
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = scope.onPrepareActionMode(mode, menu)
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = scope.onActionItemClicked(mode, item)
    override fun onDestroyActionMode(mode: ActionMode) = scope.onDestroyActionMode(mode)
}

/** Kind 1: media3's DefaultAudioSink tells its listener, on the player's thread, that a track was released. */
class Releaser(@JvmField val listener: AudioSink.Listener, @JvmField val config: AudioSink.AudioTrackConfig) {
    fun onReleased() = listener.onAudioTrackReleased(config)
}
/** DefaultAudioSink's shared release thread (private statics in media3): shut down when its last user is done. */
object SharedExecutor {
    @JvmField val lock = Any()
    @JvmField var referenceCount = 0
    @JvmField var executor: ExecutorService? = null
}

/** Kind 2: datatransport's DefaultScheduler (transport-runtime's fields are private): its backends by transport name,
 *  the thread the dispatch is posted to, and the events dispatched there (its event store). */
class EventScheduler(@JvmField val backends: Backends, @JvmField val executor: Handler) {
    @JvmField val store = mutableListOf<Pair<TransportEvent, EncodedEvent>>()
    fun interface Backends { fun getEncoder(name: String): Backend? }
    companion object { @JvmField val logger: Logger = Logger.getLogger("DefaultScheduler") }
}
/** datatransport's TransportContext, by its backend's name. */
class TransportEvent(@JvmField val transportName: String)
/** The schedule callback (not kept). */
interface Extra
/** datatransport's EventInternal. */
interface EncodedEvent
/** datatransport's TransportBackend; one that decorates events before they are stored is an [EventEncoder]. */
interface Backend
interface EventEncoder : Backend { fun encode(event: EncodedEvent): EncodedEvent }
/** The scheduler's critical section: the decorated event is stored for its transport. */
class DispatchRunnable(
    @JvmField val scheduler: EventScheduler, @JvmField val transport: TransportEvent, @JvmField val event: EncodedEvent, @JvmField val kind: Byte,
) : Runnable {
    override fun run() { synchronized(scheduler.store) { scheduler.store.add(transport to event) } }
}

/** Kinds 3, 4: androidx.fragment's special-effects operation (its signal's owner), the fragments' transition
 *  callbacks, the transition's direction and the platform's FragmentTransitionImpl. */
class TransitionInfo(@JvmField val host: Signal) { class Signal(@JvmField val owner: Any?) }
class TransitionHost(@JvmField val callback: TransitionCallback) {
    @JvmField val operations = mutableSetOf<TransitionInfo>()
    fun remove(operation: TransitionInfo) = operations.remove(operation)
}
class TransitionCallback(val enterTransitionCallback: androidx.core.app.SharedElementCallback?)
class TransitionArgs(@JvmField val reversed: Boolean)
interface TransitionImpl
object TransitionLog { @JvmField var instance: TransitionImpl? = null }

/** Kind 6: emoji2's font-request loader (FontRequestEmojiCompatConfig) as the background loader reads it: the
 *  loader behind the config, its lock and the executor it loads on. */
class FontProvider(@JvmField val holder: FontHolder)
abstract class FontHolder {
    @JvmField val lock = Any()
    @JvmField var executor: ThreadPoolExecutor? = null
    abstract fun load(callback: LoadCallback)
}
/** The loader's callback: the result goes on to EmojiCompat's, then the executor is shut down. */
class LoadCallback(@JvmField val callback: ComposeRememberHelper, @JvmField val executor: ThreadPoolExecutor) {
    fun onFailed(error: Throwable) = try { callback.onFailure(error) } finally { executor.shutdown() }
}

/** Kind 7: Play services' TaskCompletionSource that FCM's intent service completes once an intent is handled. */
class Completer : TaskCompletionSource<Any?>() { fun complete(value: Any?) = setResult(value) }

/** Kind 8: a decoded bitmap handed to its target. */
class ImageHolder(@JvmField val target: Any?)
interface ImageSink { fun accept(bitmap: Bitmap, callback: ImageCallback) }
interface ImageCallback

/** Kinds 9, 10 (unidentified media/session library): the session's item list, copied into the holder of its
 *  current state; the adapter is made once; an item dispatched by index. */
class SessionHost(@JvmField val controller: Controller)
interface ItemList : List<Any?>
interface Item
interface Config
interface SessionSource
interface SourceHost : SessionSource { val state: Any? }
class Holder(@JvmField val config: Config?) {
    @JvmField var items: Any? = null
    @JvmField var first: Any? = null
    @JvmField var current: Item? = null
    @JvmField var adapter: Any? = null
    @JvmField var state: Any? = null
    fun update(state: Any?) { this.state = state }
    companion object {
        @JvmStatic fun create(source: SessionSource, items: ListUtils?, first: Item?, config: Config?): Any = Holder(config).also { it.items = items; it.first = first }
    }
}
/** Also RecyclerView's ViewHolder as PolymorphicHolder's item animation callbacks take it (its item view). */
class ItemHolder(itemView: android.view.View, @JvmField val owner: Owner?) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    class Owner(@JvmField val dispatcher: Dispatcher)
    fun interface Dispatcher { fun dispatch(index: Int, item: Item, callback: Callback2) }
}

/** Kind 24: a subject's value emitted to a listener. */
class Subject(@JvmField val value: Any?)
fun interface Emitter { fun emit(value: Wrapper) }
class Wrapper(@JvmField val listener: Listener, @JvmField val value: Any)

/** Kind 25: media3 PlayerView's surface sync on API 34 (SurfaceSyncGroupCompatV34, private in media3-ui): the view's
 *  root surface joins a sync group, the view is invalidated and the transaction applies on the next draw. */
open class SurfaceBinder {
    @JvmField var syncGroup: SurfaceSyncGroup? = null
    fun bind(view: SurfaceView, invalidate: SurfaceCallback) {
        val root = view.rootSurfaceControl ?: return
        syncGroup = SurfaceSyncGroup("exo-sync-b-334901521").also { it.add(root) {} }
        invalidate.run()
        root.applyTransactionOnDraw(SurfaceControl.Transaction())
    }
}
interface SurfaceCallback : Runnable

/** Kind 26: a session event's source (its manager) and its two names. */
class Processor(@JvmField val imageHolder: ImageHolder, @JvmField val details: Details)
class Details(@JvmField val first: Any?, @JvmField val second: Any?)
/** Where a playback session's events are logged. */
interface EventTracker { fun log(event: Any?, result: Any?) }
