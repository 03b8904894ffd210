package unnamed

import android.content.res.Resources

/** The page's context as [FollowToggleAction] hands it on: the profile's name, as the follow click holds it (nothing reads it in the tree). */
typealias ProfileContext = String

/** The loader of a profile's counts (posts, likes, followers, following). */
typealias ProfileLoader = ProfileStatsLoader

/**
 * Loads another user's profile page again after a failed follow or unfollow (roles guessed from
 * [FollowToggleAction]'s states): the profile into [headerState], the server's follow flag into
 * [contentState], the counts from [loader] into [countsState] when [reloadCounts], the track count into
 * [extraState]. A part that fails keeps its old value.
 */
suspend fun reloadProfile(
    repository: ProfileRemote, profileId: String, reloadCounts: Boolean, context: ProfileContext, headerState: jf4<Any?>,
    contentState: jf4<Any?>, countsState: jf4<Any?>, loader: ProfileLoader, extraState: jf4<Any?>,
) {
    runCatching { InterestRepository.fetchProfileById(profileId) }.onSuccess { if (it != null) headerState.value = it }
    runCatching { InterestRepository.isFollowing(profileId) }.onSuccess { contentState.value = it }
    if (reloadCounts) runCatching { loader.loadCounts() }.onSuccess { countsState.value = it }
    runCatching { InterestRepository.fetchTrackCount(profileId) }.onSuccess { extraState.value = it }
}

/** The retry offered after a failed [FollowToggleAction]: sets the flag again, clears the message and repeats the request. */
class FollowRetryAction(
    private val scope: f11, private val followState: jf4<Any?>, private val errorMessageState: jf4<Any?>, private val headerState: jf4<Any?>,
    private val contentState: jf4<Any?>, private val countsState: jf4<Any?>, private val extraState: jf4<Any?>,
    private val errorActionState: jf4<Any?>, private val loader: ProfileLoader, private val profileContext: ProfileContext,
    private val repository: ProfileRemote, private val resources: Resources, private val profileId: String, private val follow: Boolean,
    private val reloadFlag: Boolean,
) : ValueProvider {
    override fun newValue(): Any? {
        followState.value = follow
        errorMessageState.value = null
        errorActionState.value = null
        v47.W(scope, null, null, FollowToggleAction(repository, profileId, follow, resources, followState, reloadFlag, profileContext,
            headerState, contentState, countsState, loader, extraState, scope, errorActionState, errorMessageState, null), 3)
        return Unit
    }
}
