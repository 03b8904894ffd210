package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class DelayedEmitLambda(
  private val scope: CoroutineScope,
  private val state: MutableState<String>,
  private val onDone: PressHandler
) {
  // Reports the press, waits until the pointer is released or cancelled, then reports the outcome
  suspend fun invoke(pressScope: PressGestureScope, offset: Offset) {
    // The press is reported in a separate coroutine so waiting for release is not delayed by the
    // handler.
    scope.launch { onDone.onPress(state, offset) }
    // This is true when the pointer was released and false when the gesture was cancelled.
    val released = pressScope.tryAwaitRelease()
    scope.launch { onDone.onRelease(state, released) }
  }
}
