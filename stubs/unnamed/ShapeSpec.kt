package unnamed

/** A shape ([Shape]) under the name ShapeSpec. */
interface ShapeSpec : Wrapped, androidx.compose.ui.graphics.Shape
