/*
 * Runs one update on a controller. It seeds the controller's state from the initial velocity and
 * the animation's target, then drives frames through awaitBoundary on a working ChangeSet,
 * applying each with applyFrame and onFrame. The result holds that working copy and whether any
 * frame hit a bound. cancelAll runs both on completion and on cancellation, before the
 * cancellation is rethrown.
 */
package unnamed

import kotlinx.coroutines.CancellationException

internal class StateUpdateTask(
  private val controller: AnimatableController,
  private val initialVelocity: Any?,
  private val animation: MutableStateFlowHolder,
  private val startTime: Long,
  private val onFrame: (AnimatableController) -> Unit,
) {
  suspend operator fun invoke(): UpdateResult {
    try {
      controller.state.source = controller.converter.toVector(initialVelocity)
      controller.flag.value = animation.targetValue
      controller.busy.value = true
      val current = controller.state
      // working copy of the current state that is left without a finish time
      val endState = ChangeSet(
        current.id,
        current.snapshot.value,
        copyOf(current.source),
        current.time,
        Long.MIN_VALUE,
        current.visible,
      )
      var boundReached = false
      awaitBoundary(endState, animation, startTime) {
        if (controller.applyFrame(endState, onFrame)) {
          boundReached = true
        }
      }
      // Once any frame reports a bound, the reason stays BoundReached.
      val reason = if (boundReached) UpdateEndReason.BoundReached else UpdateEndReason.Finished
      controller.cancelAll()
      return UpdateResult(endState, reason)
    } catch (e: CancellationException) {
      controller.cancelAll()
      throw e
    }
  }
}
