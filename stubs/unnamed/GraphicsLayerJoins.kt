@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.LayerOutsets
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.unit.Constraints

// Compose ui's graphics layer node as GraphicsLayerElement sets it (composelib): the layer's settings under their
// shrunk names, placed with its layer block (v25 kind 15), which hands them to the real GraphicsLayerScope.

typealias rz6 = TransformOrigin
typealias w20 = RenderEffect
/** A ColorFilter under its shrunk name, as a class (Java code names it too: PainterDelegate). */
open class j20(native: org.jetbrains.skia.ColorFilter) : ColorFilter(native)
typealias di3 = LayerOutsets

/**
 * Compose's SimpleGraphicsLayerModifier (d76): E-N scale, alpha, translation, elevation, rotation and camera distance,
 * O the transform origin, P the shape, Q clip, R the render effect, S/T the shadow colours, U the compositing strategy,
 * V the blend mode, W the colour filter, X the outsets, Y the layer block its content is placed with.
 */
class d76 : Modifier.Node(), LayoutModifierNode {
    var E = 1f; var F = 1f; var G = 1f; var H = 0f; var I = 0f; var J = 0f; var K = 0f; var L = 0f; var M = 0f; var N = 8f
    var O: rz6 = TransformOrigin.Center
    lateinit var P: l46
    var Q = false
    var R: w20? = null
    lateinit var S: bp0
    lateinit var T: bp0
    var U = CompositingStrategy.Auto
    var V = BlendMode.SrcOver
    var W: j20? = null
    var X: di3 = LayerOutsets.Zero
    var Y: ((GraphicsLayerScope) -> Unit)? = null

    /** The node itself (Modifier.Node's node) and whether it is attached. */
    val q: d76 get() = this
    val D: Boolean get() = isAttached

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.placeWithLayer(0, 0, layerBlock = Y ?: {}) }
    }

    /** The layer block's work (v25 kind 15): the settings onto the layer. */
    fun applyTo(scope: GraphicsLayerScope) = with(scope) {
        scaleX = E; scaleY = F; alpha = G; translationX = H; translationY = I; shadowElevation = J
        rotationX = K; rotationY = L; rotationZ = M; cameraDistance = N; transformOrigin = O; shape = P; clip = Q
        renderEffect = R; ambientShadowColor = androidx.compose.ui.graphics.Color(S.a.toULong())
        spotShadowColor = androidx.compose.ui.graphics.Color(T.a.toULong()); compositingStrategy = U; blendMode = V
        colorFilter = W; outsets = X
    }
}

/** requireCoordinator(NodeKind(kind)): the node's coordinator of that kind (2 = layout). */
fun uw0.L(node: DelegatableNode, kind: Int): NodeCoordinator = node.requireCoordinator(NodeKind<Any>(kind))

/** The coordinator a coordinator wraps, and its layer block's update (updateLayerBlock). */
val NodeCoordinator.L: NodeCoordinator? get() = wrapped
@Suppress("UNCHECKED_CAST")
fun NodeCoordinator.y1(layerBlock: ((GraphicsLayerScope) -> Unit)?, force: Boolean) = updateLayerBlock(layerBlock, force)
