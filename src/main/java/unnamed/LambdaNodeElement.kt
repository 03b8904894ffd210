/*
 * Builds a LambdaNode holding the given ValueConsumer and re-points existing nodes on update;
 * equality compares the lambda by identity, so a new lambda instance counts as a changed element.
 */
package unnamed

internal class LambdaNodeElement(
    val lambda: ValueConsumer,
) : ModifierNodeElement<ModifierNode2>() {

    override fun create(): ModifierNode2 {
        val node = LambdaNode()
        node.target = lambda
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LambdaNodeElement) {
            return false
        }
        val lambda = other.lambda
        return this.lambda === lambda
    }

    override fun update(node: ModifierNode2) {
        (node as LambdaNode).target = lambda
    }

    override fun hashCode(): Int {
        return lambda.hashCode()
    }
}
