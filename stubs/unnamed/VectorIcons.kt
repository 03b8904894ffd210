package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Compose's vector-icon building (ImageVector.Builder, PathBuilder, SolidColor) and material-icons'
// cached icons under the names PostActionHandler calls them, handing on to Compose.

/** Stands in for an ImageVector as the code holds one. */
class ou2(override val real: ImageVector) : ImageVectorRef

/** ImageVector.Builder (name, default size, viewport; tint, blend mode and auto-mirror left at their defaults). */
open class VectorIconBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int) {
    @JvmField val real = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build() = ou2(real.build())

    companion object {
        /** ImageVector.Builder.addPath with a fill brush (fillAlpha; stroke and the rest at their defaults). */
        @JvmStatic fun addPath(builder: VectorIconBuilder, nodes: List<PathNode>, fill: SolidBrush?, stroke: SolidBrush?, fillAlpha: Float, fillType: Int, strokeLineCap: Int, mask: Int) {
            builder.real.addPath(nodes, fill = fill?.real, fillAlpha = fillAlpha, stroke = stroke?.real)
        }
    }
}

/** PathBuilder, the commands the icons use. */
open class PathCommands {
    protected val real = PathBuilder()
    @JvmField val nodes: List<PathNode> = real.nodes

    fun moveTo(x: Float, y: Float) { real.moveTo(x, y) }
    fun lineTo(x: Float, y: Float) { real.lineTo(x, y) }
    fun lineToRelative(dx: Float, dy: Float) { real.lineToRelative(dx, dy) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { real.curveTo(x1, y1, x2, y2, x3, y3) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { real.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun close() { real.close() }
    fun horizontalLineToRelative(dx: Float) { real.horizontalLineToRelative(dx) }
}

/** SolidColor of a packed colour. */
open class SolidBrush(color: Long) : Wrapped {
    override val real = SolidColor(Color(color.toULong()))
}

/** The icon path's default fill type (NonZero) and colour (black). */
object PathFillDefaults { @JvmField val fillType = 0 }

object ColorPalette { @JvmField val defaultIconColor: Long = Color.Black.value.toLong() }

/** material-icons' lazily built Filled.Share. */
object ShareIconCache { @JvmField var share: ou2? = null }

/** ImageVector.Builder under the name the map's icons use (VectorIconBuilder); addPathDefault = addPath with a fill or a stroke. */
class VectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int) :
    VectorIconBuilder(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, mask) {
    companion object {
        private val caps = listOf(androidx.compose.ui.graphics.StrokeCap.Butt, androidx.compose.ui.graphics.StrokeCap.Round, androidx.compose.ui.graphics.StrokeCap.Square)
        private val joins = listOf(androidx.compose.ui.graphics.StrokeJoin.Miter, androidx.compose.ui.graphics.StrokeJoin.Round, androidx.compose.ui.graphics.StrokeJoin.Bevel)

        @JvmStatic fun addPathDefault(builder: VectorBuilder, nodes: List<PathNode>, fill: SolidBrush?, stroke: SolidBrush?, strokeWidth: Float, cap: Int, join: Int, mask: Int) {
            builder.real.addPath(nodes, fill = fill?.real, stroke = stroke?.real, strokeLineWidth = strokeWidth, strokeLineCap = caps[cap], strokeLineJoin = joins[join])
        }
    }
}

/** Compose's path-data parser (addPathNodes). */
object PathNodes {
    @JvmStatic fun parse(pathData: String): List<PathNode> = androidx.compose.ui.graphics.vector.addPathNodes(pathData)
}

/** The icons' default colour (black) as a colour and as a brush. */
object IconColors { @JvmField val DEFAULT: Long = ColorPalette.defaultIconColor }

object IconBrushes { @JvmField val DEFAULT = SolidBrush(IconColors.DEFAULT) }
