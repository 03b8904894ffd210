/*
 * Describes a size constraint for a layout node as width and height bounds plus a flag for
 * enforcing incoming constraints. create builds a fresh SizeNode and update copies the same five
 * values onto an existing one, so both must change together when a field is added. equals and
 * hashCode also cover all five values.
 */
package unnamed

internal class SizeElement(
    val minWidth: Float,
    val minHeight: Float,
    val maxWidth: Float,
    val maxHeight: Float,
    val enforceIncoming: Boolean,
) : ModifierNodeElement2<ModifierNode>() {

    // Unspecified bounds are NaN; incoming constraints are always enforced here
    constructor(
        minWidth: Float = Float.NaN,
        minHeight: Float = Float.NaN,
        maxWidth: Float = Float.NaN,
        maxHeight: Float = Float.NaN,
    ) : this(minWidth, minHeight, maxWidth, maxHeight, true)

    override fun create(): ModifierNode {
        val node = SizeNode()
        node.minWidth = minWidth
        node.minHeight = minHeight
        node.maxWidth = maxWidth
        node.maxHeight = maxHeight
        node.enforceIncoming = enforceIncoming
        return node
    }

    override fun update(node: ModifierNode) {
        // The cast assumes the node was produced by create.
        val sizeNode = node as SizeNode
        sizeNode.minWidth = minWidth
        sizeNode.minHeight = minHeight
        sizeNode.maxWidth = maxWidth
        sizeNode.maxHeight = maxHeight
        sizeNode.enforceIncoming = enforceIncoming
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is SizeElement) {
                if (DpCompare.equal(minWidth, other.minWidth) &&
                    DpCompare.equal(minHeight, other.minHeight) &&
                    DpCompare.equal(maxWidth, other.maxWidth) &&
                    DpCompare.equal(maxHeight, other.maxHeight) &&
                    enforceIncoming == other.enforceIncoming
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Floats are folded in the same order equals compares them, each through mixFloat with
        // factor 31; the flag is added last, unscaled.
        val hash = minWidth.hashCode() * 31
        val withMinHeight = HashCodes.mixFloat(minHeight, hash, 31)
        val withMaxWidth = HashCodes.mixFloat(maxWidth, withMinHeight, 31)
        val withMaxHeight = HashCodes.mixFloat(maxHeight, withMaxWidth, 31)
        return enforceIncoming.hashCode() + withMaxHeight
    }
}
