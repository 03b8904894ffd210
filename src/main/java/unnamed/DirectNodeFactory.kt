/*
 * Modifier element that returns the owner's existing node rather than building one; update does
 * nothing and equality is identity only.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class DirectNodeFactory(
    private val owner: NodeOwner,
) : ModifierNodeElement<OwnedNode>() {
    override fun create(): OwnedNode = owner.node

    override fun update(node: OwnedNode) {}

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = owner.node.hashCode()
}
