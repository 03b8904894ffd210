/*
 * Modifier element that ties a legacy text field's state and selection manager to a text input
 * adapter. create builds the node. update moves an existing node to a possibly different adapter
 * and swaps in the new state and selection manager.
 */
package unnamed

internal class LegacyTextInputElement(
    val serviceAdapter: TextInputAdapter,
    val legacyTextFieldState: LegacyFieldState,
    val textFieldSelectionManager: SelectionManager,
) : androidx.compose.ui.node.ModifierNodeElement<ElementNode>() {

    override fun create(): ElementNode =
        LegacyTextInputNode(serviceAdapter, legacyTextFieldState, textFieldSelectionManager)

    /**
     * The adapter is compared with equals, while the state and the selection manager must be the
     * very same instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is LegacyTextInputElement) {
            if (serviceAdapter == other.serviceAdapter) {
                if (legacyTextFieldState !== other.legacyTextFieldState) return false
                return textFieldSelectionManager === other.textFieldSelectionManager
            }
        }
        return false
    }

    override fun update(node: ElementNode) {
        val inputNode = node as LegacyTextInputNode
        // An attached node moves its registration from the old adapter to the new one.
        if (inputNode.isAttached) {
            inputNode.serviceAdapter.stopInput()
            inputNode.serviceAdapter.unregisterModifier(inputNode)
        }
        val adapter = serviceAdapter
        inputNode.serviceAdapter = adapter
        if (inputNode.isAttached) {
            // The new adapter is expected to hold no node yet when this one is registered on it.
            if (adapter.textInputModifierNode != null) {
                InternalErrors.illegalState("Expected textInputModifierNode to be null")
            }
            adapter.textInputModifierNode = inputNode
        }
        // The state and the selection manager are replaced whether or not the node is attached.
        inputNode.legacyTextFieldState = legacyTextFieldState
        inputNode.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun toString(): String =
        "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + serviceAdapter +
            ", legacyTextFieldState=" + legacyTextFieldState +
            ", textFieldSelectionManager=" + textFieldSelectionManager + ")"
}
