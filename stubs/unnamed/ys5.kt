package unnamed

/** a rounded-corner shape ([Shape]) under its shrunk name ys5. */
interface ys5 : Wrapped, androidx.compose.ui.graphics.Shape, l46
