@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.Modifier

// foundation's drag gesture node under the shrunk name FillNodeElement makes it (composelib). Nothing makes the
// element; the stand-in holds the settings it is handed and has no pointer input of its own.

/** The drag predicate that lets every pointer drag (foundation's AlwaysDrag). */
val zy2.c: (Any?) -> Boolean get() = { true }

/** foundation's DragGestureNode (and the ScrollableNode FlingStepAction reads: [logic] the real ScrollingLogic, [a0] its fling behaviour): canDrag ([H]), enabled, interaction source, orientation ([G]) and the anchored state ([Z]). */
open class ja(canDrag: (Any?) -> Boolean, enabled: Boolean, interactionSource: Any?, orientation: nq4) : Modifier.Node() {
    @JvmField var H = canDrag
    @JvmField var G = orientation
    @JvmField var enabled = enabled
    @JvmField var interactionSource = interactionSource
    lateinit var Z: va
    internal lateinit var logic: androidx.compose.foundation.gestures.ScrollingLogic
    lateinit var a0: FlingRunner

    /** Called when the state changed: the stand-in has no gesture handling to restart. */
    fun o1() {}

    /** update(canDrag, enabled, interactionSource, orientation, resetPointerInput). */
    fun l1(canDrag: (Any?) -> Boolean, enabled: Boolean, interactionSource: Any?, orientation: nq4, reset: Boolean) {
        H = canDrag
        this.enabled = enabled
        this.interactionSource = interactionSource
        G = orientation
    }
}
