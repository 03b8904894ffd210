package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** Stands in for Compose's CubicBezierEasing under the code's own name: hands the curve on to the real one. */
class CubicBezierEasing(a: Float, b: Float, c: Float, d: Float) : Easing, Wrapped {
    override val real = androidx.compose.animation.core.CubicBezierEasing(a, b, c, d)
    override fun transform(fraction: Float) = real.transform(fraction)
}

/** Compose's named easings under the name Easings (LINEAR = LinearEasing). */
class Easings private constructor(private val easing: Easing) : Easing, Wrapped {
    override val real get() = easing
    override fun transform(fraction: Float) = easing.transform(fraction)

    companion object {
        @JvmField val LINEAR = Easings(LinearEasing)
    }
}

/** Stands in for Compose's TweenSpec (a duration and an easing, no delay); [real] is the real spec. */
class TweenSpec(val durationMillis: Int, val easing: Easing) : Wrapped {
    override val real = androidx.compose.animation.core.TweenSpec<Any?>(durationMillis, 0, easing)
}
