@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.text.modifiers.SelectionController
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints

// Compose foundation's annotated text node as TextAnnotatedElement (TextAnnotatedStringElement) sets it (composelib).

/** Whether two styles lay text out alike (TextStyle.hasSameLayoutAffectingAttributes). */
fun TextStyle.hasSameLayoutAs(other: TextStyle) = hasSameLayoutAffectingAttributes(other)

/**
 * foundation's TextAnnotatedStringNode under the code's name: it holds what its element sets and hands it to the real
 * node, which lays out, draws and describes the text. The code's colour callback takes a value and returns nothing, so
 * it is no ColorProducer and is only held.
 */
class TextAnnotatedNode : RealNodeHolder(), LayoutModifierNode, DrawModifierNode, SemanticsModifierNode {
    var text = AnnotatedString("")
        set(value) { field = value; sync() }
    var style = TextStyle.Default
        set(value) { field = value; sync() }
    private var resolver: FontFamily.Resolver? = null
    var fontFamilyResolver: FontFamily.Resolver
        get() = resolver!!
        set(value) { resolver = value; sync() }
    var onTextLayout: ((TextLayoutResult) -> Unit)? = null
        set(value) { field = value; sync() }
    var overflow = TextOverflow.Clip
        set(value) { field = value; sync() }
    var softWrap = true
        set(value) { field = value; sync() }
    var maxLines = Int.MAX_VALUE
        set(value) { field = value; sync() }
    var minLines = 1
        set(value) { field = value; sync() }
    var placeholders: List<AnnotatedString.Range<Placeholder>>? = null
        set(value) { field = value; sync() }
    var onPlaceholderLayout: ((List<Rect?>) -> Unit)? = null
        set(value) { field = value; sync() }
    var selectionController: SelectionController? = null
        set(value) { field = value; sync() }
    var color: ((Any?) -> Unit)? = null

    /** The substituted (translated) text the real node may show; the element drops it when the text changes. */
    var textSubstitution: Any? = null

    /** The semantics last built for the text; the real node builds them, so none is kept here. */
    val cachedSemantics: Any? get() = null

    /** The layout inputs as the element last handed them on (the real node keeps its own layout cache). */
    val layoutCache = TextLayoutInputs()

    override fun realElement(): Modifier = TextAnnotatedStringElement(text, style, fontFamilyResolver, onTextLayout, overflow, softWrap,
        maxLines, minLines, placeholders, onPlaceholderLayout, selectionController, null)

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    override fun ContentDrawScope.draw() = drawContent()

    override fun SemanticsPropertyReceiver.applySemantics() {}
}

/** The inputs of a text layout as TextAnnotatedElement records them, with its state bits and cached results. */
class TextLayoutInputs {
    var text: AnnotatedString? = null
    var style: TextStyle? = null
        private set
    var fontFamilyResolver: FontFamily.Resolver? = null
    var overflow = TextOverflow.Clip
    var softWrap = true
    var maxLines = Int.MAX_VALUE
    var minLines = 1
    var placeholders: List<AnnotatedString.Range<Placeholder>>? = null
    var selectionController: SelectionController? = null
    var stateBits = 0L
    var cachedIntrinsics: Any? = null
    var cachedLayout: TextLayoutResult? = null
    var cachedHeight = -1
    var cachedHeightForWidth = -1
    var lastLayoutInput: Any? = null

    fun updateStyle(style: TextStyle) { this.style = style }
}
