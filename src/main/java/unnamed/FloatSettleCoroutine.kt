package unnamed

import java.util.concurrent.CancellationException

// Runs a decay animation for velocities above 1 and returns the velocity that is left over.
suspend fun settleFloat(
    velocity: Float,
    handler: FlingHandler,
    target: ScrollTarget
): Float {
    // Speeds of 1 or less in either direction skip the animation and are returned unchanged.
    if (Math.abs(velocity) > 1.0f) {
        val velocityLeft = FloatHolder()
        velocityLeft.value = velocity
        val lastValue = FloatHolder()
        val animState = AnimStates.create(28, 0.0f, velocity)
        try {
            ComposeOps.animateDecay(animState, handler.decaySpec, false, FlingStep(lastValue, target, velocityLeft, handler))
        } catch (e: CancellationException) {
            // If cancelled, the animation's velocity at that moment is returned as the leftover.
            velocityLeft.value = (animState.velocity() as Number).toFloat()
        }
        return velocityLeft.value
    }
    return velocity
}
