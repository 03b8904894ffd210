// Stand-ins for the library roles of SuspendActionTask: compose-foundation's anchored drag
// (restartable drags over the anchors) and floating text toolbar (an ActionMode of TYPE_FLOATING),
// supabase-kt's session import and sign-out logging, and a request host. Nothing in the app drives
// kinds 0-2 and 6; the owners' own work is handed in through these interfaces.
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableState as RealMutableState

/** compose-foundation's DraggableAnchors: the anchor nearest an offset and an anchor's position. */
interface DragAnchors {
    fun closestAnchor(position: Float): Any?
    fun positionOf(anchor: Any?): Float
    /** An anchor's position under the name FloatAnimation calls. */
    fun valueOf(anchor: Any?): Float = positionOf(anchor)
}
/** A float cell (MutableFloatState). */
interface FloatCell {
    fun floatValue(): Float
    fun current(): Float = floatValue()
}
/** compose-foundation's AnchoredDraggableState, as far as the drag code reads it. */
interface AnchoredDragState {
    fun anchors(): DragAnchors
    val offsetState: FloatCell
    fun confirmValueChange(value: Any?): Boolean
    val settledValueState: RealMutableState<Any?>
    val currentValueState: RealMutableState<Any?>
    /** Runs a drag block against the latest inputs (the anchors, or anchors and target). */
    suspend fun drag(block: Any?, inputs: Any?)
    /** The offset state under the name FloatAnimation reads. */
    val state: FloatCell get() = offsetState
}
/** The inputs a drag restarts on: the anchors (kind 3) or the anchors and the target value (kind 2). */
class AnchorsInput(val state: AnchoredDragState, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.anchors()
}
class AnchorsAndTargetInput(val state: AnchoredDragState, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.anchors() to state.currentValueState.value
}
/** The drag block of one drag, run against its inputs. */
class AnchoredDragBlockTask(val block: Any?, val state: AnchoredDragState, completion: Any?, val kind: Int) {
    suspend fun run(inputs: Any?) = state.drag(block, inputs)
}
private class DragFinished : CancellationException("anchored drag finished")
/** foundation's restartable: runs the block for the latest inputs, cancelling a drag whose inputs changed; returns once one block completes. */
suspend fun restartable(inputs: () -> Any?, block: suspend (Any?) -> Unit) {
    try {
        coroutineScope {
            var previous: Job? = null
            snapshotFlow(inputs).collect { latest ->
                previous?.apply { cancel(DragFinished()); join() }
                previous = launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
                    block(latest)
                    this@coroutineScope.cancel(DragFinished())
                }
            }
        }
    } catch (_: DragFinished) {
    }
}
suspend fun restartableOnAnchors(inputs: AnchorsInput, block: AnchoredDragBlockTask) = restartable(inputs, block::run)
suspend fun restartableOnAnchorsAndTarget(inputs: AnchorsAndTargetInput, block: AnchoredDragBlockTask) = restartable(inputs, block::run)

/** The floating text toolbar's owner: the view it shows on, its session and its pending show/hide posts. */
interface ToolbarSession { fun reset() }
interface ToolbarRequest { fun onItem(index: Int) }
interface FloatingToolbarController {
    val session: ToolbarSession
    val view: View
    val menuTransformer: ((Any?) -> Any?)?
    var showRunnable: Runnable?
    var hideRunnable: Runnable?
    var actionMode: ActionMode?
}
/** Completed when the toolbar goes away. */
class ToolbarCompletion { val done = CompletableDeferred<Unit>() }
/** One toolbar item: the request's item [index]. */
class ToolbarMenuAction(val controller: FloatingToolbarController, val request: ToolbarRequest, val index: Int) : () -> Unit {
    override fun invoke() = request.onItem(index)
}
class ToolbarMenu(val completion: ToolbarCompletion, first: ToolbarMenuAction, second: ToolbarMenuAction, val view: View) {
    val items: List<ToolbarMenuAction> = listOf(first, second)
}
/** The action mode's callback: one item a toolbar action; the end of the mode completes the toolbar. */
class FloatingActionModeCallback(val menu: ToolbarMenu) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        this.menu.items.forEachIndexed { i, _ -> menu.add(Menu.NONE, i, i, i.toString()) }
        return true
    }
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        menu.items.getOrNull(item.itemId)?.invoke() ?: return false
        return true
    }
    override fun onDestroyActionMode(mode: ActionMode) { menu.completion.done.complete(Unit) }
}
/** Shows the toolbar on the view's thread. */
class ShowToolbarRunnable(val controller: FloatingToolbarController, val menu: ToolbarMenu, val completion: ToolbarCompletion, val kind: Int) : Runnable {
    override fun run() {
        controller.actionMode = controller.view.startActionMode(FloatingActionModeCallback(menu), ActionMode.TYPE_FLOATING)
            ?: run { completion.done.complete(Unit); null }
    }
}
/** Hides the toolbar on the view's thread (kind 4). */
class ControllerRunnable(val controller: FloatingToolbarController, val kind: Int) : Runnable {
    override fun run() { controller.actionMode?.finish() }
}

/** A request that someone awaits while a host holds it as current. */
class HostRequest(val result: CompletableDeferred<Any?> = CompletableDeferred())
interface RequestHost { val currentRequest: RealMutableState<HostRequest?> }

/** supabase-kt's SignOutScope and LogLevel; a log writer is a [LogSink] (level check, then the line). */
typealias SignOutScope = io.github.jan.supabase.auth.SignOutScope
typealias LogLevel = io.github.jan.supabase.logging.LogLevel
typealias LogWriter = LogSink
/** supabase-kt's default: INFO and above go to standard output as "Level: (tag) message". */
object StdoutLogWriter : LogSink {
    override fun isLoggable(level: LogLevel) = level >= LogLevel.INFO
    override fun log(level: LogLevel, tag: String, error: Throwable?, message: String) =
        println(level.name.lowercase().replaceFirstChar { it.uppercase() } + ": ($tag) " + message)
}
class SessionLogger(val writer: Any?, val tag: Any?) : EventTracker {
    /** TaskRunnable kind 26: a playback session's event, at INFO on its writer. */
    override fun log(event: Any?, result: Any?) {
        (writer as? LogSink)?.takeIf { it.isLoggable(LogLevel.INFO) }?.log(LogLevel.INFO, tag.toString(), null, "$event")
    }
}

/** Video upload's coordinator: its repository is the video API (completeUpload = completeVideo). */
class VideoUploadCoordinator(val repository: VideoSource)
suspend fun VideoSource.completeUpload(id: String) = completeVideo(id)
