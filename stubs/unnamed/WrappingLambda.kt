package unnamed

/**
 * Hands a decompiled composable lambda (a Java FunctionN that casts its composer argument to the stand-in
 * [Composer]) to real Compose: the real composer that Compose passes is wrapped on the way in, and so is a layout
 * scope passed as the receiver ([Scope]). Kotlin casts a function to its arity by the first FunctionN it
 * implements, so a block of arity 3 to 5 is handed on through [of], which answers a wrapper of that arity alone.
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

    private class Arity3(val w: WrappingLambda) : Function3<Any?, Any?, Any?, Any?> by w {
        override fun equals(other: Any?) = other is Arity3 && other.w == w
        override fun hashCode() = w.hashCode()
    }

    private class Arity4(val w: WrappingLambda) : Function4<Any?, Any?, Any?, Any?, Any?> by w {
        override fun equals(other: Any?) = other is Arity4 && other.w == w
        override fun hashCode() = w.hashCode()
    }

    private class Arity5(val w: WrappingLambda) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> by w {
        override fun equals(other: Any?) = other is Arity5 && other.w == w
        override fun hashCode() = w.hashCode()
    }

    companion object {
        /** [block] wrapped, as a function of its own arity. */
        @JvmStatic
        fun of(block: Any): Any = WrappingLambda(block).let {
            when (kotlin.jvm.internal.TypeIntrinsics.getFunctionArity(block)) {
                3 -> Arity3(it)
                4 -> Arity4(it)
                5 -> Arity5(it)
                else -> it
            }
        }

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
