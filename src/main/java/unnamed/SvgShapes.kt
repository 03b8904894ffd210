package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.graphics.vector.toPath

/** An icon read by [SvgParser.parseViewBox]: its viewBox width and its shapes in document order. */
class SvgImage(@JvmField val width: Float, @JvmField val shapes: List<*>)

/** One path or circle element (SampleMapper kind 1); [circle] is (cx, cy, r). */
class SvgShape(
    @JvmField val path: GraphicsPath?,
    @JvmField val circle: Triple<Float, Float, Float>?,
    @JvmField val fill: ColorOfBlack?,
    @JvmField val stroke: ColorOfBlack?,
    @JvmField val strokeWidth: Float,
    @JvmField val cap: Int,
    @JvmField val join: Int,
    @JvmField val dash: FloatArray?,
    @JvmField val transforms: List<*>,
)

/** A path's d attribute read into Compose path nodes. */
class PathCommandParser(@JvmField val kind: Byte) {
    @JvmField var commands: MutableList<PathNode>? = null

    fun parse(data: String, target: MutableList<PathNode>) {
        target.addAll(PathParser().parsePathString(data).toNodes())
    }
}

/** A Compose [Path] as the graphics layer's path. */
class ComposeGraphicsPath(@JvmField val path: Path) : GraphicsPath

object GraphicsPaths {
    @JvmStatic fun create(): GraphicsPath = ComposeGraphicsPath(Path())
}

object RenderUtils {
    @JvmStatic fun buildPath(commands: List<PathNode>, target: GraphicsPath): GraphicsPath =
        target.also { commands.toPath((it as ComposeGraphicsPath).path) }

    /** Invalidates a modifier node (kind 19, after it is marked inactive). */
    @JvmStatic fun invalidateNode(node: NodeImpl) { node.onInvalidate?.run() }
}
