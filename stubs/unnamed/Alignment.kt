package unnamed

/**
 * Stands in for androidx.compose.ui.Alignment and its Horizontal and Vertical kinds as the decompiled code holds
 * them (names: c10 horizontal, d10 vertical …, interfaces of this class); the stand-ins hand the real one on.
 */
class Alignment(override val real: Any) : Wrapped, c10, d10, VerticalAlignment, HorizontalAlignment, BoxAlignment,
    CrossAlignment, HorizontalAlign, VerticalAlign, BoxAlign, ComposeKeyRef
