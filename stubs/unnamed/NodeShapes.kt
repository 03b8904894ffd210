package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics

// Modifier nodes that the code's small elements make, under the code's names (composelib). No caller makes
// these elements yet: the nodes hold what their elements hand them, and the semantics node hands on to Compose's.

/** Compose's Modifier.Node as a class the code's elements and Java nodes name. */
abstract class ModifierNode2 : Modifier.Node() {
    /** What ResultCaptureFunction kind 4 reads of the node's layout (a LayoutNode's dirty flag). */
    @JvmField val layoutNode = NodeLayoutState()
}

/** The value an element hands its SourceNode (NodeElement names it so; ValueNodeElement names it ValueConsumer). */
typealias ElementSource = ValueConsumer

/** A node that keeps the latest source of its element (NodeElement and ValueNodeElement). */
class SourceNode : ModifierNode2() {
    lateinit var source: ElementSource
}

/** Redoes a node's work after its element changed it: a SourceNode draws and measures nothing of its own. */
object NodeUpdates {
    @JvmStatic fun invalidate(node: SourceNode) {}
}

/** A node that keeps the latest target of its LambdaNodeElement. */
class LambdaNode : ModifierNode2() {
    lateinit var target: ValueConsumer
}

/**
 * A node that keeps its element's callback: a ValueConsumer (CallbackElement), a click lambda (CallbackElement2),
 * or a float callback that is handed [value] when it changes (CallbackElement3).
 */
class CallbackNode() : Modifier.Node() {
    constructor(callback: (Float) -> Unit) : this() { this.callback = callback }

    var callback: Any? = null
    var onClick: (Any?) -> Unit = {}
    var value = 0f

    /** Takes a new click lambda: nothing is cached from the old one. */
    fun refresh() {}
}

/** A node that keeps the key of its KeyedNodeElement. */
internal class KeyedNode(var key: NodeKey?) : Modifier.Node() {
    fun updateKey(key: NodeKey?) { this.key = key }
}

/** Compose's SemanticsPropertyReceiver as the code's semantics lambdas take it, with the node's two flags. */
class SemanticsConfig(receiver: SemanticsPropertyReceiver = SemanticsConfiguration()) :
    SemanticsPropertyReceiver by receiver {
    var mergeDescendants = false
    var clearingSemantics = false
}

/** An element that gives the semantics its node sets. */
interface SemanticsProvider {
    fun semanticsConfig(): SemanticsConfig
}

/** Compose's CoreSemanticsModifierNode under the code's name: the real node comes from Modifier.semantics. */
class CoreSemanticsNode(
    private val mergeDescendants: Boolean,
    private val clearingSemantics: Boolean,
    properties: (SemanticsConfig) -> Unit,
) : ElementNode() {
    var properties = properties
        set(value) { field = value; sync() }

    override fun realElement() =
        if (clearingSemantics) Modifier.clearAndSetSemantics { properties(SemanticsConfig(this)) }
        else Modifier.semantics(mergeDescendants) { properties(SemanticsConfig(this)) }
}

/**
 * Compose foundation's padding node for four sides (PaddingElement's), in dp: the child is measured inside the
 * padding and placed at its start and top; isSet places it relative to the layout direction.
 */
class SidesPaddingNode : ModifierNode2(), LayoutModifierNode {
    var start = 0f
    var top = 0f
    var end = 0f
    var bottom = 0f
    var isSet = true

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val left = Dp(start).roundToPx()
        val above = Dp(top).roundToPx()
        val horizontal = left + Dp(end).roundToPx()
        val vertical = above + Dp(bottom).roundToPx()
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))
        return layout(constraints.constrainWidth(placeable.width + horizontal), constraints.constrainHeight(placeable.height + vertical)) {
            if (isSet) placeable.placeRelative(left, above) else placeable.place(left, above)
        }
    }
}

/** Compose foundation's Indication (what draws a press) under the name ClickableElement gives it. */
typealias Indication = androidx.compose.foundation.Indication

/**
 * The node a ClickableElement makes, under the code's name: the real node is Compose foundation's clickable
 * (enabled, its indication where that is a node factory, calling [clickHandler]); the shape and the focus and
 * hover flags are held as the element gives them.
 */
class ClickableNode(
    enabled: Boolean,
    private var indication: Indication?,
    private var focusable: Boolean,
    private var hoverable: Boolean,
    private var shape: Shape,
    var onClick: () -> Unit,
) : RealNodeHolder() {
    var enabled = enabled
    private var interactionSource: MutableInteractionSource? = null
    private var role: Role? = null

    /** What the real clickable calls: the latest onClick. */
    val clickHandler: () -> Unit = { onClick() }
    private var handler = clickHandler

    fun update(
        indication: Indication?, interactionSource: MutableInteractionSource?, focusable: Boolean, hoverable: Boolean,
        role: Role?, shape: Shape, onClick: () -> Unit,
    ) {
        this.indication = indication
        this.interactionSource = interactionSource
        this.focusable = focusable
        this.hoverable = hoverable
        this.role = role
        this.shape = shape
        handler = onClick
        sync()
    }

    /** Hands a changed enabled flag on to the real node. */
    fun invalidate() = sync()

    override fun realElement() =
        Modifier.clickable(interactionSource, indication as? IndicationNodeFactory, enabled, null, role, handler)
}

object NodeInvalidator {
    @JvmStatic fun invalidate(node: ClickableNode) = node.invalidate()
}

/** The value a ValueHolderElement hands its node; nothing else in the tree names it. */
interface NodeValue

/** A node that keeps its ValueHolderElement's value; onValueChanged is told of a change, and nothing here is drawn from it. */
class ValueHolderNode : Modifier.Node() {
    lateinit var value: NodeValue
    fun onValueChanged() {}
}

/** The source and target a ParameterizedElement hands its node; nothing else in the tree names them. */
interface StateSource
interface StateTarget

/** A node that keeps its ParameterizedElement's source and target; no real Compose node stands behind it. */
class ParameterizedNode : ElementNode() {
    lateinit var source: StateSource
    lateinit var target: StateTarget
    override fun realElement(): Modifier = Modifier
    override fun onAttach() {}
}

/** A node that keeps its SampleMapperElement's function; nothing else in the tree names it, and nothing is drawn from it. */
class SampleMapperNode : Modifier.Node() {
    lateinit var target: SampleMapper
}

/** The delegates a TextLayoutResultState holds (its items are TaskRunnable's Item); nothing in the tree reads one. */
interface Delegate

/** Compose's TraversableNode.TraverseDescendantsAction under the name TraversalControl. */
object TraversalControl {
    @JvmField val SkipSubtreeAndContinueTraversal = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
}
