/*
 * Modifier element for a NestedScrollNodeImpl. On update it moves ownership from the node's
 * current holder to the given one, or to a fresh NodeHolder when none is given.
 */
package unnamed

private class NodeBinding internal constructor(
    val key: NodeKey,
    val holder: NodeHolder?,
) : ModifierNodeElement2<ModifierNode2>() {

    override fun create(): ModifierNode2 = NestedScrollNodeImpl(key, holder)

    override fun update(node: ModifierNode2) {
        val n = node as NestedScrollNodeImpl
        n.key = key

        // Привязывает держателя к узлу и заново вычисляет его цель очистки.
        fun NodeHolder.attach(node: NestedScrollNodeImpl) {
            this.owner = node
            this.pending = null
            // The cached target is cleared before computeHolderTarget runs, so the cleanup target
            // is computed afresh.
            node.cachedTarget = null
            this.callback = NodeCallback(node, 9)
            this.cleanup = node.computeHolderTarget()
        }

        // Сначала отвязываем прежнего держателя от этого узла.
        val h = n.holder
        // Detach only if this node still owns the holder, so a holder already taken by another
        // node is left alone.
        if (h.owner === n) {
            h.owner = null
            h.cleanup = null
            h.callback = ComposeActionRef.NoOp
        }

        val new = holder
        if (new == null) {
            val fresh = NodeHolder()
            n.holder = fresh
            if (n.attached) fresh.attach(n)
            return
        }

        if (new !== h) {
            n.holder = new
        }
        if (n.attached) new.attach(n)
    }

    override fun equals(other: Any?) = other is NodeBinding && other.key == key && other.holder == holder
    /**
     * For a null holder, hashCode() gives 0, which stays consistent with equals treating two null
     * holders as equal.
     */
    override fun hashCode() = key.hashCode() * 31 + holder.hashCode()
}
