/*
 * Starts a coroutine in the given scope that hands pointer input to a GestureTarget, either once
 * per gesture or for one continuous event-scope session.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchGestureLoop(
    scope: CoroutineScope,
    pointerInputScope: PointerInputScope,
    target: GestureTarget,
) {
    scope.launch {
        // Saved because inside the block below, this refers to the gesture scope instead.
        val gestureScope = this
        pointerInputScope.awaitEachGesture {
            target.handleGesture(this, gestureScope)
        }
    }
}

fun launchPointerEventLoop(
    scope: CoroutineScope,
    pointerInputScope: PointerInputScope,
    target: GestureTarget,
) {
    scope.launch {
        val eventScope = this
        pointerInputScope.awaitPointerEventScope {
            target.handlePointerEvents(this, eventScope)
        }
    }
}
