/*
 * Wraps a ValueConsumer in a modifier element whose create and update both put that callback onto
 * a CallbackNode.
 */
package unnamed

internal class CallbackElement(
    val callback: ValueConsumer
) : ModifierNodeElement<CallbackNode>() {
    override fun create(): CallbackNode {
        val node = CallbackNode()
        node.callback = callback
        return node
    }

    override fun update(node: CallbackNode) {
        node.callback = callback
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackElement) return false
        val otherCallback = other.callback
        // Identity, not equals, decides sameness, so a newly built consumer counts as a change.
        return this.callback === otherCallback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
