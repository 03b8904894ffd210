/*
 * Defines the Compose element for a selectable node, building it with create and refreshing it
 * with update; both pass a fixed false and null in the third and fifth positions alongside the
 * element's values. Equality and hashing let Compose skip update when nothing changed.
 */
package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role

internal class SelectableElement(
    private val checked: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val indicationNodeFactory: IndicationNodeFactory?,
    private val enabled: Boolean,
    private val role: Role?,
    private val onClick: () -> Unit
) : ModifierNodeElement<SelectableNode>() {
    override fun create(): SelectableNode {
        val node = SelectableNode(
            interactionSource,
            indicationNodeFactory,
            false,
            enabled,
            null,
            role,
            onClick
        )
        // selected is set after construction rather than through the constructor.
        node.selected = checked
        return node
    }

    override fun update(node: SelectableNode) {
        // Semantics are invalidated only when the selected flag really changes, before the other
        // values are handed to node.update.
        if (node.selected != checked) {
            node.selected = checked
            node.invalidateSemantics()
        }

        node.update(
            interactionSource,
            indicationNodeFactory,
            false,
            enabled,
            null,
            role,
            onClick
        )
    }

    override fun hashCode(): Int {
        var result = checked.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (indicationNodeFactory?.hashCode() ?: 0)
        // Matches the fixed false passed to the node; equals leaves it out since it never varies.
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }

    /**
     * onClick is compared by identity, so a freshly created lambda counts as a change even with
     * the same body.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as SelectableElement
        return checked == other.checked &&
                interactionSource == other.interactionSource &&
                indicationNodeFactory == other.indicationNodeFactory &&
                enabled == other.enabled &&
                role == other.role &&
                onClick === other.onClick
    }
}
