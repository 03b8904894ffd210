/*
 * Modifier element that creates a SampleMapperNode bound to target, and on update rebinds an
 * existing node and invalidates its renderer.
 */
package unnamed

class SampleMapperElement(val target: SampleMapper) : ModifierNodeElement2<SampleMapperNode>() {

    override fun create(): SampleMapperNode {
        val node = SampleMapperNode()
        node.target = target
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is SampleMapperElement) {
            // Compares target by identity, so a different but equal target counts as a change and
            // triggers update.
            return target === other.target
        }
        return false
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }

    override fun update(node: SampleMapperNode) {
        node.target = target
        NodeInvalidation.invalidateRendererAndNotifyClients(node)
    }
}
