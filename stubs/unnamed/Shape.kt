package unnamed

import androidx.compose.ui.graphics.Shape as RealShape

/**
 * Stands in for androidx.compose.ui.graphics.Shape as the decompiled code holds one (names: ys5 for a rounded
 * corner shape, l46 …, interfaces of this class); it is the real shape too, so Compose takes it as it is.
 */
class Shape(override val real: RealShape) : RealShape by real, Wrapped, ys5, l46, ShapeSpec, RoundedShape, ym2, RectShape, ComposeShapeRef {
    companion object {
        @JvmStatic
        fun real(shape: Any?): RealShape = (unwrap(shape) as RealShape?) ?: androidx.compose.ui.graphics.RectangleShape
    }
}
