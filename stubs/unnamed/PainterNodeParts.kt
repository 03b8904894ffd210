package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.times
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * Stands in for what PainterModifierNode (coil's ContentPainterNode) names and the tree held under no name: Compose's
 * layout, draw and semantics node kinds with the members the node overrides, its measure and draw scopes, packed size
 * and scale maths (handed on to Compose), and coil's load state and size observer. Nothing makes such a node yet.
 */

/** Compose's LayoutModifierNode: measure and the intrinsic sizes. */
interface MeasureModifierNode {
    fun measure(receiver: NodeMeasureScope, measurable: Measurable, constraints: Long): MeasureResult
    fun minIntrinsicWidth(receiver: IntrinsicMeasureScope, measurable: Measurable, height: Int): Int
    fun maxIntrinsicWidth(receiver: IntrinsicMeasureScope, measurable: Measurable, height: Int): Int
    fun minIntrinsicHeight(receiver: IntrinsicMeasureScope, measurable: Measurable, width: Int): Int
    fun maxIntrinsicHeight(receiver: IntrinsicMeasureScope, measurable: Measurable, width: Int): Int
}

/** Compose's DrawModifierNode. */
interface DrawModifierNode { fun draw(drawScope: ContentDrawScope) }

/** Compose's SemanticsModifierNode and its receiver. */
interface SemanticsModifierNode { fun applySemantics(semantics: SemanticsPropertyReceiver) }
interface SemanticsPropertyReceiver

/** Compose's IntrinsicMeasureScope, MeasureScope (layout(width, height, alignmentLines, placement)) and MeasureResult. */
interface IntrinsicMeasureScope
interface NodeMeasureScope : IntrinsicMeasureScope {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: PlacementLambda): MeasureResult
}
interface MeasureResult

/** The placement block of a measure: the measured child placed at 0, 0. */
class PlacementLambda(@JvmField val placeable: MeasuredNode, @JvmField val kind: Byte)

/** The alignment lines of a layout that has none. */
object EmptyMap { @JvmField val EMPTY: Map<Any?, Any?> = emptyMap() }

/** Compose's ContentDrawScope as the node draws in it: a DrawScope (yo1), its canvas draw scope, drawContent. */
class ContentDrawScope(private val real: androidx.compose.ui.graphics.drawscope.ContentDrawScope) : yo1 by DrawScopeRef(real) {
    @JvmField val context = CanvasDrawScope(real)
    fun drawContent() = real.drawContent()
}

/** Compose's CanvasDrawScope: its size and its draw context, which the node reads as canvas. */
class CanvasDrawScope(private val scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
    @JvmField val canvas = CanvasTransform(scope.drawContext)
    fun getSize(): Long = scope.size.packedValue
}

/** Compose's ContentScale with its scale factor as packed floats. */
class ContentScale(private val real: androidx.compose.ui.layout.ContentScale) {
    fun computeScaleFactor(srcSize: Long, dstSize: Long): Long =
        real.computeScaleFactor(Size(srcSize), Size(dstSize)).let { Size(it.scaleX, it.scaleY).packedValue }
}

/** Size times a packed ScaleFactor. */
object ScaleMath {
    @JvmStatic fun times(size: Long, scale: Long): Long = Size(scale).let { (Size(size) * ScaleFactor(it.width, it.height)).packedValue }
}

/** ceil to an int. */
object FloatMath { @JvmStatic fun ceil(value: Float) = kotlin.math.ceil(value).toInt() }

/** A packed Size rounded to a packed IntSize. */
object IntSizes {
    @JvmField val DEFAULT = 0
    @JvmStatic fun toIntSize(size: Long): Long = Size(size).let { pack(it.width.roundToInt(), it.height.roundToInt()) }
    @JvmStatic fun of(size: Long) = IntSize((size shr 32).toInt(), size.toInt())
    private fun pack(width: Int, height: Int) = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
}

/** coil's ConstraintsSizeResolver: told each constraints the node is measured with. */
fun interface SizeObserver { fun onSize(constraints: Long) }

/** coil's AsyncImagePainter.State: the error of a failed load, else null. */
class LoadState(private val error: Throwable?) { fun error() = error }

/** The painter's load state, current as a flow (none loaded yet). */
class LoadStates { @JvmField val current = MutableStateFlow(LoadState(null)) }
