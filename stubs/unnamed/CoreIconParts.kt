// Stand-ins for the material icons and colours that ComposableSwitchLambda names under shrunk
// names: Color's constants (kr5) and the icon getters. Icons that
// material-icons-core has are used; the camera and photo-library icons it lacks, and the unnamed
// one of kind 0, are a plain placeholder shape.
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Color's constants in their declaration order (a Black, b DarkGray, d LightGray), packed. */
object kr5 {
    @JvmField val a: Long = Color.Black.value.toLong()
    @JvmField val b: Long = Color.DarkGray.value.toLong()
    @JvmField val d: Long = Color.LightGray.value.toLong()
}

/** The icon getters: more (pa2.s, qn7.Q), close (qn7.V), clear (v47.L), call (jx.o0), info (x62.G), place (w30.x). */
object v92 { @JvmStatic fun s() = CoreIcons.placeholder }
/** The camera (j) and photo-library (k) icons, built lazily. */
object ds5 {
    @JvmField val a: up6 = up6 { CoreIcons.placeholder }
    @JvmField val j: up6 = up6 { CoreIcons.placeholder }
    @JvmField val k: up6 = up6 { CoreIcons.placeholder }
}
object CoreIcons {
    /** A plain placeholder: a solid 24 dp square inset by 4. */
    @JvmStatic val placeholder = ou2(ImageVector.Builder("Placeholder", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) { moveTo(4f, 4f); lineTo(20f, 4f); lineTo(20f, 20f); lineTo(4f, 20f); close() }
        .build())
    @JvmStatic fun more() = ou2(Icons.Filled.MoreVert)
    @JvmStatic fun close() = ou2(Icons.Filled.Close)
    @JvmStatic fun clear() = ou2(Icons.Filled.Clear)
    @JvmStatic fun call() = ou2(Icons.Filled.Call)
    @JvmStatic fun info() = ou2(Icons.Filled.Info)
    @JvmStatic fun place() = ou2(Icons.Filled.Place)
    /** material3's HorizontalDivider. */
    @JvmStatic fun divider(composer: Composer) = composer.compose { HorizontalDivider() }
}
