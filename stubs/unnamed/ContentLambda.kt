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

    /** The body under the name the profile header gives it (Content); an implementation gives this or invoke. */
    fun Content(scope: Any?, composer: Any?, flags: Any?): Any? = runWith(scope, composer, flags)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Content(p1, p2, p3)

    /** Composes the lambda with a receiver scope. */
    fun render(scope: Any?, composer: Any?, changed: Int): Any? = invoke(scope, composer, changed)

    /** The body of a three-argument suspend lambda under this name (CredentialCoroutine's: two arguments, then the continuation). */
    fun runWith(p1: Any?, p2: Any?, p3: Any?): Any? = throw UnsupportedOperationException("Content")
}
