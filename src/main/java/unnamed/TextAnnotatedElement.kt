/*
 * Describes an annotated-text modifier: create copies every parameter onto a fresh
 * TextAnnotatedNode, and update diffs each parameter against the node, writes only what changed,
 * and sorts the changes into text, layout, callback and draw-only groups. A text, layout or
 * callback change pushes the new values into the node's layoutCache and clears its cached results.
 * An attached node then has semantics, measurement and draw invalidated by group. Neither equals
 * nor hashCode uses selectionController.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.text.modifiers.SelectionController
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily.Resolver as FontFamilyResolver
import androidx.compose.ui.text.style.TextOverflow

/**
 * Element that creates/updates a [TextAnnotatedNode] in the tree.
 */
class TextAnnotatedElement(
  val text: AnnotatedString,
  val style: TextStyle,
  val fontFamilyResolver: FontFamilyResolver,
  val onTextLayout: ((TextLayoutResult) -> Unit)?,
  val overflow: TextOverflow,
  val softWrap: Boolean,
  val maxLines: Int,
  val minLines: Int,
  val placeholders: List<AnnotatedString.Range<Placeholder>>?,
  val onPlaceholderLayout: ((List<Rect?>) -> Unit)?,
  val selectionController: SelectionController?,
  val color: ((Any?) -> Unit)?,
) : ModifierNodeElement<TextAnnotatedNode>() {
  override fun create(): TextAnnotatedNode =
    TextAnnotatedNode().also {
      it.text = text
      it.style = style
      it.fontFamilyResolver = fontFamilyResolver
      it.onTextLayout = onTextLayout
      it.overflow = overflow
      it.softWrap = softWrap
      it.maxLines = maxLines
      it.minLines = minLines
      it.placeholders = placeholders
      it.onPlaceholderLayout = onPlaceholderLayout
      it.selectionController = selectionController
      it.color = color
    }

  override fun hashCode(): Int {
    var result = text.hashCode()
    result = 31 * result + style.hashCode()
    result = 31 * result + fontFamilyResolver.hashCode()
    result = 31 * result + (onTextLayout?.hashCode() ?: 0)
    result = 31 * result + overflow.hashCode()
    result = 31 * result + softWrap.hashCode()
    result = 31 * result + maxLines
    result = 31 * result + minLines
    result = 31 * result + placeholders.hashCode()
    result = 31 * result + (onPlaceholderLayout?.hashCode() ?: 0)
    // The colour term uses 29791, which is 31 cubed, as its multiplier instead of 31; a null
    // callback contributes 0.
    result = 29791 * result + (color?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextAnnotatedElement) return false
    // `selectionController` is not compared
    return (text == other.text &&
        style == other.style &&
        placeholders == other.placeholders &&
        fontFamilyResolver == other.fontFamilyResolver &&
        onTextLayout === other.onTextLayout &&
        color === other.color &&
        overflow == other.overflow &&
        softWrap == other.softWrap &&
        maxLines == other.maxLines &&
        minLines == other.minLines &&
        onPlaceholderLayout === other.onPlaceholderLayout)
  }

  override fun update(node: TextAnnotatedNode) {
    val oldStyle = node.style
    // Read before node.style is replaced below. A draw change needs a different style instance
    // whose span attributes differ outside layout; the same instance never counts.
    val isDrawChanged =
      style !== oldStyle && !style.spanStyle.hasSameNonLayoutAttributes(oldStyle.spanStyle)

    // Text counts as changed when either the characters or the annotations differ. For example,
    // the same string "Hi" with an added span gives isSameString true and isSameAnnotations false,
    // so isTextChanged is true.
    val isSameString = node.text.text == text.text
    val isSameAnnotations = node.text.annotations == text.annotations
    val isTextChanged = !(isSameString && isSameAnnotations)
    if (isTextChanged) {
      node.text = text
    }
    // textSubstitution is dropped only when the characters change; an annotation-only change keeps
    // it.
    if (!isSameString) {
      node.textSubstitution = null
    }

    // Compared against the old node.style before it is overwritten on the next line.
    var isLayoutChanged = !node.style.hasSameLayoutAs(style)
    node.style = style
    if (node.placeholders != placeholders) {
      node.placeholders = placeholders
      isLayoutChanged = true
    }
    if (node.minLines != minLines) {
      node.minLines = minLines
      isLayoutChanged = true
    }
    if (node.maxLines != maxLines) {
      node.maxLines = maxLines
      isLayoutChanged = true
    }
    if (node.softWrap != softWrap) {
      node.softWrap = softWrap
      isLayoutChanged = true
    }
    if (node.fontFamilyResolver != fontFamilyResolver) {
      node.fontFamilyResolver = fontFamilyResolver
      isLayoutChanged = true
    }
    if (node.overflow != overflow) {
      node.overflow = overflow
      isLayoutChanged = true
    }
    // A changed selectionController counts as a layout change here, even though equals ignores it.
    if (node.selectionController != selectionController) {
      node.selectionController = selectionController
      isLayoutChanged = true
    }

    var isCallbacksChanged = false
    // Callbacks are compared by reference, so a new lambda instance counts as changed even if it
    // behaves the same.
    if (node.onTextLayout !== onTextLayout) {
      node.onTextLayout = onTextLayout
      isCallbacksChanged = true
    }
    if (node.onPlaceholderLayout !== onPlaceholderLayout) {
      node.onPlaceholderLayout = onPlaceholderLayout
      isCallbacksChanged = true
    }
    if (node.color !== color) {
      node.color = color
      isCallbacksChanged = true
    }

    if (isTextChanged || isLayoutChanged || isCallbacksChanged) {
      // Style goes into the cache through updateStyle rather than by direct assignment.
      val cache = node.layoutCache
      cache.text = node.text
      cache.updateStyle(node.style)
      cache.fontFamilyResolver = node.fontFamilyResolver
      cache.overflow = node.overflow
      cache.softWrap = node.softWrap
      cache.maxLines = node.maxLines
      cache.minLines = node.minLines
      cache.placeholders = node.placeholders
      cache.selectionController = node.selectionController
      // Shifts the bits left by two and then sets bit 1, so 1 becomes 6.
      cache.stateBits = cache.stateBits shl 2 or 2L
      // clear cached data
      cache.cachedIntrinsics = null
      // The layout, intrinsics, heights and last input are reset together, so nothing computed
      // from the old values is kept.
      cache.cachedLayout = null
      cache.cachedHeight = -1
      cache.cachedHeightForWidth = -1
      cache.lastLayoutInput = null
    }

    // Only an attached node is invalidated
    if (node.isAttached) {
      // Semantics are invalidated on any text change, but on a draw-only style change only when
      // semantics were already cached.
      if (isTextChanged || (isDrawChanged && node.cachedSemantics != null)) {
        node.invalidateSemantics()
      }
      if (isTextChanged || isLayoutChanged || isCallbacksChanged) {
        node.invalidateMeasurement()
        node.invalidateDraw()
      }
      if (isDrawChanged) {
        node.invalidateDraw()
      }
    }
  }

}
