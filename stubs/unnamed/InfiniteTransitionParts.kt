package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.mutableStateOf

/** Compose's InfiniteTransition under the name AnimationOwner: the flag its frame loop clears. */
class AnimationOwner {
    @JvmField val refreshNeeded = mutableStateOf(false)
}

/** Compose's AnimationSpec under the name AnimSpec; [real] is the real spec. */
interface AnimSpec : Wrapped {
    override val real: AnimationSpec<Float>
}

/** Compose's TargetBasedAnimation under the name TargetAnimation: hands on to the real one. */
class TargetAnimation(
    spec: AnimSpec,
    converter: TwoWayConverter<Float, AnimationVector1D>,
    initialValue: Float,
    @JvmField val targetValue: Float,
    velocity: AnimationVector1D?,
) : Wrapped {
    override val real = TargetBasedAnimation(spec.real, converter, initialValue, targetValue, velocity)

    fun valueAt(playTime: Long): Float = real.getValueFromNanos(playTime)

    fun isFinishedAt(playTime: Long): Boolean = real.isFinishedFromNanos(playTime)
}
