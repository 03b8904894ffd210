@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

// Compose ui's layout node pieces under the shrunk names PaddingNode (foundation's PaddingValues node) measures with
// (composelib): a Java node measures in c(scope, measurable, packed constraints) on the real scope and measurable.

/** Modifier.Node under the name sa4. */
abstract class sa4 : Modifier.Node()

/** LayoutModifierNode as a Java node implements it: [c] measures, with the constraints packed as a long. */
interface ri3 : LayoutModifierNode {
    fun c(scope: a44, measurable: u34, constraints: Long): z34

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        c(MeasureScopeRef(this), MeasurableRef(measurable), constraints.value)
}

/** A Measurable (u = measure with packed constraints). */
interface u34 { fun u(constraints: Long): py4 }

/** A MeasureResult under the name z34. */
class z34(private val result: MeasureResult) : MeasureResult by result

/** The real measure scope as a44. */
class MeasureScopeRef(@JvmField val scope: MeasureScope) : a44 {
    override fun W() = scope.isLookingAhead
    override fun getLayoutDirection(): Any? = scope.layoutDirection
    override fun o0(dp: Float) = with(scope) { dp.dp.roundToPx() }
    @Suppress("UNCHECKED_CAST")
    override fun a0(width: Int, height: Int, alignmentLines: Map<*, *>, placement: ry2) =
        z34(scope.layout(width, height, alignmentLines as Map<androidx.compose.ui.layout.AlignmentLine, Int>) { placement.place(this) })
}

/** The real measurable as u34. */
class MeasurableRef(@JvmField val measurable: Measurable) : u34 {
    override fun u(constraints: Long): py4 = PlaceableRef(measurable.measure(Constraints(constraints)))
}

/** A measured real Placeable as py4. */
class PlaceableRef(@JvmField val placeable: Placeable) : py4(placeable.width, placeable.height)

/** The merged placement lambda: kind 2 places [placeable] at ([x], [y]). */
class ry2(@JvmField val kind: Byte, @JvmField val x: Int, @JvmField val y: Int, @JvmField val placeable: py4) {
    fun place(scope: Placeable.PlacementScope) = with(scope) {
        when (kind.toInt()) {
            2 -> (placeable as PlaceableRef).placeable.place(x, y)
            else -> throw UnsupportedOperationException("ry2 kind $kind has no body in the tree")
        }
    }
}

/** Constraints helpers on the packed value: i = offset, g = constrainWidth, f = constrainHeight. */
object nx0 {
    @JvmStatic fun i(constraints: Long, horizontal: Int, vertical: Int): Long = Constraints(constraints).offset(horizontal, vertical).value
    @JvmStatic fun g(width: Int, constraints: Long): Int = Constraints(constraints).constrainWidth(width)
    @JvmStatic fun f(height: Int, constraints: Long): Int = Constraints(constraints).constrainHeight(height)
}

/** InlineClassHelper's throwIllegalArgumentException. */
object nx2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
