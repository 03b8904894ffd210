/*
 * Carries a weight and a fill flag into a tj3 node, setting both on creation in e and again on
 * every update in g.
 */
package unnamed

class WeightElement(
    @JvmField val weight: Float,
    @JvmField val fill: Boolean
) : ya4<tj3>() {

    override fun e() = tj3().apply {
        E = weight
        F = fill
    }

    /**
     * Both fields are overwritten without checking whether they changed.
     */
    override fun g(node: tj3) {
        node.E = weight
        node.F = fill
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? WeightElement ?: return false

        return weight == otherElement.weight &&
            fill == otherElement.fill
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + fill.hashCode()
        return result
    }
}
