/*
 * Passes a Float callback to a CallbackNode, and on update swaps in the new callback and, if the
 * node is attached, calls it at once with the node's current value. Equality uses lambda identity,
 * so a new lambda instance counts as a change.
 */
package unnamed

internal class CallbackElement3(
    private val callback: (Float) -> Unit
) : ModifierNodeElement<ModifierNode>() {

    override fun create(): ModifierNode {
        return CallbackNode(callback)
    }

    override fun update(node: ModifierNode) {
        val callbackNode = node as CallbackNode
        callbackNode.callback = callback
        if (callbackNode.isAttached) callback(callbackNode.value)
    }

    override fun equals(other: Any?): Boolean {
        // Compare by lambda reference
        if (this === other) return true
        if (other !is CallbackElement3) return false

        return callback === other.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
