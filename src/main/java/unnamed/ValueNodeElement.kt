/*
 * Wraps a ValueConsumer as a modifier element. Both create and update store it in the SourceNode's
 * source field, and equality and hashing depend only on that consumer, compared by identity.
 */
package unnamed

internal class ValueNodeElement(val source: ValueConsumer) : ModifierNodeElement<SourceNode>() {
    override fun create() = SourceNode().also { it.source = source }

    override fun equals(other: Any?) = if (this === other) {
        true
    } else {
        if (other !is ValueNodeElement) {
            false
        } else {
            this.source === other.source
        }
    }

    override fun update(node: SourceNode) {
        node.source = this.source
    }

    override fun hashCode(): Int {
        return this.source.hashCode()
    }
}
