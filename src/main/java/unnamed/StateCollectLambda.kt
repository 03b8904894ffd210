// RestrictedSuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

// Two restricted suspend lambdas running on an EventScope receiver; kind selects the body.
class StateCollectLambda(
    val target: Any?,
    completion: Continuation<Any?>?,
    val kind: Byte,
) : RestrictedSuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Holds the EventScope receiver passed to create; the loop in kind 1 reads it back after each
     * resume.
     */
    var receiver: Any? = null
    var resumed = false

    /**
     * Copies target and kind into a fresh instance and records the receiver on it; any kind other
     * than 0 becomes kind 1 with a Function1Holder target.
     */
    public override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        when (kind) {
            0.toByte() -> StateCollectLambda(
                target as StateKind,
                completion as Continuation<Any?>,
                0,
            ).also { it.receiver = value }
            else -> StateCollectLambda(target as Function1Holder, completion as Continuation<Any?>, 1).also {
                it.receiver = value
            }
        }

    /**
     * Starts a fresh instance with a Unit result; for kind 1 the caller always gets the suspension
     * marker, because that body only ends by suspending.
     */
    public override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        val scope = p1 as EventScope
        return when (kind) {
            0.toByte() -> (create(
                scope,
                p2,
            ) as StateCollectLambda).invokeSuspend(Result.success(Unit))
            else -> {
                (create(scope, p2) as StateCollectLambda).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0.toByte() -> {
                if (resumed) {
                    if (resumed) {
                        result.getOrThrow()
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                } else {
                    result.getOrThrow()
                    val scope = receiver as EventScope
                    val pass = target as StateKind
                    resumed = true
                    // Kind 0 passes the scope and target to EventAwaits.collect and returns what
                    // it returns; after a resume, the delivered value is returned.
                    EventAwaits.collect(scope, pass, this)
                }
            }
            else -> {
                val scope: EventScope
                var value: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the event arrives in result and enters the loop below just like
                    // one read directly.
                    scope = receiver as EventScope
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    scope = receiver as EventScope
                    receiver = scope
                    resumed = true
                    // Each wait asks for StateKind.Initial; a value returned without suspending is
                    // an event to handle at once.
                    value = scope.awaitEvent(StateKind.Initial, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reports every event to the callback until a wait suspends.
                do {
                    // The callback gets true when EventChecks.test rejects the event and false
                    // when it accepts it; the loop's only exit is suspension, so the body never
                    // completes normally.
                    val event = value as InputEvent
                    (target as Function1Holder).invoke(!EventChecks.test(event))
                    receiver = scope
                    // receiver and resumed are restored before each wait, so a resume lands in the
                    // branch that reads the next event.
                    resumed = true
                    value = scope.awaitEvent(StateKind.Initial, this)
                } while (value !== COROUTINE_SUSPENDED)
                COROUTINE_SUSPENDED
            }
        }
    }
}
