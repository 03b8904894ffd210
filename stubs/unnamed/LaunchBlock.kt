package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Stands in for kotlin's SuspendLambda as a launched block `suspend CoroutineScope.() -> Unit` is
 * compiled (a Function2 of the scope and the continuation), for code that passes one to a Java-typed
 * launch (v47.W, CoroutineBuilders.launch): subclasses write [run].
 */
abstract class LaunchBlock : Function2<Any?, Any?, Any?> {
    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { run(scope as CoroutineScope) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
