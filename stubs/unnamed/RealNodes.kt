package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp

/** Compose's Modifier.Node as the code's elements name the node they make. */
typealias ModifierNode = Modifier.Node

/**
 * A node that Compose keeps private, under the name the code gives it: it holds the node's settings and hands
 * them to the real node, which the public modifier ([realElement]) makes and updates and this node delegates to.
 */
abstract class RealNodeHolder : DelegatingNode() {
    private var inner: Modifier.Node? = null

    abstract fun realElement(): Modifier

    @Suppress("UNCHECKED_CAST")
    private fun element() = realElement() as ModifierNodeElement<Modifier.Node>

    /** Hands changed settings on to the real node once it exists. */
    protected fun sync() {
        inner?.let { element().update(it) }
    }

    override fun onAttach() {
        if (inner == null) inner = delegate(element().create())
    }
}

/**
 * Compose's PainterNode (draws a painter, sized by its intrinsics) under the code's name. Its own measure and
 * draw pass the content through (the real node does the work), so that the element can invalidate it as such.
 */
class PainterNode : RealNodeHolder(), LayoutModifierNode, DrawModifierNode {
    var painter: Painter = ColorPainter(androidx.compose.ui.graphics.Color.Unspecified)
        set(value) { field = value; sync() }
    var sizeToIntrinsics = true
        set(value) { field = value; sync() }
    var alignment: Alignment = Alignment.Center
        set(value) { field = value; sync() }
    var contentScale: ContentScale = ContentScale.Inside
        set(value) { field = value; sync() }
    var alpha = 1f
        set(value) { field = value; sync() }
    var colorFilter: ColorFilter? = null
        set(value) { field = value; sync() }

    override fun realElement() = Modifier.paint(painter, sizeToIntrinsics, alignment, contentScale, alpha, colorFilter)

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    override fun ContentDrawScope.draw() = drawContent()
}

/** Compose's SizeNode (bounds on a layout's size, in dp; NaN leaves a bound open) under the code's name. */
class SizeNode : RealNodeHolder() {
    var minWidth = Float.NaN
        set(value) { field = value; sync() }
    var minHeight = Float.NaN
        set(value) { field = value; sync() }
    var maxWidth = Float.NaN
        set(value) { field = value; sync() }
    var maxHeight = Float.NaN
        set(value) { field = value; sync() }
    var enforceIncoming = true
        set(value) { field = value; sync() }

    override fun realElement() =
        if (enforceIncoming) Modifier.sizeIn(Dp(minWidth), Dp(minHeight), Dp(maxWidth), Dp(maxHeight))
        else Modifier.requiredSizeIn(Dp(minWidth), Dp(minHeight), Dp(maxWidth), Dp(maxHeight))
}

/** Dp equality of two dp values. */
object DpCompare {
    @JvmStatic fun equal(a: Float, b: Float) = Dp(a) == Dp(b)
}

/** Compose's ModifierNodeElement under the same name in this package. */
typealias ModifierNodeElement<N> = androidx.compose.ui.node.ModifierNodeElement<N>

/** Stands in for Compose's FocusRequester as the code holds one: the real requester and the nodes bound to it. */
class FocusRequester : Wrapped {
    override val real = androidx.compose.ui.focus.FocusRequester()
    val focusRequesterNodes = mutableListOf<FocusRequesterNode>()
}

/** Compose's FocusRequesterNode (binds a layout's focus target to a requester) under the code's name. */
class FocusRequesterNode : RealNodeHolder() {
    private var requester: FocusRequester? = null
    var focusRequester: FocusRequester
        get() = requester!!
        set(value) { requester = value; sync() }

    override fun realElement() = Modifier.focusRequester(focusRequester.real)

    override fun onAttach() {
        super.onAttach()
        focusRequester.focusRequesterNodes.add(this)
    }

    override fun onDetach() {
        focusRequester.focusRequesterNodes.remove(this)
    }
}

/**
 * Compose foundation's SelectableNode (a clickable that is selected or not) under the code's name; the real node
 * comes from Modifier.selectable. Its own semantics add nothing (the real node's carry the selection).
 */
class SelectableNode(
    private var interactionSource: MutableInteractionSource?,
    private var indication: Indication?,
    private var focusable: Boolean,
    private var enabled: Boolean,
    private var label: String?,
    private var role: Role?,
    private var onClick: () -> Unit,
) : RealNodeHolder(), SemanticsModifierNode {
    var selected = false
        set(value) { field = value; sync() }

    fun update(
        interactionSource: MutableInteractionSource?, indication: Indication?, focusable: Boolean, enabled: Boolean,
        label: String?, role: Role?, onClick: () -> Unit,
    ) {
        this.interactionSource = interactionSource
        this.indication = indication
        this.focusable = focusable
        this.enabled = enabled
        this.label = label
        this.role = role
        this.onClick = onClick
        sync()
    }

    override fun realElement() = Modifier.selectable(selected, interactionSource, indication, enabled, role, onClick)

    override fun SemanticsPropertyReceiver.applySemantics() {}
}

/** A node element whose node the code calls an ElementNode, made by createModifier and updated by updateModifier. */
abstract class ElementNodeElement : ModifierNodeElement<ElementNode>() {
    abstract fun createModifier(): ElementNode
    abstract fun updateModifier(node: ElementNode)
    final override fun create() = createModifier()
    final override fun update(node: ElementNode) = updateModifier(node)
}

/** A node that hands its settings to a real Compose node, under the name ElementNode. */
abstract class ElementNode : RealNodeHolder()

/** Compose foundation's AspectRatioNode (sizes a layout to a width/height ratio) under the code's name. */
class AspectRatioNode : ElementNode() {
    var aspectRatio = 1f
        set(value) { field = value; sync() }

    override fun realElement() = Modifier.aspectRatio(aspectRatio)
}

/** Kotlin's require failure (IllegalArgumentException) under the name ArgumentChecks. */
object ArgumentChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
