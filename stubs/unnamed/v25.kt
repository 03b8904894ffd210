package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Stands in for a shrunk pool of draw lambdas (v25: captured value, kind). Kind 21 draws an Android Drawable
 * into the layer; there is no Android canvas under a Compose scene here, so it draws nothing.
 */
class v25(@JvmField val value: Any?, @JvmField val kind: Int) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {}
}
