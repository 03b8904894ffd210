package unnamed

/**
 * Stands in for androidx.compose.ui.Alignment and its Horizontal and Vertical kinds as the decompiled code holds
 * them (names: c10 horizontal, d10 vertical …, interfaces of this class); the stand-ins hand the real one on.
 */
class Alignment(override val real: Any) : Wrapped, c10, d10, VerticalAlignment, HorizontalAlignment, BoxAlignment,
    CrossAlignment, HorizontalAlign, VerticalAlign, BoxAlign, ComposeKeyRef {
    /** align(size, space, layoutDirection) of packed IntSizes, as a packed IntOffset (PainterModifierNode). */
    fun align(size: Long, space: Long, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Long =
        (real as androidx.compose.ui.Alignment).align(IntSizes.of(size), IntSizes.of(space), layoutDirection)
            .let { (it.x.toLong() shl 32) or (it.y.toLong() and 0xffffffffL) }
}
