/*
 * Carries click settings into a ClickableNode: create builds the node from them, and update writes
 * the new values into the existing node. Because onClick is compared by reference, a fresh lambda
 * makes two elements unequal even when every other setting matches.
 */
package unnamed

/**
 * Node element that creates and updates [ClickableNode] instances.
 */
internal class ClickableElement(
    private val enabled: Boolean,
    private val indication: Indication?,
    private val focusable: Boolean,
    private val hoverable: Boolean,
    private val shape: Shape,
    private val onClick: () -> Unit
) : ModifierNodeElement<ModifierNode>() {

    override fun create(): ModifierNode {
        return ClickableNode(
            enabled = enabled,
            indication = indication,
            focusable = focusable,
            hoverable = hoverable,
            shape = shape,
            onClick = onClick
        )
    }

    /**
     * Passes null for the second and fifth arguments and gives back the node's own clickHandler,
     * so the handler stays the same across updates.
     */
    override fun update(node: ModifierNode) {
        val clickableNode = node as ClickableNode

        // Update enabled state
        if (clickableNode.enabled != enabled) {
            clickableNode.enabled = enabled
            // Invalidation happens only when enabled actually changes, not on every update.
            NodeInvalidator.invalidate(clickableNode)
        }

        // Update callback
        clickableNode.onClick = onClick

        // Update full clickable behavior
        clickableNode.update(
            indication,
            null,
            focusable,
            hoverable,
            null,
            shape,
            clickableNode.clickHandler
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableElement) return false

        // Lambdas are compared by reference
        return enabled == other.enabled &&
                indication == other.indication &&
                focusable == other.focusable &&
                hoverable == other.hoverable &&
                shape == other.shape &&
                onClick === other.onClick
    }

    /**
     * Hashes the same fields that equals compares, so equal elements always give equal hashes. For
     * onClick, this holds because reference-equal lambdas share one hash.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + (indication?.hashCode() ?: 0)
        // The always-null second argument passed to the node hashes as 0
        result = 31 * result
        result = 31 * result + focusable.hashCode()
        result = 31 * result + hoverable.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }
}
