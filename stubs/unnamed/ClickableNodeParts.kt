package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Compose foundation's clickable node base as oz5 (the selectable node) extends it (composelib).

/** Compose foundation's IndicationNodeFactory (what draws a press) as the clickable node takes it. */
interface nw2

/** Compose's Role (button, checkbox, tab …) as the clickable node takes it: the real role. */
class ns5(val real: Role)

/**
 * Compose foundation's AbstractClickableNode: the real clickable (Modifier.clickable, enabled, label, role,
 * onClick) does the work; U0 adds a subclass's own semantics (a selectable's selected state).
 */
abstract class zm0(
    @JvmField val source: ke4?,
    @JvmField val indication: nw2?,
    @JvmField val localIndication: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val label: String?,
    @JvmField val role: ns5?,
    @JvmField val onClick: ld2,
) : RealNodeHolder(), SemanticsModifierNode {
    abstract fun U0(target: t06)

    override fun realElement() = Modifier.clickable(enabled, label, role?.real) { onClick.invoke() }

    @Suppress("UNCHECKED_CAST")
    override fun SemanticsPropertyReceiver.applySemantics() {
        val receiver = this
        U0(object : t06 {
            override fun b(key: Any?, value: Any?) = receiver.set(key as SemanticsPropertyKey<Any?>, value)
        })
    }
}
