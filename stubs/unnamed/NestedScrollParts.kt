package unnamed

import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Compose ui's nested-scroll node and dispatcher as NodeBinding (Modifier.nestedScroll's element: the connection
// as its key, the dispatcher as its holder) binds them. Compose's own NestedScrollNode is final and its dispatcher
// holds only that node, so these hold the members NodeBinding calls, doing what Compose's do.

/** Compose's NestedScrollDispatcher: the node it is bound to, the parent last known, the scope callback and the scope. */
internal class NodeHolder {
    @JvmField var owner: NestedScrollNodeImpl? = null
    @JvmField var pending: NestedScrollNodeImpl? = null
    @JvmField var callback: ValueProvider = ComposeActionRef.NoOp
    @JvmField var cleanup: CoroutineScope? = null
}

/** Compose's NestedScrollNode: its connection ([key]) and dispatcher ([holder], a fresh one when none is given). */
internal class NestedScrollNodeImpl(@JvmField var key: NodeKey, holder: NodeHolder?) : ModifierNode2(), TraversableNode {
    @JvmField var holder: NodeHolder = holder ?: NodeHolder()

    /** The parent node last known (cleared when the dispatcher is bound). */
    @JvmField var cachedTarget: NestedScrollNodeImpl? = null

    val attached get() = isAttached

    override val traverseKey: Any get() = NestedScrollNodeImpl::class

    /** The scope the dispatcher is bound to: the node's own. */
    fun computeHolderTarget(): CoroutineScope = coroutineScope

    /** The scope nested scrolling runs in (the dispatcher's callback, NodeCallback kind 9): the parent's while active, else the dispatcher's. */
    fun nestedScope(): CoroutineScope = (if (isAttached) findNearestAncestor() else null)?.nestedScope()?.takeIf { it.isActive }
        ?: holder.cleanup ?: throw IllegalStateException("no nested scroll scope: the dispatcher is bound to no node")
}
