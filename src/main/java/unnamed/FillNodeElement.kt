/*
 * Describes a layout node of type ja fixed to horizontal orientation, building it in e and pushing
 * alignment and the fill flag into an existing node in g.
 */
package unnamed

private class FillNodeElement<T>(
    @JvmField val alignment: va,
    @JvmField val fillEnabled: Boolean
) : ya4<ja>() {
    override fun e(): ja =
        ja(zy2.c, fillEnabled, null, nq4.Horizontal).apply {
            Z = alignment
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FillNodeElement<*>) return false
        // Alignment is compared by identity, so a distinct but equal alignment instance makes two
        // elements unequal; g then compares with != and skips o1 when the values match.
        if (alignment !== other.alignment) return false
        return fillEnabled == other.fillEnabled
    }

    override fun g(node: ja) {
        var invalidate = false
        if (node.Z != alignment) {
            node.Z = alignment
            node.o1()
            invalidate = true
        }
        val o = nq4.Horizontal
        if (node.G !== o) {
            node.G = o
            invalidate = true
        }
        node.l1(node.H, fillEnabled, null, o, invalidate)
    }

    override fun hashCode(): Int {
        val result = alignment.hashCode() * 31
        return mr4.d((nq4.Horizontal.hashCode() + result) * 31, 28629151, fillEnabled)
    }
}
