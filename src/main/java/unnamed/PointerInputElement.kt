/*
 * Describes a pointer-input modifier by two keys and a handler. create builds a PointerInputNode
 * from them, and update writes new values into an existing node, calling resetPointerInput when
 * either key changes or the handler's class differs. Equality compares the keys by value and the
 * handler by identity.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.node.ModifierNodeElement

class PointerInputElement(
    val key: Any?,
    val extraKey: Any? = null,
    val handler: PointerInputEventHandler
) : ModifierNodeElement<PointerInputNode>() {
    override fun create() = PointerInputNode(
        key = key,
        extraKey = extraKey,
        handler = handler
    )

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is PointerInputElement) {
                if (key == other.key && extraKey == other.extraKey && handler === other.handler) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun update(node: PointerInputNode) {
        val keyChanged = node.key != key

        node.key = key
        val restartPointerInput = node.extraKey != extraKey || keyChanged

        node.extraKey = extraKey
        // A new handler of the same class keeps the running input; only a class change or a key
        // change forces the reset.
        if (node.handler::class != handler::class || restartPointerInput) {
            node.resetPointerInput()
        }

        node.handler = handler
    }

    override fun hashCode(): Int {
        val keyHash = (key?.hashCode() ?: 0) * 31
        val combined = (keyHash + (extraKey?.hashCode() ?: 0)) * 961
        return handler.hashCode() + combined
    }
}
