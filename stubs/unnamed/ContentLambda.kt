package unnamed

/**
 * A composable content lambda with a receiver (a Function3: receiver, composer, changed) under the name
 * ContentLambda; ContentLambda(key, tracked, block) makes the composable lambda itself ([ks0]).
 */
interface ContentLambda : Function3<Any?, Any?, Any?, Any?> {
    companion object {
        @JvmStatic
        operator fun invoke(key: Int, tracked: Boolean, block: Any) = ks0(key, tracked, block)
    }

    /** Composes the lambda with a receiver scope. */
    fun render(scope: Any?, composer: Any?, changed: Int): Any? = invoke(scope, composer, changed)
}
