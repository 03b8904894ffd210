package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Stands in for a shrunk pool of draw lambdas (v25: captured value, kind). Kind 21 draws an Android Drawable
 * into the layer; there is no Android canvas under a Compose scene here, so it draws nothing. Kind 15 is a graphics
 * layer's block: the layer node's ([d76]) settings onto the layer.
 */
class v25(@JvmField val value: Any?, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        if (kind == 15) (value as d76).applyTo(scope as androidx.compose.ui.graphics.GraphicsLayerScope)
    }
}
