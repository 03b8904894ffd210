package unnamed

import androidx.collection.MutableIntObjectMap

// Compose's semantics traversal order as ZOrderSorter reads it (composelib): the semantics node, its configuration
// and the sort's comparators. The real SemanticsNode keeps its configuration's map and layout node internal, so these
// are small classes holding what the sorter reads; nothing makes one.

/** A semantics property key. */
class PropertyKey(@JvmField val name: String)

/** A semantics configuration: its properties by key. */
class InspectorInfo(@JvmField val properties: Map<PropertyKey, Any?>)

object NodeProperties {
    /** SemanticsProperties.IsTraversalGroup. */
    @JvmField val isGroup = PropertyKey("IsTraversalGroup")
}

/** What the sort reads of a node's layout: its direction. */
class NodeLayoutDirection(@JvmField val layoutDirection: ii3)

/** The layout directions as the sorter compares them. */
object LayoutDir {
    @JvmField val Ltr = ii3.Ltr
    @JvmField val Rtl = ii3.Rtl
}

/** Compose's SemanticsNode: its id, configuration, layout, bounds in the window and children. */
class AccessibilityNode(
    @JvmField val id: Int,
    @JvmField val config: InspectorInfo,
    @JvmField val layoutNode: NodeLayoutDirection,
    private val boundsInWindow: Bounds,
    private val children: List<AccessibilityNode>,
) : Layoutable {
    fun bounds() = boundsInWindow

    override fun getBounds() = boundsInWindow

    companion object {
        /** The node's children (getChildren with its defaults, mask 7). */
        @JvmStatic fun childrenOf(mask: Int, node: AccessibilityNode): List<AccessibilityNode> = node.children
    }
}

/** Which nodes the sort keeps, and which it may take out of a group. */
fun interface NodeFilter : (Any?) -> Boolean
fun interface NodeCondition : (Any?) -> Boolean

/** androidx.collection's IntObjectMap (the group children by node id). */
class IntObjectTable {
    private val map = MutableIntObjectMap<Any?>()

    fun put(key: Int, value: Any?) = map.put(key, value)

    fun get(key: Int): Any? = map[key]
}

object IntObjectTables {
    @JvmField val EMPTY = IntObjectTable()
}

/** kotlin's sortWith on a mutable list. */
object ListSorter {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun sortWith(list: MutableList<*>, comparator: Comparator<*>) = (list as MutableList<Any?>).sortWith(comparator as Comparator<Any?>)
}

/**
 * A comparator followed by a second one (thenComparing): kind 8 by the nodes' ids; kind 7 by the layout nodes'
 * z order, which these nodes don't hold, so it ties.
 */
class ComposedComparator(private val first: Comparator<Any?>, private val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val result = first.compare(a, b)
        if (result != 0 || kind.toInt() != 8) return result
        return (a as AccessibilityNode).id.compareTo((b as AccessibilityNode).id)
    }
}

/** A merged selector lambda (kind 20) that ZOrderSorter keeps and never calls; its body is not in the tree. */
class SelectorFunction(@JvmField val kind: Byte)
