package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

// Compose foundation's decay fling as FloatSettleCoroutine (settleFloat) runs it (composelib).

/** Kotlin's FloatRef: a float a lambda writes. */
class FloatHolder { @JvmField var value = 0f }

/** The scroll a fling moves (Compose's ScrollScope). */
typealias ScrollTarget = ScrollScope

/** Compose's default fling behavior: a fling decays along [decaySpec] through [settleFloat]. */
class FlingHandler(@JvmField val decaySpec: DecayAnimationSpec<Float>) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float = settleFloat(initialVelocity, this@FlingHandler, this)
}

object AnimStates {
    /** AnimationState(initialValue, initialVelocity); mask 28 leaves the other arguments at their defaults. */
    @JvmStatic fun create(mask: Int, initialValue: Float, initialVelocity: Float) = AnimationState(initialValue, initialVelocity)
}

/** The state's velocity as settleFloat reads it when the fling is cancelled. */
fun AnimationState<Float, AnimationVector1D>.velocity(): Any = velocity

/**
 * One frame of the fling: scrolls by the frame's change of value, keeps the value and the velocity left,
 * and ends the animation once the scroll takes less than the frame gave (the edge is reached).
 */
class FlingStep(
    private val lastValue: FloatHolder,
    private val target: ScrollTarget,
    private val velocityLeft: FloatHolder,
    private val handler: FlingHandler,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(frame: AnimationScope<Float, AnimationVector1D>) {
        val delta = frame.value - lastValue.value
        val consumed = target.scrollBy(delta)
        lastValue.value = frame.value
        velocityLeft.value = frame.velocity
        if (abs(delta - consumed) > 0.5f) frame.cancelAnimation()
    }
}

/**
 * A scrollable state's scroll scope (DefaultScrollableState's): a scroll hands the delta to the state's
 * function and records which way the last scroll went.
 */
class ChannelSender(private val state: TransitionStateHolder) : ScrollScope {
    override fun scrollBy(pixels: Float): Float {
        if (pixels.isNaN()) return 0f
        val delta = state.scale(pixels)
        state.isPlaying.value = delta > 0
        state.isBuffering.value = delta < 0
        return delta
    }
}
