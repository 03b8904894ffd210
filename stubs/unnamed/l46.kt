package unnamed

/** a shape ([Shape]) under its shrunk name l46. */
interface l46 : Wrapped, androidx.compose.ui.graphics.Shape
