/*
 * Runs one fling as a suspendable state machine and writes its numeric result into
 * remainingVelocity.q. The first pass keeps the target in receiver and sets resumed before the
 * fling call, so that if the call suspends, the resumed pass reads the result from o.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Runs the node's resolved fling behavior with [velocity] and stores its result in [remainingVelocity]. */
class FlingStepAction(
    val node: ja,
    val remainingVelocity: ok5,
    val velocity: Float,
    oz: oz0<Any?>,
) : bp6(3, oz), be2 {
    var resumed: Boolean = false
    /**
     * Holds the sa scope on the first pass, then the ok5 target while the fling is suspended.
     */
    var receiver: Any? = null

    /**
     * Each call builds a fresh instance, so separate runs never share resumed or receiver.
     */
    override fun l(o: Any?, o1: Any?, o2: Any?): Any? =
        FlingStepAction(node, remainingVelocity, velocity, o2 as oz0<Any?>)
            .also { it.receiver = o as sa }
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val target: ok5
        val result = if (resumed) {
            target = receiver as ok5
            c62.Z(o)
            o.getOrThrow()
        } else {
            c62.Z(o)
            val scope = receiver as sa
            val step = ha(node, scope, 0.toByte())
            val flingBehavior = node.a0
            target = remainingVelocity
            // Both must be stored before the call, or a resumption would find neither the target
            // nor the right branch.
            receiver = target
            resumed = true
            val returned = flingBehavior.a(step, velocity, this)
            if (returned === COROUTINE_SUSPENDED) return returned
            returned
        }
        // A result that isn't a Number fails the cast here.
        target.q = (result as Number).toFloat()
        return Unit
    }
}
