/*
 * Describes a modifier node whose semantics replace the child's with those the [properties]
 * callback sets. semanticsConfig starts with merging off and clearing on, then runs the callback.
 */
package unnamed

/** Element that clears the child semantics and applies [properties] instead. */
class CallbackModifierElement(
    val properties: (SemanticsConfig) -> Unit,
) : ModifierNodeElement<ElementNode>(), SemanticsProvider {

    override fun create(): ElementNode = CoreSemanticsNode(false, true, properties)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackModifierElement) return false
        // Lambdas compare by identity, so each new lambda instance counts as a change and triggers
        // update.
        return properties === other.properties
    }

    override fun semanticsConfig(): SemanticsConfig {
        val config = SemanticsConfig()
        config.mergeDescendants = false
        config.clearingSemantics = true
        properties(config)
        return config
    }

    override fun update(node: ElementNode) {
        (node as CoreSemanticsNode).properties = properties
    }

    override fun hashCode(): Int = properties.hashCode()
}
