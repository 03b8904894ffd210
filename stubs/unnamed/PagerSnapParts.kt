@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.pager.PagerMeasureResult
import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// foundation's pager fling (SliderValueSnapper is its PagerWrapperFlingBehavior) on the real PagerState and
// TargetedFlingBehavior.

/** A FlingBehavior whose fling is [snap]. */
interface VelocityHandler : FlingBehavior {
    suspend fun snap(context: ScrollScope, f: Float): Float

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float = snap(this, initialVelocity)
}

/** The pager's snap fling (a real TargetedFlingBehavior): [settle] flings, reporting the distance left. */
class SnapDelegate(@JvmField val real: TargetedFlingBehavior) {
    suspend fun settle(context: ScrollScope, velocity: Float, onRemaining: FlingCallback): Float =
        with(real) { context.performFling(velocity, onRemaining) }
}

/** A PagerState as the fling reads it. */
class SnapPositionState(@JvmField val real: PagerState) {
    @JvmField val scrollIndicator = ScrollIndicator(real)
    val scopeHolder get() = HeldValue(PagerLayoutScope((real.layoutInfo as PagerMeasureResult).coroutineScope))

    fun offsetFraction() = real.currentPageOffsetFraction
    fun currentIndex() = real.currentPage
    fun setPosition(offset: Float, index: Int, forceRemeasure: Boolean) = real.snapToItem(index, offset, forceRemeasure)
}

/** Whether the pager is scrolling. */
class ScrollIndicator(private val real: PagerState) { fun isActive() = real.isScrollInProgress }

/** The pager's last layout's coroutine scope. */
class PagerLayoutScope(@JvmField val scope: CoroutineScope)
class HeldValue<T>(@JvmField val value: T)

/** The fling's distance left (kind 27): the page it lands on becomes the pager's target page. */
class FlingCallback(private val snapper: SliderValueSnapper, private val context: ScrollScope, private val kind: Int) : (Float) -> Unit {
    override fun invoke(remaining: Float) {
        val pager = snapper.state.real
        val pages = if (pager.pageSizeWithSpacing != 0) remaining / pager.pageSizeWithSpacing else 0f
        with(pager) { context.updateTargetPage(pages.roundToInt() + pager.currentPage) }
    }
}

/** Stops the pager's scroll (kind 2). */
class SettleTask(private val state: SnapPositionState, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.real.stopScroll()
}

object CoroutineLauncher {
    /** launch with defaults (mask 3: context and start). */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: SettleTask, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }
}
