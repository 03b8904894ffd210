/*
 * Sends a follow or unfollow request, and on failure sets the following flag to the opposite of
 * the request and moves the follower count back by one. It also installs a fresh FollowButtonState
 * built from the same states and shows a failure message.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import kotlinx.coroutines.CoroutineScope

class FollowToggle(private val repository: ProfileRemote, private val userId: String, private val follow: Boolean, private val resources: Resources, private val followingState: MutableState<Boolean>, private val followerCountState: MutableState<FollowerCount>, private val scope: CoroutineScope, private val actionState: MutableState<FollowButtonState>, private val messageState: MutableState<String?>) {
    suspend operator fun invoke() {
        // A successful call returns here, so every state write below happens only when
        // setFollowing throws.
        val failure = kotlin.runCatching { repository.setFollowing(userId, follow) }.exceptionOrNull() ?: return
        followingState.value = !follow
        followerCountState.value = followerCountState.value
            .let { count -> count.copy(count = maxOf(0, count.count + if (follow) -1 else 1)) }
        actionState.value = FollowButtonState(scope, followingState, messageState, actionState, followerCountState, repository, resources, userId, follow)
        messageState.value = resources.getString(if (follow) R.string.pf_follow_failed else R.string.pf_unfollow_failed)
    }
}
