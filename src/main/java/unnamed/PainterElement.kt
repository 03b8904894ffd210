/*
 * Describes a Compose modifier element that draws a painter with fixed intrinsic sizing; create
 * builds a PainterNode from the element's values and update copies them onto an existing node.
 * Measurement is invalidated only when intrinsic sizing was off or the painter's intrinsic size
 * changed, while draw is invalidated on every update.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement

/**
 * Modifier element that paints [painter], always sized to its intrinsics.
 */
private class PainterElement(
    private val painter: Painter,
    private val alignment: Alignment,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilter?,
) : ModifierNodeElement<PainterNode>() {

    override fun create(): PainterNode {
        val node = PainterNode()
        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter
        return node
    }

    override fun update(node: PainterNode) {
        // Remeasure unless the node already sized to intrinsics of the same size.
        val invalidateCache = !node.sizeToIntrinsics ||
                node.painter.intrinsicSize != painter.intrinsicSize
        // These writes must follow the check above, which compares against the painter still held
        // by the node.
        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter

        if (invalidateCache) {
            node.invalidateMeasurement()
        }
        // Draw is invalidated every time because alpha, color filter, alignment or painter may
        // differ even when the size does not.
        node.invalidateDraw()
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        // Stands for the constant sizeToIntrinsics flag; equals omits it because it is the same
        // for every instance.
        result = 31 * result + true.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    /**
     * Alpha is compared with compareTo, so two NaN alphas count as equal and 0f differs from -0f,
     * in step with Float.hashCode.
     */
    override fun equals(other: Any?): Boolean = this === other ||
            other is PainterElement &&
            painter == other.painter &&
            alignment == other.alignment &&
            contentScale == other.contentScale &&
            alpha.compareTo(other.alpha) == 0 &&
            colorFilter == other.colorFilter

    override fun toString(): String =
        "PainterElement(painter=" + painter + ", sizeToIntrinsics=true, alignment=" + alignment +
                ", contentScale=" + contentScale + ", alpha=" + alpha + ", colorFilter=" + colorFilter + ")"
}
