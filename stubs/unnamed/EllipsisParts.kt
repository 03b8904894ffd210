package unnamed

import android.graphics.Paint
import android.text.Layout

// What EllipsisIndent (Compose text's span for an ellipsized last line) reads (composelib).

/** The per-thread scratch state of Compose's text layout; EllipsisIndent only reads it. */
object TextThreadLocals {
    @JvmField val local = ThreadLocal<Any?>()
}

/** How far a line's drawing must move to stay inside the layout's width. */
object LayoutMetrics {
    /** A line that begins left of the layout's start moves right by that much. */
    @JvmStatic fun startShift(layout: Layout, line: Int, paint: Paint): Float =
        layout.getLineLeft(line).let { if (it < 0f) -it else 0f }

    /** A line that ends past the layout's width moves left by that much. */
    @JvmStatic fun endShift(layout: Layout, line: Int, paint: Paint): Float =
        layout.getLineRight(line).let { if (it > layout.width) layout.width - it else 0f }
}
