package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

/** Compose's ModifierNodeElement under its shrunk name ya4: e creates the node, g updates it. */
abstract class ya4<N : Modifier.Node> : ModifierNodeElement<N>() {
    abstract fun e(): N
    abstract fun g(node: N)
    final override fun create(): N = e()
    final override fun update(node: N) = g(node)
}
