/*
 * Binds a FocusRequesterNode to a FocusRequester, with equality and hashing based on the requester
 * alone.
 */
package unnamed

internal class FocusRequesterElement(
    val focusRequester: FocusRequester,
) : ModifierNodeElement<FocusRequesterNode>() {
    public override fun create(): FocusRequesterNode =
        FocusRequesterNode().also { it.focusRequester = focusRequester }

    public override fun update(node: FocusRequesterNode) {
        // The node leaves the old requester's focusRequesterNodes before the field is overwritten,
        // since the old requester can no longer be reached from the node afterwards; it then joins
        // the new requester's set.
        node.focusRequester.focusRequesterNodes.remove(node)
        node.focusRequester = focusRequester
        node.focusRequester.focusRequesterNodes.add(node)
    }

    public override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            else -> when (other) {
                is FocusRequesterElement -> focusRequester == other.focusRequester
                else -> false
            }
        }

    public override fun hashCode(): Int =
        focusRequester.hashCode()

    public override fun toString(): String =
        "FocusRequesterElement(focusRequester=" + focusRequester + ")"
}
