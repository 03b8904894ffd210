@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.material3.TooltipState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// The pointer-input bodies that DragGestureHandler (a text field's cursor handle) and PressGestureHandler
// (material3's tooltip gestures) run, on the real gesture detectors.

/** foundation's TextDragObserver under the name the cursor handle holds it by. */
interface DragState : TextDragObserver

/** The cursor handle's gestures (kind 0): a drag goes to the observer, a tap shows the selection toolbar. */
class DragLambda(
    private val scope: PointerInputScope, private val state: DragState, private val manager: eu6,
    completion: Any?, private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutines: CoroutineScope) {
        coroutines.launch(start = CoroutineStart.UNDISPATCHED) { scope.detectDownAndDragGesturesWithObserver(state) }
        coroutines.launch(start = CoroutineStart.UNDISPATCHED) { scope.detectTapGestures(onTap = { manager.showSelectionToolbar() }) }
    }
}

/** material3's TooltipState under the name the tooltip's gestures hold it by. */
interface PressState : TooltipState

/**
 * The tooltip's gestures: kind 0 a touch or stylus long press shows it (and the press is consumed), kind 1 a mouse
 * entering shows it and leaving dismisses it.
 */
class RepositoryCallLambda(
    private val scope: PointerInputScope, private val state: PressState, completion: Any?, private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutines: CoroutineScope) {
        if (kind.toInt() == 0) {
            scope.awaitEachGesture {
                val pass = PointerEventPass.Initial
                val type = awaitFirstDown(pass = pass).type
                if (type == PointerType.Touch || type == PointerType.Stylus) {
                    try {
                        withTimeout(viewConfiguration.longPressTimeoutMillis) { waitForUpOrCancellation(pass) }
                    } catch (_: PointerEventTimeoutCancellationException) {
                        coroutines.launch(start = CoroutineStart.UNDISPATCHED) { state.show(MutatePriority.UserInput) }
                        awaitPointerEvent(pass).changes.forEach { it.consume() }
                    }
                }
            }
        } else {
            scope.awaitPointerEventScope {
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    if (event.changes[0].type == PointerType.Mouse) {
                        when (event.type) {
                            PointerEventType.Enter -> coroutines.launch { state.show(MutatePriority.UserInput) }
                            PointerEventType.Exit -> state.dismiss()
                        }
                    }
                }
            }
        }
    }
}
