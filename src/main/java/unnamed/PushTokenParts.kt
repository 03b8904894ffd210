package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The repository the push-token report goes through: MultiKindPolicy. */
typealias AppealRepository = MultiKindPolicy

/** A call push token is registered only in the shape [TokenPatterns.CALL_TOKEN]. */
fun MultiKindPolicy.Companion.isEnabled(token: String): Boolean = TokenPatterns.CALL_TOKEN.matches(token)

/** Repository actions launched by the code (merged lambdas); kind 7 registers a call push token. */
class SuspendActionLambda(
    private val repository: MultiKindPolicy,
    private val value: String,
    private val version: String,
    completion: Continuation<*>?,
    private val kind: Byte,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { repository.registerCallPushToken(value, version) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
