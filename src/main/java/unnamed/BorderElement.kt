/*
 * Modifier element that builds a BorderNode holding brush and width and, on update, copies both
 * values into the existing node.
 */
package unnamed

class BorderElement(
    val brush: BrushSpec,
    val width: Float
) : ModifierNodeElement2<BorderNode>() {
    override fun create(): BorderNode {
        val node = BorderNode()
        node.brush = brush
        node.width = width
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderElement) return false
        // Brushes are compared by identity, so an equal but distinct brush instance counts as a
        // change.
        return brush === other.brush && width == other.width
    }

    override fun update(node: BorderNode) {
        node.brush = brush
        node.width = width
    }

    override fun hashCode(): Int = brush.hashCode() * 31 + width.hashCode()
}
