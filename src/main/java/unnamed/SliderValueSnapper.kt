/*
 * Settles a fling through the delegate, then snaps away any near-zero leftover offset so that the
 * position rests exactly on the current index.
 */
package unnamed

import kotlin.math.abs

class SliderValueSnapper(
    val delegate: SnapDelegate,
    val state: SnapPositionState,
) : VelocityHandler {

    override suspend fun snap(context: androidx.compose.foundation.gestures.ScrollScope, f: Float): Float {
        val snapped = delegate.settle(context, f, FlingCallback(this, context, 27))
        // A negligible leftover offset is settled onto the current index.
        if (state.offsetFraction() != 0f && abs(state.offsetFraction()) < 0.001) {
            val index = state.currentIndex()
            // When the scroll indicator is active, a settle task is launched in the state's scope
            // before the position is reset.
            if (state.scrollIndicator.isActive()) {
                CoroutineLauncher.launch(state.scopeHolder.value.scope, null, null, SettleTask(state, null, 2), 3)
            }
            state.setPosition(0f, index, false)
        } else {
            state.offsetFraction()
        }
        return snapped
    }
}
