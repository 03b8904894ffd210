/*
 * Element keyed by one layout id: e builds an mi3 node holding it, and g copies it onto an
 * existing node.
 */
package unnamed

private class LayoutIdElement(
    private val layoutId: String
) : ya4<mi3>() {
    override fun e(): mi3 {
        val node = mi3()
        node.E = layoutId
        return node
    }

    override fun g(node: mi3) {
        node.E = layoutId
    }

    /**
     * Hashing and equality use only layoutId, so two elements with the same id are equal.
     */
    override fun hashCode(): Int = layoutId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? LayoutIdElement ?: return false
        return layoutId == otherModifierElement.layoutId
    }

    override fun toString(): String = "LayoutIdElement(layoutId=$layoutId)"
}
