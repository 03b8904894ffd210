/*
 * Carries a source, target and key into a ParameterizedNode, setting source and target when the
 * node is created and again on every update so the node follows the latest element.
 */
package unnamed

internal class ParameterizedElement(
    val source: StateSource,
    val target: StateTarget,
    val key: Any?
) : ElementNodeElement() {
    override fun createModifier(): ElementNode = ParameterizedNode().also { node ->
        node.source = source
        node.target = target
    }

    override fun updateModifier(node: ElementNode) {
        val parameterizedNode = node as ParameterizedNode
        parameterizedNode.source = source
        parameterizedNode.target = target
    }

    /**
     * key!! throws NullPointerException for a null key, so hashing needs a non-null key.
     */
    override fun hashCode(): Int =
        key!!.hashCode() + HashCodes.combine(source.hashCode() * 31, 31, false)

    /**
     * Source is compared by identity and key by equals; target is left out, so elements that
     * differ only in target count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ParameterizedElement) return false
        if (source !== other.source) return false
        if (key != other.key) return false
        return true
    }
}
