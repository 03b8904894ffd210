/*
 * Carries the full set of graphics-layer parameters for one modifier element. e() builds a new d76
 * with every parameter copied onto it. g() copies the same parameters onto an existing node when
 * the element is updated. Being a data class, two elements with equal parameters compare equal.
 */
package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.CompositingStrategy

internal data class GraphicsLayerElement(
    val scaleX: Float,
    val scaleY: Float,
    val alpha: Float,
    val translationX: Float,
    val translationY: Float,
    val shadowElevation: Float,
    val rotationX: Float,
    val rotationY: Float,
    val rotationZ: Float,
    val cameraDistance: Float,
    val transformOrigin: rz6,
    val shape: l46,
    val clip: Boolean,
    val renderEffect: w20?,
    val ambientShadowColor: bp0,
    val spotShadowColor: bp0,
    val compositingStrategy: CompositingStrategy,
    val blendMode: BlendMode,
    val colorFilter: j20?,
    val outsets: di3,
) : ya4<d76>() {
    override fun e() =
            d76().also {
                it.E = scaleX
                it.F = scaleY
                it.G = alpha
                it.H = translationX
                it.I = translationY
                it.J = shadowElevation
                it.K = rotationX
                it.L = rotationY
                it.M = rotationZ
                it.N = cameraDistance
                it.O = transformOrigin
                it.P = shape
                it.Q = clip
                it.R = renderEffect
                it.S = ambientShadowColor
                it.T = spotShadowColor
                it.U = compositingStrategy
                it.V = blendMode
                it.W = colorFilter
                it.X = outsets
                // Y is computed once when the node is created. g() below reuses it and never
                // rebuilds it.
                it.Y = v25(it, 15)
            }

    /**
     * Copies all twenty parameters over the node's fields, then reads the Y stored at creation.
     */
    override fun g(node: d76) {
        node.E = scaleX
        node.F = scaleY
        node.G = alpha
        node.H = translationX
        node.I = translationY
        node.J = shadowElevation
        node.K = rotationX
        node.L = rotationY
        node.M = rotationZ
        node.N = cameraDistance
        node.O = transformOrigin
        node.P = shape
        node.Q = clip
        node.R = renderEffect
        node.S = ambientShadowColor
        node.T = spotShadowColor
        node.U = compositingStrategy
        node.V = blendMode
        node.W = colorFilter
        node.X = outsets
        val layerBlock = node.Y
        // Only when node.q.D is true is the stored Y passed, together with true, to y1 on the L of
        // uw0.L(node, 2). Nothing is passed when that L is null.
        if (node.q.D) {
            uw0.L(node, 2).L?.y1(layerBlock, true)
        }
    }
}
