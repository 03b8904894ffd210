package unnamed

import androidx.compose.ui.Modifier

// The layout-node internals that LayoutNode, MeasurePassDelegate and DirectNodeFactory name (composelib). Compose
// keeps its LayoutNode internal and final: LocalsHolder stands for it, and nothing here makes these pieces.

/** The node a NodeOwner owns, as DirectNodeFactory hands it to Compose (LocalsHolder is one). */
abstract class OwnedNode : Modifier.Node()

/** kotlin's Reflection.getOrCreateKotlinClass under the name LayoutNode calls (ReflectionBridge's factory). */
object ClassLookup {
    fun kotlinClass(type: Class<*>) = ReflectionBridge.FACTORY.kotlinClass(type)
}

/*
 * What LayoutNode's static helpers and its emit step name: the runtime's change-list operation pieces, not
 * identified further. Each holds what it is handed; the applier, parent and local scope are only passed along.
 */
class ChildEntry
class ChildrenNode(@JvmField val offset: Int, @JvmField val children: Array<ChildEntry>)
class PlaceholderNode(@JvmField val offset: Int, @JvmField val count: Int, @JvmField val kind: Byte)
class FallbackNode
interface NodeApplier
interface ParentContext
interface LocalScope

/** An operation's arguments. */
class NodeArgs(private vararg val args: Any?) {
    fun getArg(index: Int): Any? = args[index]
}

/** Where an operation writes its slots: the values in the order written. */
class SlotEditor {
    private val slots = ArrayList<Any?>()

    fun write(value: Any?) {
        slots.add(value)
    }
}
