package unnamed

/** A shape ([Shape]) under the name RoundedShape. */
interface RoundedShape : Wrapped, androidx.compose.ui.graphics.Shape
