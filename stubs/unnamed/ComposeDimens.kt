package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape

/** Holds Compose's shapes under the name ComposeDimens: rounded(dp), circle, pill (50 % corners); dp is the value as it is. */
object ComposeDimens {
    @JvmField val circle = Shapes.CIRCLE
    @JvmField val pill = Shape(RoundedCornerShape(50))

    @JvmStatic fun rounded(radius: Float) = Shapes.rounded(radius)
    @JvmStatic fun roundedShape(radius: Float) = Shapes.rounded(radius)
    @JvmStatic fun dp(value: Float) = value
    /** A chip's shape (rounded, 50 %). */
    @JvmStatic fun shape() = pill
    /** An interest chip's shape (rounded, 50 %). */
    @JvmStatic fun roundedShape() = pill
}
