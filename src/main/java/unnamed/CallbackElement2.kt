/*
 * Modifier element holding one callback: create passes it to a new CallbackNode, and update swaps
 * it in and calls refresh only when a different lambda instance arrives, matching equals.
 */
package unnamed

internal class CallbackElement2(private val onClick: (Any?) -> Unit) :
    ModifierNodeElement<CallbackNode>() {
  override fun create() = CallbackNode().also { it.onClick = onClick }

  override fun update(node: CallbackNode) {
    if (onClick !== node.onClick) {
      node.onClick = onClick
      node.refresh()
    }
  }
  // override equals and hashcode
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CallbackElement2) return false

    if (other.onClick === onClick) return true

    return false
  }

  override fun hashCode(): Int = onClick.hashCode()
}
