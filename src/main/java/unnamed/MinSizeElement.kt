/*
 * A modifier element that creates a MinSizeNode. On update, it converts the spec to pixels using
 * the node's density and pushes the result into the node's min size state.
 */
package unnamed

internal class MinSizeElement(val size: MinSizeSpec) : ModifierNodeElement2<ModifierNode2>() {
    override fun create(): ModifierNode2 = MinSizeNode(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MinSizeElement) return false

        // Equality and hashCode both rest on size alone, so elements with equal specs count as the
        // same.
        if (size != other.size) return false

        return true
    }

    override fun update(node: ModifierNode2) {
        with(node as MinSizeNode) {
            val density = ComposeWidgets.layoutNodeOf(this).density
            val min = SizeUtils.toPixels(size, density)
            updateMinSize(min, readLocal(this, LayoutLocals.sizeLocal))

            // Update requires the node's min size state to be set already; if it is not, update
            // throws.
            val minSize = minSizeState ?: throw StringBuilders.stateError("Min size state is not set.")
            minSize.update(min = min)
            SizeUtils.invalidate(this)
        }
    }

    override fun hashCode(): Int = size.hashCode()
}
