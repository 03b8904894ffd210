package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier as RealModifier

/** Stands in for Compose's background modifier as the decompiled code calls it: (modifier, packed color, shape). */
object Backgrounds {
    @JvmField val RECTANGLE = Shapes.RECTANGLE
    @JvmField val ShapeDefault = ComposeDimens.pill

    @JvmStatic
    fun background(modifier: RealModifier?, color: Long, shape: Any?) =
        Modifier.of(Modifier.real(modifier).background(ComposeUnits.color(color), Shape.real(shape)))
}

/** Modifier.clip under the name the interest chips call it (Sizing.height(modifier, shape)). */
object Sizing {
    @JvmStatic fun height(modifier: RealModifier?, shape: Any?) = ComposeAlignHelper.applyShape(modifier, shape)
}

/** The chips' pill shape (DimensionDefaults.defaultDimens, Backgrounds.ShapeDefault). */
object DimensionDefaults {
    @JvmStatic fun defaultDimens(): Any = ComposeDimens.pill
}
