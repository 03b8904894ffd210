package unnamed

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

// androidx.core's window insets types under the names compose-foundation's InsetsListener uses (composelib): holders of
// the real WindowInsetsCompat, WindowInsetsAnimationCompat and BoundsCompat, and the real callbacks handing on to them.

/** A WindowInsetsCompat ([impl]) under the name WindowInsetsWrapper. */
class WindowInsetsWrapper(@JvmField val impl: WindowInsetsCompat) {
    companion object { @JvmField val CONSUMED = WindowInsetsWrapper(WindowInsetsCompat.CONSUMED) }
}

/** A WindowInsetsAnimationCompat ([impl]). */
class InsetsAnimation(@JvmField val impl: WindowInsetsAnimationCompat)

/** A WindowInsetsAnimationCompat.BoundsCompat ([bounds]). */
class AnimationBounds(@JvmField val bounds: WindowInsetsAnimationCompat.BoundsCompat)

/** WindowInsetsAnimationCompat.Callback on the holders above: the real callbacks hand on to these. */
abstract class InsetsAnimationCallback(dispatchMode: Int) : WindowInsetsAnimationCompat.Callback(dispatchMode) {
    open fun onPrepare(animation: InsetsAnimation) {}
    open fun onStart(animation: InsetsAnimation, bounds: AnimationBounds) = bounds
    abstract fun onProgress(insets: WindowInsetsWrapper, running: List<*>): WindowInsetsWrapper
    open fun onEnd(animation: InsetsAnimation) {}

    override fun onPrepare(animation: WindowInsetsAnimationCompat) = onPrepare(InsetsAnimation(animation))
    override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat) =
        onStart(InsetsAnimation(animation), AnimationBounds(bounds)).bounds
    override fun onProgress(insets: WindowInsetsCompat, running: MutableList<WindowInsetsAnimationCompat>) =
        onProgress(WindowInsetsWrapper(insets), running).impl
    override fun onEnd(animation: WindowInsetsAnimationCompat) = onEnd(InsetsAnimation(animation))
}

/** OnApplyWindowInsetsListener on the WindowInsetsWrapper. */
interface InsetsApplyListener : OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = onApplyWindowInsets(v, WindowInsetsWrapper(insets)).impl
}

/** compose-foundation's InsetsValues: one insets' sides in pixels. */
class InsetsValues(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    companion object { @JvmStatic fun of(insets: Insets) = InsetsValues(insets.left, insets.top, insets.right, insets.bottom) }
}

/** compose-foundation's ValueInsets: a kind of insets whose value Compose reads as state. */
class ValueInsets(initial: InsetsValues) {
    var value by mutableStateOf(initial)
    fun update(value: InsetsValues) { this.value = value }
}

/**
 * compose-foundation's WindowInsetsHolder (Android only): the window's system bar and IME insets as state, and the IME
 * animation's source and target; [consumes] keeps applied insets from child views.
 */
class InsetsHolder(@JvmField val consumes: Boolean) {
    @JvmField val systemBars = ValueInsets(InsetsValues(0, 0, 0, 0))
    @JvmField val ime = ValueInsets(InsetsValues(0, 0, 0, 0))
    @JvmField val imeSource = ValueInsets(InsetsValues(0, 0, 0, 0))
    @JvmField val imeTarget = ValueInsets(InsetsValues(0, 0, 0, 0))

    companion object {
        @JvmStatic fun update(holder: InsetsHolder, insets: WindowInsetsWrapper) {
            holder.systemBars.update(InsetsValues.of(insets.impl.getInsets(WindowInsetsCompat.Type.systemBars())))
            holder.ime.update(InsetsValues.of(insets.impl.getInsets(WindowInsetsCompat.Type.ime())))
        }
    }
}
