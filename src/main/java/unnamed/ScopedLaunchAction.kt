/*
 * Invokes block once with a q75 built from state and the receiving scope's coroutineContext, and
 * finishes when block does. The resumed flag keeps a resumption from calling block a second time.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs [block] once with a [q75] built from [state] and the launching scope's coroutine context.
 */
class ScopedLaunchAction(
    val block: zd2,
    val state: jf4<Any?>,
    oz: oz0<Any?>,
    val kind: Byte,
) : bp6(2, oz), zd2 {
    var resumed: Boolean = false
    var receiver: Any? = null

    /**
     * Any kind other than 0 becomes 1 in the copy.
     */
    override fun create(o: Any?, oz: Continuation<*>): oz0<Any?> =
        ScopedLaunchAction(block, state, oz0.of(oz as kotlin.coroutines.Continuation<Any?>), if (kind.toInt() == 0) 0.toByte() else 1.toByte())
            .also { it.receiver = o }

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as f11, o1 as oz0<*>) as ScopedLaunchAction).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(o: Result<Any?>): Any? {
        c62.Z(o)
        // A resumption only means block finished, so nothing runs again.
        if (resumed) return Unit
        val producerScope = q75(state, (receiver as f11).coroutineContext)
        // Set before invoking block so that a suspended block isn't restarted on resume.
        resumed = true
        val suspended = COROUTINE_SUSPENDED
        if (block.invoke(producerScope, this) === suspended) return suspended
        return Unit
    }
}
