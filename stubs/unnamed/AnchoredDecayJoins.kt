package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.foundation.gestures.AnchoredDragScope

/*
 * What FloatAnimation (foundation's anchored drag settling at a target: a decay when it carries far enough, else
 * the snap spec) reads, on the real animation classes: its drag scope (AnchorScope = AnchoredDragScope), the decay
 * (DecayCurve = DecayAnimationSpec), the decay's resting point (DecayMath), the decay run (Animations) and its
 * per-frame step (ValueStopCallback), and the snap run (ComposeRememberHelper.runSpring).
 */

typealias AnchorScope = AnchoredDragScope
typealias DecayCurve = DecayAnimationSpec<Float>

/** Where a decay from [value] at [velocity] comes to rest. */
object DecayMath {
    @JvmStatic fun targetValue(decay: DecayCurve, value: Float, velocity: Float): Float = decay.calculateTargetValue(value, velocity)
}

/** AnimationState.animateDecay. */
object Animations {
    suspend fun animate(state: AnimationState<Float, AnimationVector1D>, decay: DecayCurve, sequential: Boolean,
                        block: (AnimationScope<Float, AnimationVector1D>) -> Unit) = state.animateDecay(decay, sequential, block)
}

/**
 * A decay frame: drags the scope to the frame's value until it reaches [target], where it stops on the target.
 * [last] holds the last value dragged to, [remaining] the velocity left ([kind] is the merged lambda's, only held).
 */
class ValueStopCallback(private val target: Float, private val last: FloatHolder, private val scope: AnchorScope,
                        private val remaining: FloatHolder, @JvmField val kind: Int) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(frame: AnimationScope<Float, AnimationVector1D>) {
        val reached = if (target >= last.value) frame.value >= target else frame.value <= target
        if (reached) {
            scope.dragTo(target, frame.velocity)
            remaining.value = frame.velocity
            frame.cancelAnimation()
        } else {
            scope.dragTo(frame.value, frame.velocity)
            last.value = frame.value
            remaining.value = frame.velocity
        }
    }
}

/** Settles [state] at [target]'s anchor with [spec], from its offset (0 when not laid out) at [velocity]. */
suspend fun ComposeRememberHelper.runSpring(state: AnchoredDragState, velocity: Float, scope: AnchorScope, anchors: DragAnchors,
                                            target: Any?, spec: AnimationSpec<Float>) {
    val from = state.offsetState.floatValue().let { if (it.isNaN()) 0f else it }
    animate(from, anchors.positionOf(target), velocity, spec) { value, speed -> scope.dragTo(value, speed) }
}
