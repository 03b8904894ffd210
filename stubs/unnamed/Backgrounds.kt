package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier as RealModifier

/** Stands in for Compose's background modifier as the decompiled code calls it: (modifier, packed color, shape). */
object Backgrounds {
    @JvmField val RECTANGLE = Shapes.RECTANGLE

    @JvmStatic
    fun background(modifier: RealModifier?, color: Long, shape: Any?) =
        Modifier.of(Modifier.real(modifier).background(ComposeUnits.color(color), Shape.real(shape)))
}
