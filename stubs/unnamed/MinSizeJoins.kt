@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// The node MinSizeElement makes and the size helpers it calls (composelib). Nothing makes the element.

/** The minimum size the element asks for, in dp. */
data class MinSizeSpec(val width: Dp, val height: Dp)

/** The node's minimum size in pixels, as state. */
class MinSizeState(min: Size) {
    var min by mutableStateOf(min)
        private set

    fun update(min: Size) {
        this.min = min
    }
}

/** Holds the element's spec and, once it is first updated, its size in pixels. */
class MinSizeNode(@JvmField var size: MinSizeSpec) : ModifierNode2(), CompositionLocalConsumerModifierNode {
    var minSizeState: MinSizeState? = null

    /** Makes the state on the first update (the local the element reads is not kept). */
    fun updateMinSize(min: Size, local: Any?) {
        if (minSizeState == null) minSizeState = MinSizeState(min)
    }
}

/** A local as a node reads it (currentValueOf). */
fun <T> readLocal(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)

/** The local the element reads beside its spec: material3's minimum interactive size (a guess). */
object LayoutLocals {
    @JvmField val sizeLocal = LocalMinimumInteractiveComponentSize
}

object SizeUtils {
    @JvmStatic fun toPixels(spec: MinSizeSpec, density: Density): Size = with(density) { Size(spec.width.toPx(), spec.height.toPx()) }

    /** Remeasures the node's layout. */
    @JvmStatic fun invalidate(node: DelegatableNode) = node.requireLayoutNode().invalidateMeasurements()

    /** Size.isEmpty of a packed size (PainterModifierNode). */
    @JvmStatic fun isEmpty(size: Long) = Size(size).isEmpty()
}

/** requireLayoutNode, read as a NodeLayout. */
fun ComposeWidgets.layoutNodeOf(node: DelegatableNode) = nodeOf(node)

/** Kotlin's error(): an IllegalStateException with the message. */
fun StringBuilders.stateError(message: String) = IllegalStateException(message)
