/*
 * Holds a positive aspect ratio and copies it into an AspectRatioNode when the node is created and
 * again on each update; two elements are equal when their ratios are equal.
 */
package unnamed

internal class AspectRatioElement(
    val aspectRatio: Float,
) : ElementNodeElement() {
    init {
        // The negated comparison also rejects NaN, because NaN > 0 is false; 0 and -1.5 are
        // rejected as well.
        if (!(aspectRatio > 0.0f)) {
            ArgumentChecks.fail("aspectRatio $aspectRatio must be > 0")
        }
    }

    override fun createModifier(): ElementNode =
        AspectRatioNode().also { node -> node.aspectRatio = aspectRatio }

    override fun updateModifier(node: ElementNode) {
        (node as AspectRatioNode).aspectRatio = aspectRatio
    }

    override fun hashCode(): Int = aspectRatio.hashCode() * 31 + false.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        val element = other as? AspectRatioElement ?: return false
        return aspectRatio == element.aspectRatio
    }
}
