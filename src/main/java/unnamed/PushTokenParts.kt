package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The repository the push-token report goes through: MultiKindPolicy. */
typealias AppealRepository = MultiKindPolicy

/** A call push token is registered only in the shape [TokenPatterns.CALL_TOKEN]. */
fun MultiKindPolicy.Companion.isEnabled(token: String): Boolean = TokenPatterns.CALL_TOKEN.matches(token)

/**
 * Repository actions launched by the code (merged lambdas); kind 7 registers a call push token (then it is
 * UsageReporter's last reported one),
 * kind 25 (MeScreen.openCrowd) puts the crowd of the post [value] in the state [version].
 */
class SuspendActionLambda(
    private val repository: Any,
    private val value: String,
    private val version: Any?,
    completion: Continuation<*>?,
    private val kind: Byte,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = suspend {
        if (kind.toInt() == 25) (version as MutableState).value = (repository as PostRepository).fetchCrowdGroup(value)
        else {
            (repository as MultiKindPolicy).registerCallPushToken(value, version as String)
            UsageReporter.lastReported = value
        }
    }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
