// Stand-in for Android Compose's painterResource(id) (not served for the JVM): a drawable here is a renderer
// of the device, so the painter draws nothing at the drawable's size (24 dp when it has none).
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources

@Composable
fun painterResource(id: Int): Painter {
    val drawable = LocalResources.current.let { res -> runCatching { res.getDrawable(id, null) }.getOrNull() }
    val side = with(LocalDensity.current) { 24f * density }
    return remember(id) {
        val size = if (drawable != null && drawable.intrinsicWidth > 0) Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()) else Size(side, side)
        object : Painter() {
            override val intrinsicSize = size
            override fun DrawScope.onDraw() {}
        }
    }
}
