package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.unit.dp

/** Stands in for Compose's border modifier as the decompiled code calls it: (modifier, width dp, packed color, shape). */
object Borders {
    @JvmStatic fun border(modifier: androidx.compose.ui.Modifier?, width: Float, color: Long, shape: Any?) =
        Modifier.of(Modifier.real(modifier).border(width.dp, ComposeUnits.color(color), Shape.real(shape)))
}
