@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.Owner as UiOwner
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.platform.PlatformTextInputModifierNode
import kotlinx.coroutines.awaitCancellation

// Compose ui's text-input session and foundation's legacy text-input adapter node, as TextInputSessionKt and
// LegacyTextInputElement call them (composelib). No job makes either.

/** Compose's PlatformTextInputModifierNode under the name TextInputSessionKt gives it. */
typealias TextInputNode = PlatformTextInputModifierNode

/** The session block establishTextInputSession hands on. */
typealias SuspendActionCallback = suspend (Any?) -> Any?

/** The node's owner as the session code reads it. */
interface TextInputOwner

/** Compose's Owner, which starts a text input session (Owner.textInputSession; its scope is the block's argument). */
class PlatformInputOwner internal constructor(private val owner: UiOwner) : TextInputOwner {
    suspend fun startInputSession(block: suspend (Any?) -> Any?): Nothing = owner.textInputSession { block(this); awaitCancellation() }
}

/** requireOwner as a text-input owner. */
fun ComposeWidgets.sessionOf(node: DelegatableNode): TextInputOwner = PlatformInputOwner(node.requireOwner())

/** What the code reads of a node's LayoutNode (internal to Compose): its density and composition locals. */
class NodeLayout(@JvmField val density: androidx.compose.ui.unit.Density, @JvmField val slotTable: ComposeSlotTable)

/** requireLayoutNode, read as a NodeLayout. */
fun ComposeWidgets.nodeOf(node: DelegatableNode) =
    node.requireLayoutNode().let { NodeLayout(it.density, PersistentCompositionLocalMap(it.compositionLocalMap)) }

/**
 * The value a composition-local map holds for a LocalKey. A LocalKey has no real CompositionLocal behind it (the
 * session's local is private to Compose), so no map holds one.
 */
fun ComposeActionRef.find(table: ComposeSlotTable, key: LocalKey): Any? = null

/** Kotlin's failed check(). */
object Preconditions {
    @JvmStatic fun fail(): Nothing = throw IllegalStateException("Check failed.")
}

/** Compose's internal check failure (InlineClassHelper's throwIllegalStateException). */
object InternalErrors {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** foundation's LegacyTextFieldState and TextFieldSelectionManager under the element's names. */
internal typealias LegacyFieldState = LegacyTextFieldState
internal typealias SelectionManager = TextFieldSelectionManager

/**
 * foundation's LegacyPlatformTextInputServiceAdapter as the element calls it: it holds the one node registered with
 * it (the real adapter sets that node privately, so the real one can't be handed this node).
 */
internal abstract class TextInputAdapter {
    var textInputModifierNode: LegacyTextInputNode? = null

    abstract fun stopInput()

    fun unregisterModifier(node: LegacyTextInputNode) {
        if (textInputModifierNode === node) textInputModifierNode = null
    }
}

/**
 * foundation's LegacyAdaptingPlatformTextInputModifierNode under the element's name: registered with its adapter while
 * attached; its position in the window comes from the real onGloballyPositioned node it delegates to.
 */
internal class LegacyTextInputNode(
    var serviceAdapter: TextInputAdapter,
    var legacyTextFieldState: LegacyFieldState,
    var textFieldSelectionManager: SelectionManager,
) : ElementNode() {
    var layoutCoordinates: LayoutCoordinates? = null

    override fun realElement() = Modifier.onGloballyPositioned { layoutCoordinates = it }

    override fun onAttach() {
        super.onAttach()
        serviceAdapter.textInputModifierNode = this
    }

    override fun onDetach() {
        serviceAdapter.unregisterModifier(this)
    }
}
