/*
 * Runs a follow or unfollow request as a coroutine state machine with three labels. Label 0 makes
 * the repository call. Label 1 resumes after that call suspended. Label 2 resumes after a profile
 * reload. A successful request ends with no state changed. On failure, followState is reverted and
 * the profile is reloaded through v47.reloadProfile. Only after the reload finishes are an error
 * message and a FollowRetryAction published.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.res.Resources
import com.evmevia.app.R

/**
 * Follow / unfollow request for the profile page.
 *
 * When the request fails, [followState] is set to `!follow`, the page is reloaded and an error
 * message is published to [errorMessageState], and together with a [FollowRetryAction] to
 * [errorActionState].
 */
class FollowToggleAction(
  val repository: ProfileRemote,
  val profileId: String,
  val follow: Boolean,
  val resources: Resources,
  val followState: jf4<Any?>,
  val reloadFlag: Boolean,
  val profileContext: ProfileContext,
  val headerState: jf4<Any?>,
  val contentState: jf4<Any?>,
  val countsState: jf4<Any?>,
  val loader: ProfileLoader,
  val extraState: jf4<Any?>,
  val scope: f11,
  val errorActionState: jf4<Any?>,
  val errorMessageState: jf4<Any?>,
  oz: oz0<Any?>?,
) : bp6(2, oz), zd2 {
    /**
     * 0 is the first entry, 1 means the request suspended, and 2 means the reload suspended.
     */
    var label: Byte = 0
    var receiver: Any? = null

    /**
     * Copies every captured value into a new instance whose receiver is the launching scope.
     */
    override fun create(o: Any?, oz: Continuation<*>): oz0<Any?> =
        FollowToggleAction(
            repository, profileId, follow, resources, followState, reloadFlag, profileContext,
            headerState, contentState, countsState, loader, extraState, scope,
            errorActionState, errorMessageState, oz0.of(oz as kotlin.coroutines.Continuation<Any?>),
        ).also { it.receiver = o }

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as f11, o1 as oz0<*>) as FollowToggleAction).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Resuming after the reload means the request already failed, so the code goes straight to
        // building the error.
        if (label.toInt() == 2) {
            c62.Z(o)
        } else {
            val outcome: Any? = when (label.toInt()) {
                0 -> {
                    c62.Z(o)
                    try {
                        receiver = null
                        // Set before the call, so a suspended request resumes in branch 1 and
                        // isn't sent again.
                        label = 1
                        if (runWith(this) { repository.setFollowing(profileId, follow) } === suspended) return suspended
                        Unit
                    } catch (e: Throwable) {
                        gq5(e)
                    }
                }
                // An exception during resumption is caught just as in branch 0, so both paths feed
                // the same outcome check.
                1 -> try {
                    c62.Z(o)
                    Unit
                } catch (e: Throwable) {
                    gq5(e)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Returning here skips the revert, the reload and all error state.
            if (hq5.a(outcome) == null) return Unit

            // The requested value is undone. For example, a failed follow=true leaves followState
            // false.
            followState.value = !follow
            // Set before the reload so that resumption skips the request and outcome handling.
            label = 2
            if (v47.reloadProfile(
                    repository, profileId, reloadFlag, profileContext, headerState, contentState,
                    countsState, loader, extraState, this,
                ) === suspended
            ) return suspended
        }
        val message = resources.getString(
            if (follow) R.string.pf_follow_failed else R.string.pf_unfollow_failed
        )
        // Built from the same inputs as this action, so a retry repeats the same request for
        // profileId.
        val retry = FollowRetryAction(
            scope, followState, errorMessageState, headerState, contentState, countsState,
            extraState, errorActionState, loader, profileContext, repository, resources,
            profileId, follow, reloadFlag,
        )
        // The pair of message and retry is published before the plain message.
        errorActionState.value = ot4(message, retry)
        errorMessageState.value = message
        return Unit
    }
}
