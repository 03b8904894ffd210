/*
 * Compose modifier element that builds a BindingSourceNode holding the repository and a registered
 * scale handler; later updates only replace the repository.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class BindingSourceFactory(
    private val source: AppealRepository,
) : ModifierNodeElement<BindingSourceNode>() {
    override fun create(): BindingSourceNode = BindingSourceNode().apply {
        accountSource = source
        val scaleHandler = ScaleHandler(this)
        registerHandler(
            HandlerFactory().also { it.handler = scaleHandler },
        )
    }

    override fun update(node: BindingSourceNode) {
        node.accountSource = source
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compose reuses the node only when both elements hold the very same repository instance.
        return other is BindingSourceFactory && source === other.source
    }

    override fun hashCode(): Int = source.hashCode()
}
