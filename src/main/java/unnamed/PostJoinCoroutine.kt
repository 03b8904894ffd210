/*
 * Loads notification badges, crowd previews, penalty appeals and post joins into Compose
 * `MutableState` holders that the caller passes in, so the class itself keeps no state between
 * calls. Each loader wraps its repository calls in `runCatching`, which turns a failure into a
 * default value, a null or localized error text instead of an exception. Results that change
 * screen flow go back through callbacks: `onUpdate` for a new draft and `onJoined` for a
 * conversation id. `mutateExclusive` runs a block under a shared priority mutex and releases its
 * ownership claim however the block ends.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.chat.AppNotification
import com.evmevia.app.feature.chat.loadChatState
import com.evmevia.app.feature.compose.CrowdPreview
import com.evmevia.app.feature.penalty.ModerationStatus
import com.evmevia.app.feature.penalty.PenaltyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

class PostJoinCoroutine {
        suspend fun loadBadges(
            chatRepository: ChatRepository,
            badgeNotes: MutableState<List<AppNotification>>,
            unreadCount: MutableState<Int>,
            repository: SupabaseAppRepository,
            context: Context,
            messagesState: MutableState<Int>,
            messagesLoading: MutableState<Boolean>
        ) {
            // A failed fetch leaves an empty list rather than keeping the old badges; the request
            // is capped at 50 notifications.
            badgeNotes.value = runCatching { chatRepository.listNotifications(50) }.getOrDefault(emptyList())
            // This is a second fetch, so unread is counted only among those 50 and can differ from
            // `badgeNotes` if data changed between calls; for example, 3 entries with null
            // `readAt` give 3.
            unreadCount.value = runCatching {
                chatRepository.listNotifications(50).count { it.readAt == null }
            }.getOrDefault(0)
            loadChatState(repository, context, messagesState, messagesLoading)
        }
        suspend fun loadCrowd(p: GeoPoint?, draft: ComposeDraft, postRepository: PostRepository, app: Context, crowd: MutableState<CrowdPreview?>, onUpdate: (ComposeDraft) -> Unit) {
           // With no point, neither the crowd preview nor the draft is touched, so the previous
           // preview stays shown.
           if (p == null) return
            val preview = runCatching { postRepository.fetchCrowdPreview(p) }.getOrNull()
            // A failed fetch stores null, which clears any earlier preview.
            crowd.value = preview
            // A place name is looked up only when the draft has none, so a name already set is
            // never overwritten; the change reaches the caller as a copied draft through
            // `onUpdate`.
            if (draft.locationName == null) {
                val label = runCatching { SupabaseAppRepository.KIND_14.placeName(app, p) }.getOrNull()
                if (label != null) onUpdate(draft.copy(locationName = label))
            }
        }
        // Runs the block under the mutex after claiming it for a new owner tied to this scope's job.
        suspend fun <R> CoroutineScope.mutateExclusive(
            priority: MutationPriority,
            priorityMutex: PriorityMutex,
            block: suspend MutationScope.() -> R,
            receiver: MutationScope
        ): R {
            // The `!!` throws if the scope's context carries no `Job`.
            val owner = MutationOwner(priority, coroutineContext[Job]!!)
            priorityMutex.claim(owner)
            return priorityMutex.mutex.withLock {
                try {
                    receiver.block()
                } finally {
                    // This runs in `finally`, so ownership is dropped even when the block throws;
                    // `compareAndSet` clears it only if this owner still holds it, leaving a newer
                    // claimant in place.
                    priorityMutex.currentOwner.compareAndSet(owner, null)
                }
            }
        }
            suspend fun penaltyAppeal(repository: SupabaseAppRepository, resources: Resources, item: PenaltyItem, text: String, status: MutableState<String?>, loading: MutableState<ModerationStatus?>, error: MutableState<String?>) {
                // After a successful appeal it shows the done message and reloads penalty status;
                // on failure the message comes from `ModerationText`, and status is not reloaded.
                runCatching { repository.appealPenalty(item.id, text) }.onSuccess { status.value = resources.getString(R.string.pen_appeal_done); loadPenaltyStatus(repository, resources, loading, error) }.onFailure { err -> status.value = ModerationText.appealErrorMessage(resources, err) }
            }
        suspend fun reviewPost(
            onJoined: (String) -> Unit,
            postRepository: PostRepository,
            post: Post,
            resources: Resources,
            errorKey: String,
            loading: MutableState<Boolean>,
            error: MutableState<String?>,
            joinState: MutableState<Boolean>
        ) {
            loading.value = true
            runCatching { postRepository.joinPostGroup(post.id) }
                .onSuccess { result ->
                    if (result.state == "joined" || result.state == "member") {
                        result.conversationId?.let { onJoined(it) }
                    }
                }
                .onFailure { throwable ->
                    // Prefer the server's error code, then the exception message, then the generic text.
                    val serverError = ErrorMapper.fromThrowable(throwable) as? GenericApiError
                    // For example, an API error whose code is null maps "" to nothing, so the
                    // message "kicked by owner" then yields the kicked text; if neither matches,
                    // the reload string is shown.
                    error.value = serverError?.let { joinErrorText(it.code ?: "", resources) }
                        ?: joinErrorText(throwable.message ?: "", resources)
                        ?: resources.getString(R.string.reload)
                }
            // The join state is refreshed whether the join succeeded or failed.
            refreshJoinState(postRepository, errorKey, joinState)
            loading.value = false
        }
        /**
         * Matching is by substring and the first branch that matches wins.
         */
        private fun joinErrorText(text: String, resources: Resources): String? = when {
            text.contains("group_full") -> resources.getString(R.string.grp_full_error)
            text.contains("kicked") -> resources.getString(R.string.grp_kicked_error)
            text.contains("post_not_found") -> resources.getString(R.string.post_gone)
            else -> null
        }
    }
