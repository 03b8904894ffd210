package unnamed

import androidx.compose.runtime.Composer as RealComposer

/**
 * The composer ([Composer]) under its shrunk name pf2, with the shrunk method letters; [Composer.wrap] hands out
 * this class, so it is the one object behind every name of the composer.
 */
open class pf2(real: RealComposer) : ComposerRef(real), ComposerScope {
    @JvmField var S = false
    @JvmField var T = 0L

    /** The composition's coroutine context (applyCoroutineContext), as LaunchedEffectImpl ([ci3]) takes it. */
    @JvmField var R: w01? = null

    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun sync() { super.sync(); S = inserting; T = compoundKeyHash; if (R == null) R = ContextRef(real.applyCoroutineContext) }

    fun e0(key: Int): pf2 = startRestartGroup(key)
    fun v(): ScopeUpdate? = endRestartGroup()
    fun d0(key: Int) = startReplaceGroup(key)
    fun q(isNode: Boolean) = end(isNode)
    fun Z() = startDefaults()
    fun r() = endDefaults()
    fun C(): Boolean = getDefaultsInvalid()
    fun U(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(flags, parametersChanged)
    fun X() = skipToGroupEnd()
    fun R(): Any? = rememberedValue()
    fun m0(value: Any?) = updateRememberedValue(value)
    fun g(value: Any?): Boolean = changed(value)
    fun i(value: Any?): Boolean = changedInstance(value)
    fun e(value: Int): Boolean = changed(value)
    fun h(value: Boolean): Boolean = changed(value)
    fun h(value: Float): Boolean = changed(value)
    fun d(value: Float): Boolean = changed(value)
    fun k(local: Any?): Any? = consume(local)
    fun m(): PersistentCompositionLocalMap = currentCompositionLocalMap()
    fun g0() = startReusableNode()
    fun l(factory: Any?) = createNode(factory)
    fun p0() = useNode()

    /** ComposerImpl's internals that TaskDispatcher's kind 9 swaps around an initial composition: M = the
     * invalidation tracker, G = the content, o and v = group ints and provider entries, H = doCompose. */
    @JvmField var M = tu0()
    @JvmField var G: o86? = null
    @JvmField var o: IntArray? = null
    @JvmField var v: ie4? = null
    fun H(invalidations: Any?, content: Any?): Unit = throw UnsupportedOperationException("the composer's doCompose is not reachable through the wrapper")
}
