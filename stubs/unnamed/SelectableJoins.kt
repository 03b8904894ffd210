package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.Modifier as RealModifier

// Joins of Modifier.selectable's composed factory (ThemedModifierFactory) to Compose foundation.

/** The indication ThemedModifierFactory draws with (foundation's Indication). */
interface ToggleColors : Indication

/** A MutableInteractionSource under the code's name, handing on to Compose's own. */
class MutableKey : MutableInteractionSource by MutableInteractionSource()

object ModifierHelpers {
    /** Modifier.indication(interactionSource, indication). */
    @JvmStatic fun withColors(modifier: Modifier2, interactions: MutableKey, indication: ToggleColors?): Modifier3 =
        Modifier.of(Modifier.real(modifier).indication(interactions, indication))

    /** The [SelectableElement] (Java can't reach its constructor, which takes a value-class Role). */
    @JvmStatic fun selectable(
        selected: Boolean, interactions: MutableInteractionSource?, indication: IndicationNodeFactory?, enabled: Boolean,
        role: Any?, onClick: () -> Unit,
    ): RealModifier = SelectableElement(selected, interactions, indication, enabled, role as Role?, onClick)
}
