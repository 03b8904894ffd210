/*
 * Modifier element that creates a KeyedNode from its key and passes the key to an existing node on
 * update.
 */
package unnamed

internal class KeyedNodeElement(val key: NodeKey?) : ModifierNodeElement2<KeyedNode>() {

    override fun create(): KeyedNode {
        return KeyedNode(key)
    }

    override fun update(keyedNode: KeyedNode) {
        keyedNode.updateKey(key)
    }

    override fun hashCode(): Int {
        // A null key hashes to 0, and equal keys give equal hashes, so the hash agrees with
        // equals.
        key?.let { return it.hashCode() }
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedNodeElement) return false
        if (key != other.key) return false
        return true
    }
}
