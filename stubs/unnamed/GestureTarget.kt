package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope

/**
 * What a pointer-input loop hands each gesture (or, once, the whole event stream) to, with the loop's scope.
 * The loop calls it inside AwaitPointerEventScope's restricted suspension, so the handlers are plain calls: they
 * read the scope's current event and launch any further work in the loop's scope.
 */
interface GestureTarget {
    fun handleGesture(events: AwaitPointerEventScope, scope: CoroutineScope)
    fun handlePointerEvents(events: AwaitPointerEventScope, scope: CoroutineScope)
}
