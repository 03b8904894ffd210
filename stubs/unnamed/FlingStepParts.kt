@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Compose foundation's scroll fling as FlingStepAction runs it: the real ScrollingLogic and NestedScrollScope.

/** The nested scroll scope a fling scrolls in (foundation's NestedScrollScope). */
internal typealias sa = NestedScrollScope

/** A FlingBehavior as the decompiled code calls performFling: [a] on a scroll scope, its continuation last. */
class FlingRunner(@JvmField val real: FlingBehavior) {
    fun a(scope: ScrollScope, velocity: Float, continuation: Continuation<Any?>): Any? =
        (suspend { with(real) { scope.performFling(velocity) } }).startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * The fling's scroll scope (kind 0): a fling's scroll goes through the nested scroll scope with overscroll, in the
 * logic's direction (reversed where it is).
 */
class ha internal constructor(private val node: ja, private val scope: sa, private val kind: Byte) : ScrollScope {
    override fun scrollBy(pixels: Float): Float = with(node.logic) {
        scope.scrollByWithOverscroll(pixels.reverseIfNeeded().toOffset(), NestedScrollSource.SideEffect).toFloat().reverseIfNeeded()
    }
}
