/*
 * Launches the coroutines behind post and profile actions: loading state, starting a video call,
 * reading and setting follow status, and toggling whether a post is hidden on the profile. Each
 * function returns at once and does its work in a coroutine of the given scope, reporting results
 * by writing MutableState values. Failures from the remote calls are caught with runCatching and
 * turned into fallback state or a message string. PostActionLambda wraps two of these launches as
 * suspend lambdas.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import com.evmevia.app.core.model.Profile
import com.evmevia.app.feature.call.CallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

fun launchLoadState(
    scope: CoroutineScope,
    flag: Boolean,
    loader: ContentLoader,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    id: String,
    fourthState: MutableState<*>,
) {
    scope.launch {
        loadState(firstState, secondState, thirdState, fourthState, loader, id, flag)
    }
}

fun launchVideoCall(
    scope: CoroutineScope,
    profile: Profile,
    context: Context,
    checkMutualFollow: suspend () -> Boolean,
    showNotMutual: MutableState<Boolean>,
) {
    scope.launch {
        val canDial = true
        // A failed check yields null, which like false leads to NotMutual rather than dialing.
        val mutual = runCatching {
            checkMutualFollow()
        }.getOrNull()
        val dial = if (!canDial || mutual != true) DialBehaviour.NotMutual else DialBehaviour.Dial
        when (dial) {
            DialBehaviour.Dial -> {
                // A missing username is passed to the call screen as an empty string.
                val uname = profile.username.orEmpty()
                context.startActivity(CallActivity.createIntent(context, profile.profileId, uname, CallType.Video))
            }
            DialBehaviour.NotMutual -> showNotMutual.value = true
        }
    }
}

fun launchFollowStateCheck(
    scope: CoroutineScope,
    currentUserId: String?,
    isMine: Boolean,
    repository: ProfileRemote,
    post: Post,
    isFollowing: MutableState<Boolean>,
) {
    scope.launch {
        // When currentUserId is null or isMine is set, nothing is read and isFollowing keeps its
        // value.
        if (currentUserId == null || isMine) return@launch
        val result = runCatching {
            repository.isFollowing(post.profileId)
        }
        // A failed lookup reports not following.
        isFollowing.value = result.getOrDefault(false)
    }
}

fun launchFollowUpdate(
    scope: CoroutineScope,
    repository: ProfileRemote,
    post: Post,
    follow: Boolean,
    resources: Resources,
    isFollowing: MutableState<Boolean>,
    followError: MutableState<String?>,
) {
    scope.launch {
        runCatching {
            repository.setFollowing(post.profileId, follow)
        }.onFailure {
            // On failure isFollowing is set back to the opposite of the requested state, e.g. a
            // failed follow=true leaves it false, and the matching error text goes into
            // followError.
            isFollowing.value = !follow
            followError.value = resources.getString(if (follow) R.string.pf_follow_failed else R.string.pf_unfollow_failed)
        }
    }
}

fun launchPostVisibilityToggle(
    scope: CoroutineScope,
    post: Post,
    resources: Resources,
    toastMessage: MutableState<String?>,
    favoritePosts: MutableState<List<Post>>,
    posts: MutableState<List<Post>>,
) {
    scope.launch {
        val postId = post.id
        // A null profileHidden counts as visible, so the toggle then hides the post: null gives
        // wasHidden false and nextHidden true.
        val wasHidden = post.profileHidden == true
        val nextHidden = !wasHidden
        runCatching {
            PostRepository.setPostProfileHidden(postId, nextHidden)
        }.onSuccess {
            val msgId = if (nextHidden) R.string.pv_hidden_toast else R.string.pv_shown_toast
            toastMessage.value = resources.getString(msgId)
            // Both lists get the same change, copying only the entries whose id matches; other
            // entries keep their identity.
            favoritePosts.value = favoritePosts.value.map { p ->
                if (p.id == postId) p.copy(profileHidden = nextHidden) else p
            }
            posts.value = posts.value.map { p ->
                if (p.id == postId) p.copy(profileHidden = nextHidden) else p
            }
        }.onFailure {
            toastMessage.value = resources.getString(R.string.pv_failed)
        }
    }
}

/**
 * The suspend lambdas these functions launch, under the one name the Java callers build them by:
 * BadgeActionLauncher kind 0 launchLoadState's, ActionLauncher kind 2 launchFollowUpdate's. Each
 * constructor takes its function's values in their order and a continuation (null); launched, it
 * runs the function in the scope it is launched in.
 */
class PostActionLambda private constructor(private val start: (CoroutineScope) -> Unit) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is accepted but not used.
     */
    constructor(flag: Boolean, loader: ContentLoader, firstState: MutableState<*>, secondState: MutableState<*>, thirdState: MutableState<*>,
                id: String, fourthState: MutableState<*>, continuation: Continuation<*>?) :
        this({ launchLoadState(it, flag, loader, firstState, secondState, thirdState, id, fourthState) })

    constructor(repository: ProfileRemote, post: Post, follow: Boolean, resources: Resources, isFollowing: MutableState<Boolean>,
                followError: MutableState<String?>, continuation: Continuation<*>?) :
        this({ launchFollowUpdate(it, repository, post, follow, resources, isFollowing, followError) })

    /**
     * start launches a new coroutine in scope, so invoke returns without waiting for the action to
     * finish.
     */
    override suspend fun invoke(scope: CoroutineScope) = start(scope)
}
