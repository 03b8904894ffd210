package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.unit.dp

/** Stands in for Compose's border modifier as the decompiled code calls it: (modifier, width dp, packed color, shape). */
object Borders {
    @JvmStatic fun border(modifier: androidx.compose.ui.Modifier?, width: Float, color: Long, shape: Any?) =
        Modifier.of(Modifier.real(modifier).border(width.dp, ComposeUnits.color(color), Shape.real(shape)))

    /** material3's BorderStroke of a width and packed color, as a segmented button holds it. */
    @JvmStatic fun of(width: Float, color: Long): ItemBorder =
        StrokeBorder(androidx.compose.foundation.BorderStroke(width.dp, ComposeUnits.color(color)))

    /** A stroke of a width and packed color (a button's border). */
    @JvmStatic fun stroke(width: Float, color: Long) = StrokeSpec(width, SolidFill(color))
}

/** A BorderStroke as an [ItemBorder]. */
class StrokeBorder(@JvmField val real: androidx.compose.foundation.BorderStroke) : ItemBorder
