/*
 * Bundles several unrelated suspend actions, chosen by [kind], and each one casts [target] and
 * [argument] to the types its block expects. The blocks cover anchored-drag updates, showing a
 * floating text toolbar until it completes, importing or clearing an auth session, acknowledging a
 * badge, publishing a pending host request until its result arrives, and completing a video
 * upload. Any kind outside 0 to 6 falls into the video upload branch, and only that branch returns
 * a value other than Unit.
 */
package unnamed

import android.os.Looper
import android.view.ActionMode
import com.evmevia.app.feature.badges.BadgeItem
import com.evmevia.app.feature.video.VideoCompleteResponse
import com.evmevia.app.feature.video.VideoInitResponse
import io.github.jan.supabase.auth.user.UserSession
import kotlin.math.abs

/** Several suspend blocks sharing one class; [kind] picks the block that runs. */
class SuspendActionTask(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Byte,
) : suspend () -> Any? {
    /** As the badge tap builds it, with a (null) continuation. */
    constructor(target: Any?, argument: Any?, continuation: kotlin.coroutines.Continuation<*>?, kind: Byte) : this(target, argument, kind)

    override suspend fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                val state = target as AnchoredDragState
                restartableOnAnchors(AnchorsInput(state, 3), AnchoredDragBlockTask(argument, state, null, 2))
            }
            1 -> {
                val state = target as AnchoredDragState
                restartableOnAnchorsAndTarget(AnchorsAndTargetInput(state, 2), AnchoredDragBlockTask(argument, state, null, 3))
                val anchors = state.anchors()
                val offset = state.offsetState
                val closest = anchors.closestAnchor(offset.floatValue())
                if (closest != null) {
                    // For example, an offset of 99.7 next to an anchor at 100 is within 0.5 and
                    // settles if confirmValueChange allows it, while an offset of 101 does not.
                    val closestPosition = state.anchors().positionOf(closest)
                    // Settle only when the offset already rests on the closest anchor.
                    if (abs(offset.floatValue() - closestPosition) < 0.5f && state.confirmValueChange(closest)) {
                        state.settledValueState.value = closest
                        state.currentValueState.value = closest
                    }
                }
            }
            2 -> {
                val controller = target as FloatingToolbarController
                val session = controller.session
                val view = controller.view
                val completion = ToolbarCompletion()
                val request = argument as ToolbarRequest
                // The two menu actions share the controller and the request and differ only by
                // their index.
                var menu = ToolbarMenu(
                    completion,
                    ToolbarMenuAction(controller, request, 0),
                    ToolbarMenuAction(controller, request, 1),
                    view,
                )
                val transformer = controller.menuTransformer
                if (transformer != null) {
                    // A transformer may replace the menu, and a null result keeps the original.
                    val transformed = transformer.invoke(menu) as ToolbarMenu?
                    if (transformed != null) {
                        menu = transformed
                    }
                }
                // The action mode has to be started on the view's own thread.
                if (Looper.myLooper() !== view.handler?.looper) {
                    // The show runnable is created for each call and stored on the controller. The same
                    // instance can then be removed with removeCallbacks during cleanup.
                    val show = ShowToolbarRunnable(controller, menu, completion, 0)
                    controller.showRunnable = show
                    view.post(show)
                } else {
                    // If the view refuses to start the action mode, the block returns at once
                    // without waiting on the completion or running the cleanup below.
                    val mode = view.startActionMode(FloatingActionModeCallback(menu), ActionMode.TYPE_FLOATING)
                        ?: return Unit
                    controller.actionMode = mode
                }
                // The suspension ends when the completion's done signal finishes. The finally
                // block also runs on cancellation, so the toolbar is torn down either way.
                try {
                    completion.done.await()
                } finally {
                    session.reset()
                    // Hiding follows the same thread rule as showing. The hide runnable is created
                    // once and reused on later calls.
                    if (Looper.myLooper() !== view.handler?.looper) {
                        var hide = controller.hideRunnable
                        if (hide == null) {
                            hide = ControllerRunnable(controller, 4)
                            controller.hideRunnable = hide
                        }
                        view.post(hide)
                    } else {
                        controller.actionMode?.finish()
                    }
                    val show = controller.showRunnable
                    if (show != null) {
                        view.removeCallbacks(show)
                    }
                    // Clearing the stored mode last leaves no stale action mode for the next show.
                    controller.actionMode = null
                }
            }
            3 -> {
                val auth = target as AuthSessionManager
                val session = argument as UserSession
                // Kind 3 imports the session, taking the auto-refresh setting from the auth
                // config.
                auth.importSession(session, auth.config.autoRefresh)
            }
            4 -> {
                val auth = argument as AuthSessionManager
                val logger = auth.logger
                // With scope OTHERS, local session data stays in place and only a debug line is
                // logged.
                if (target === SignOutScope.OTHERS) {
                    val writer = logger.writer as LogWriter
                    val tag = logger.tag as String
                    if (writer.isLoggable(LogLevel.DEBUG)) {
                        writer.log(LogLevel.DEBUG, tag, null, "Skipping clearing session data as sign out scope is 'OTHERS'")
                    }
                    return Unit
                }
                auth.clearSession()
                val writer = logger.writer as LogWriter
                val tag = logger.tag as String
                if (writer.isLoggable(LogLevel.DEBUG)) {
                    writer.log(LogLevel.DEBUG, tag, null, "Session data cleared")
                }
            }
            5 -> {
                val repository = target as BadgeRepository
                repository.acknowledgeBadge((argument as BadgeItem).id)
            }
            6 -> {
                // Kind 6 exposes the request through currentRequest while waiting for its result,
                // and clears it even if the wait fails or is cancelled.
                val request = argument as HostRequest
                val current = (target as RequestHost).currentRequest
                try {
                    current.value = request
                    request.result.await()
                } finally {
                    current.value = null
                }
            }
            else -> {
                val repository = (target as VideoUploadCoordinator).repository
                val response: VideoCompleteResponse = repository.completeUpload((argument as VideoInitResponse).id)
                // A pending status is reported by throwing an HttpStatusException with code 503
                // rather than returning the response.
                if (VideoStatus.from(response.status) == VideoStatus.Pending) {
                    throw HttpStatusException(503, "pending")
                }
                return response
            }
        }
        return Unit
    }
}
