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

/*
 * LayoutNode's measure pass as MeasurePassDelegate reads it: the node is LocalsHolder, one object standing for every
 * LayoutNode, so the per-node state below is held once there. The real measure policy measures Compose's own
 * measurables, which a pass delegate of the code's is not: a policy asked by one refuses.
 */

/** Compose's Measurable as the pass delegates name it. */
interface Measurable {
    fun minIntrinsicWidth(height: Int): Int
    fun maxIntrinsicWidth(height: Int): Int
    fun minIntrinsicHeight(width: Int): Int
    fun maxIntrinsicHeight(width: Int): Int
    fun measure(constraints: Long): MeasuredNode
}

/** LayoutNode's pass delegates' base: the owner's node measured (a Measurable) and placed (a MeasuredNode). */
abstract class BasePassDelegate(@JvmField val owner: NodeOwner) : MeasuredNode(), Measurable {
    @JvmField val placement = RegionPlacement()
    @JvmField var position = 0L

    abstract fun invalidateLookahead()

    abstract fun lookaheadMeasure(measurable: Measurable): Int

    fun updateConstraints(constraints: Long) = setConstraints(constraints)

    /** The size the policy measured. */
    fun applyResult(result: DirtyFlagSetter) = setSize(result.size)

    /** Placing keeps the position (the node draws nothing of its own). */
    override fun draw(position: Long, alpha: Float, consumer: ValueConsumer?) {
        this.position = position
    }
}

/** A measure result: the packed size. */
class DirtyFlagSetter(@JvmField val size: Long)

/** The measurements the lookahead pass recorded, by measurable. */
class RegionPlacement {
    @JvmField val measured = HashMap<Measurable, Int>()

    fun recordMeasurement(value: Int, measurable: Measurable) {
        measured[measurable] = value
    }
}

enum class LookaheadMode { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }
enum class UsageState { InMeasureBlock, InLayoutBlock, NotUsed }

class LookaheadPass {
    @JvmField var mode = LookaheadMode.Idle
    @JvmField var dirty = false
    @JvmField var needsRemeasure = false
}

/** The lookahead flags and the sizes measured in it, by measurable. */
class LookaheadFlags {
    @JvmField var measuring = false
    @JvmField var ready = false
    @JvmField var pending = false
    @JvmField val cache = HashMap<Any?, Int>()
}

class MeasureState {
    @JvmField var placed = false
}

class NodeState {
    @JvmField var measureState: MeasureState? = null
}

/** A node's layout state: its pass, flags and use by its parent. */
class LookaheadState {
    @JvmField val pass = LookaheadPass()
    @JvmField val flags = LookaheadFlags()
    @JvmField var usage = UsageState.NotUsed
    private val nodeState = NodeState()

    fun getNodeState() = nodeState

    /** Marks the lookahead for a remeasure. */
    fun invalidate() {
        pass.needsRemeasure = true
    }

    /** A lookahead measure: the flags are ready and nothing waits for a remeasure. */
    fun measure() {
        flags.ready = true
        pass.needsRemeasure = false
    }
}

class LayoutHolder {
    @JvmField val state = LookaheadState()
}

/** A node's intrinsics policy: the measure policy and the node it measures. */
class MeasureHolder(private val measure: ComposeLayoutMeasure, @JvmField val node: Any?) {
    fun getMeasure() = measure
}

/** A node's value holder (the node's measure scope). */
class DirtyFlags(@JvmField var value: Any?)

/** A node's children. */
class NodeList(@JvmField val nodes: Array<Any?>, @JvmField val size: Int)
