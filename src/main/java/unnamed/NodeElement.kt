/*
 * Modifier element around one ElementSource. create builds a SourceNode holding it, and update
 * moves the source onto an existing node, then invalidates it. equals compares sources by
 * reference, while hashCode delegates to source.hashCode.
 */
package unnamed

public class NodeElement(public val source: ElementSource) : ModifierNodeElement<ModifierNode2>() {
    public override fun create(): ModifierNode2 {
        val node = SourceNode()
        node.source = source
        return node
    }

    public override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is NodeElement) {
                if (source === other.source) return true
                return false
            }
            return false
        }
        return true
    }

    public override fun update(node: ModifierNode2) {
        val sourceNode = node as SourceNode
        sourceNode.source = source
        NodeUpdates.invalidate(sourceNode)
    }

    public override fun hashCode(): Int = source.hashCode()

}
