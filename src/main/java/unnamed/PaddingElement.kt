/*
 * Carries four side paddings into a SidesPaddingNode and rejects negative values up front. Create
 * and update copy the same four sides and set isSet, so a reused node ends up matching a fresh
 * one.
 */
package unnamed

internal class PaddingElement(
    val start: Float,
    val top: Float,
    val end: Float,
    val bottom: Float,
) : ModifierNodeElement<ModifierNode2>() {
    init {
        // NaN passes the check, and only a negative value on any side, such as -1f, triggers the
        // failure.
        if (!(start >= 0.0f || start.isNaN()) || !(top >= 0.0f || top.isNaN()) || !(end >= 0.0f || end.isNaN()) || !(bottom >= 0.0f || bottom.isNaN())) {
            ArgumentChecks.fail("Padding must be non-negative")
        }
    }

    override fun create(): ModifierNode2 {
        val node = SidesPaddingNode()
        node.start = start
        node.top = top
        node.end = end
        node.bottom = bottom
        node.isSet = true
        return node
    }

    override fun update(node: ModifierNode2) {
        val paddingNode = node as SidesPaddingNode
        paddingNode.start = start
        paddingNode.top = top
        paddingNode.end = end
        paddingNode.bottom = bottom
        paddingNode.isSet = true
    }

    override fun hashCode(): Int {
        // Folds the four sides with the usual 31 multiplier, then adds the hash of true, which
        // matches the isSet value written in create and update.
        val hash = (((start.hashCode() * 31 + top.hashCode()) * 31 + end.hashCode()) * 31 + bottom.hashCode()) * 31
        return true.hashCode() + hash
    }

    override fun equals(other: Any?): Boolean {
        val otherElement = other as? PaddingElement ?: return false
        // Sides are compared with DpCompare.equal rather than ==.
        return DpCompare.equal(start, otherElement.start) && DpCompare.equal(top, otherElement.top) && DpCompare.equal(end, otherElement.end) && DpCompare.equal(
            bottom,
            otherElement.bottom
        )
    }
}
