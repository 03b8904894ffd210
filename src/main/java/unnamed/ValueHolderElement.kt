/*
 * Carries a NodeValue into a ValueHolderNode: create seeds a new node, and update overwrites an
 * existing node and calls onValueChanged only when the value differs, so an equal value causes no
 * notification.
 */
package unnamed

// Modifier element that stores a value on its node and notifies the node when the value changes.
internal class ValueHolderElement(val value: NodeValue) : ModifierNodeElement<ValueHolderNode>() {
    public override fun create(): ValueHolderNode = ValueHolderNode().also { it.value = this@ValueHolderElement.value }

    public override fun update(node: ValueHolderNode) {
        node.let { obj ->
            if (value != obj.value) {
                obj.value = value
                obj.onValueChanged()
            }
        }
    }

    public override fun equals(other: Any?): Boolean = if (this === other) true else other is ValueHolderElement && other.value == value

    public override fun hashCode(): Int = value.hashCode()
}
