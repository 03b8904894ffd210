package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier as RealModifier

/** Holds shrunk Compose statics: a = material3 Icon(image vector or painter, contentDescription, modifier, tint). */
object zs2 {
    @JvmStatic
    fun a(icon: Any?, contentDescription: String?, modifier: RealModifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composer.compose {
            val m = if (default and 4 != 0) RealModifier else Modifier.real(modifier)
            val t = if (default and 8 != 0) LocalContentColor.current else ComposeUnits.color(tint)
            // An icon that is neither an ImageVector nor a Painter draws a transparent square
            // here; material3's Icon has no overload taking one.
            when (val image = unwrap(icon)) {
                is ImageVector -> Icon(image, contentDescription, m, t)
                is Painter -> Icon(image, contentDescription, m, t)
                else -> Icon(androidx.compose.ui.graphics.painter.ColorPainter(Color.Transparent), contentDescription, m, t)
            }
        }
}
