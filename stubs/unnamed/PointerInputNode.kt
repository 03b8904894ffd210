package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * Compose's suspending pointer-input node as PointerInputElement builds and updates it (key, extraKey, handler,
 * resetPointerInput); the real node (SuspendingPointerInputModifierNode, whose class is internal) does the work.
 */
class PointerInputNode(var key: Any?, var extraKey: Any?, handler: PointerInputEventHandler) : DelegatingNode(), PointerInputModifierNode {
    private val input = delegate(SuspendingPointerInputModifierNode(handler))

    var handler: PointerInputEventHandler = handler
        set(value) { field = value; input.pointerInputEventHandler = value }

    fun resetPointerInput() = input.resetPointerInputHandler()

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) = input.onPointerEvent(pointerEvent, pass, bounds)

    override fun onCancelPointerInput() = input.onCancelPointerInput()
}
