package unnamed

/**
 * Hands a decompiled composable lambda (a Java FunctionN that casts its composer argument to the stand-in
 * [Composer]) to real Compose: the real composer that Compose passes is wrapped on the way in, and so is a layout
 * scope passed as the receiver ([Scope]).
 */
class WrappingLambda(@JvmField val block: Any) :
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?>,
    Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Any?, changed: Any?): Any? = (block as Function2<Any?, Any?, Any?>)(Composer.wrap(c), changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, c: Any?, changed: Any?): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>)(Scope.of(a), Composer.wrap(c), changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, c: Any?, changed: Any?): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>)(Scope.of(a), b, Composer.wrap(c), changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, d: Any?, c: Any?, changed: Any?): Any? =
        (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)(a, b, d, Composer.wrap(c), changed)

    override fun equals(other: Any?) = other is WrappingLambda && other.block === block
    override fun hashCode() = System.identityHashCode(block)

    companion object {
        /** [content] as real Compose calls it: a [ks0] or a real lambda as it is, a decompiled one wrapped. */
        @JvmStatic
        fun adapt(content: Any?): Any? = when (content) {
            null, is ks0, is WrappingLambda -> content
            is androidx.compose.runtime.internal.ComposableLambda -> content
            else -> WrappingLambda(content)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun content(content: Any?): @androidx.compose.runtime.Composable () -> Unit =
            adapt(content) as @androidx.compose.runtime.Composable () -> Unit
    }
}
