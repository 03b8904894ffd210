package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ModifierNodeElement

// Compose ui names as BorderElement uses them.

/** Stands in for Compose's ModifierNodeElement (an element that creates and updates its node). */
abstract class ModifierNodeElement2<N : Modifier.Node> : ModifierNodeElement<N>() {
    companion object {
        /** Modifier.testTag, as the region screen calls it. */
        @JvmStatic fun testTag(modifier: Modifier?, tag: String) = TestTags.testTag(modifier, tag)
    }
}

/** Stands in for Compose's Brush. */
typealias BrushSpec = androidx.compose.ui.graphics.Brush

/** Stands in for Compose foundation's border node: draws a [width]-px outline with [brush] over the content. */
class BorderNode : Modifier.Node(), DrawModifierNode {
    var brush: BrushSpec? = null
    var width: Float = 0f

    override fun ContentDrawScope.draw() {
        drawContent()
        val b = brush
        if (b != null && width > 0f) drawRect(b, style = Stroke(width))
    }
}
