package unnamed

import android.view.animation.Interpolator
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

// androidx.core's WindowInsetsAnimationCompat (API 21 path) under the names WindowInsetsAnimationDispatcher uses
// (posts): holders of the real WindowInsetsAnimationCompat, WindowInsetsCompat and BoundsCompat, and the callback
// shape the dispatcher walks the view tree with.

/** The animation's backing state (WindowInsetsAnimationCompat.Impl, private there): a real animation of these values. */
open class InsetsAnimationBase(typeMask: Int, interpolator: Interpolator?, durationMillis: Long) {
    @JvmField val animation = WindowInsetsAnimationCompat(typeMask, interpolator, durationMillis)
}

/**
 * androidx.interpolator's LookupTableInterpolator (package-private there): [values] sampled at equal steps over 0..1,
 * linear between them.
 */
open class TableInterpolator(private val values: FloatArray) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        if (input >= 1f) return 1f
        if (input <= 0f) return 0f
        val last = values.size - 1
        val index = minOf((input * last).toInt(), last - 1)
        val fraction = input * last - index
        return values[index] + fraction * (values[index + 1] - values[index])
    }

    companion object {
        /** FastOutSlowIn's table: the real interpolator at 201 equal steps. */
        @JvmField val VALUES = FastOutSlowInInterpolator().let { curve -> FloatArray(201) { curve.getInterpolation(it / 200f) } }
    }
}

/** A WindowInsetsAnimationCompat ([impl]). */
class AnimationParams(@JvmField val impl: WindowInsetsAnimationCompat)

/** A WindowInsetsCompat ([impl]). */
class InsetsState(@JvmField val impl: WindowInsetsCompat)

/** A WindowInsetsAnimationCompat.BoundsCompat ([bounds]). */
class AnimationState(@JvmField val bounds: WindowInsetsAnimationCompat.BoundsCompat)

/**
 * WindowInsetsAnimationCompat.Callback as the dispatcher calls it: [dispatchMode] 0 stops the walk below its view,
 * [insets] are the ones dispatched at the start.
 */
abstract class InsetsCallbackHolder(@JvmField val dispatchMode: Int) {
    @JvmField var insets: InsetsState? = null
    open fun onPrepare(animation: AnimationParams) {}
    open fun onStart(animation: AnimationParams) {}
    abstract fun onProgress(insets: InsetsState, running: List<*>): InsetsState
    open fun onEnd(animation: AnimationParams, bounds: AnimationState) {}
}

/** The view tag R.id.tag_window_insets_animation_callback holds: the view's [callback]. */
class CallbackWrapper(@JvmField val callback: InsetsCallbackHolder)
