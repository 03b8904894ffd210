package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Stands in for Compose's ComposableLambdaImpl under its shrunk name ks0 (other names: ContentLambda's
 * constructor, ComposableBlock, SlotKey): it holds the real composable lambda made from the decompiled block and
 * takes the composer's stand-in or the real composer when it is invoked.
 */
open class ks0(@JvmField val lambda: ComposableLambda) : Wrapped, ComposableContent, ComposableSlot, unnamed.ComposableLambda,
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?>,
    Function5<Any?, Any?, Any?, Any?, Any?, Any?>, ContentSlot {
    constructor(key: Int, tracked: Boolean, block: Any) :
        this(composableLambdaInstance(key, tracked, WrappingLambda.of(block)))

    override val real: Any get() = lambda

    override fun invoke(c: Any?, changed: Any?): Any? = lambda.invoke(Composer.unwrap(c), changed as Int)
    override fun invoke(a: Any?, c: Any?, changed: Any?): Any? = lambda.invoke(a, Composer.unwrap(c), changed as Int)
    override fun invoke(a: Any?, b: Any?, c: Any?, changed: Any?): Any? =
        lambda.invoke(a, b, Composer.unwrap(c), changed as Int)
    override fun invoke(a: Any?, b: Any?, d: Any?, c: Any?, changed: Any?): Any? =
        lambda.invoke(a, b, d, Composer.unwrap(c), changed as Int)

    override fun equals(other: Any?) = other is ks0 && other.lambda === lambda
    override fun hashCode() = System.identityHashCode(lambda)

    override fun render(changed: Int, composer: Composer) { invoke(composer, changed) }
    override fun render(scope: Any?, composer: Composer, changed: Int) { invoke(scope, composer, changed) }
}
