/*
 * Suspend helpers that run repository or callback calls and write the outcome into Compose
 * MutableState holders that the caller owns. Most calls are wrapped in runCatching, so a failure
 * becomes a fallback value or an error message instead of an exception. refreshVideo works out the
 * review status of the current video and falls back to checkVideo when it can't. The other
 * functions load chat, voice and note data, post a comment and save a password, each setting its
 * states in a fixed order.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.video.PostVideo
import com.evmevia.app.feature.video.VideoRejectInfo
import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import com.evmevia.app.feature.voice.VoiceGate
import java.util.ArrayList
import unnamed.ConversationSummary as Conversation

class VideoCheckCoroutine {
    companion object {
        /**
         * Success sets the flag to true and shows successText. Failure shows text and leaves the
         * flag as it was. The Result is returned, but refreshVideo ignores it.
         */
        @JvmStatic
        suspend fun checkVideo(
            xi: BadgeRepository,
            post: Post,
            successText: String,
            primaryState: MutableState<Boolean>,
            secondaryState: MutableState<String>,
            text: String,
        ): Result<Unit> =
            runCatching {
                xi.requestVideoCheck(post.id, "video")
            }.onSuccess {
                primaryState.value = true
                secondaryState.value = successText
            }.onFailure {
                secondaryState.value = text
            }
    }

    suspend fun loadVoiceState(
        rg: VoiceController,
        postId: String,
        kj: ChatRepository,
        conversationState: MutableState<Conversation?>,
        messagesState: MutableState<List<Any?>>,
        loadingState: MutableState<Boolean>,
        voiceGateState: MutableState<VoiceGate?>,
        stateValue: MutableState<Set<String>>,
    ) {
        // A failed chat call gives a null conversation or an empty message list. A failed markRead
        // is ignored.
        conversationState.value = runCatching { kj.loadConversation(postId) }.getOrNull()
        messagesState.value = runCatching { kj.loadMessages(postId) }.getOrDefault(emptyList())
        runCatching { kj.markRead(postId) }
        loadingState.value = true
        // These two voice fetches are not wrapped, so their exceptions reach the caller after
        // loadingState has already been set to true.
        voiceGateState.value = (rg as SupabaseVoiceRepository).fetchVoiceGate(postId)
        stateValue.value = (rg as SupabaseVoiceRepository).fetchHiddenVoices(postId)
    }

    suspend fun loadInterestNotes(
        postId: String?,
        viewerId: String?,
        firstCheck: suspend (String) -> Boolean,
        primaryState: MutableState<Boolean>,
        secondCheck: suspend (String) -> Boolean,
        secondaryState: MutableState<Boolean>,
        notes: InterestNoteRepository,
        notesState: MutableState<List<Any?>>,
    ) {
        // With no postId, every state stays untouched. With no viewerId, both checks still run but
        // notesState keeps its old list. A check that throws counts as false.
        if (postId == null) return
        primaryState.value = runCatching { firstCheck(postId) }.getOrDefault(false)
        secondaryState.value = runCatching { secondCheck(postId) }.getOrDefault(false)
        if (viewerId == null) return
        notesState.value = runCatching { notes.loadNotes(viewerId, postId) }.getOrDefault(emptyList())
    }

    suspend fun refreshVideo(
        lb: ReviewService?,
        messages: ArrayList<String>,
        primaryState: MutableState<PostVideo?>,
        secondaryState: MutableState<VideoRejectInfo?>,
        xi: BadgeRepository,
        post: Post,
        successText: String,
        activeState: MutableState<Boolean>,
        messageState: MutableState<String>,
        text: String,
    ) {
        val videoId = primaryState.value?.videoId
        val rejectInfo = secondaryState.value
        // Human-reviewed rejections and missing review data fall back to a new video check
        if (rejectInfo?.reasonSource == "human" || lb == null || videoId == null) {
            checkVideo(xi, post, successText, activeState, messageState, text)
            return
        }
        // Any status other than NotFound skips the new check and updates the message from the
        // messages list.
        val result = ReviewStatus.resolve(lb, videoId)
        when (result) {
            ReviewStatus.NotFound -> checkVideo(xi, post, successText, activeState, messageState, text)
            else -> {
                // Only Ok sets the active flag. Other statuses change just the message, or the
                // reject info as well in the Expired case.
                if (result == ReviewStatus.Ok) {
                    activeState.value = true
                }
                if (result == ReviewStatus.Expired) {
                    // Expired keeps every field of the current reject info but sets the appeal
                    // deadline to the Unix epoch. With no info yet, the VideoRejectInfo defaults are used.
                    val info = secondaryState.value ?: VideoRejectInfo()
                    secondaryState.value =
                        VideoRejectInfo(
                            notice = info.notice,
                            reasonSource = info.reasonSource,
                            reasonCode = info.reasonCode,
                            appealUntil = "1970-01-01T00:00:00Z",
                            appealed = info.appealed,
                        )
                }
                // The list is indexed by the enum's ordinal, so it needs one entry per
                // ReviewStatus constant, in declaration order.
                messageState.value = messages[result.ordinal]
            }
        }
    }

    suspend fun submitPost(
        xl: SubmissionRepository,
        post: Post,
        text: String,
        requestsState: MutableState<List<Any?>>,
        resources: Resources,
        textState: MutableState<String>,
        errorState: MutableState<String?>,
    ) {
        val postId = post.id
        // The previous comment list is kept whenever reloading fails, so a successful post never
        // clears what is shown.
        runCatching { xl.createComment(postId, text) }
            .onSuccess {
                // If reloading fails, the previous comment list stays.
                requestsState.value =
                    runCatching { xl.fetchComments(postId) }.getOrDefault(requestsState.value)
            }.onFailure {
                // The typed text is put back after a failed post, so the user can retry without
                // retyping it.
                textState.value = text
                errorState.value = errorMessage(resources, UiError.from(it))
            }
    }

    suspend fun updatePassword(
        saveValue: suspend (String) -> Unit,
        newValue: String,
        confirmValue: suspend (String) -> Unit,
        valueState: MutableState<String>,
        resources: Resources,
        profileEditor: ProfileEditor,
        messageState: MutableState<String?>,
        savingState: MutableState<Boolean>,
    ) {
        runCatching {
            saveValue(newValue)
            // This runs only after saveValue returns. It receives the current valueState, not
            // newValue.
            confirmValue(valueState.value)
        }.onSuccess {
            messageState.value = resources.getString(R.string.password_updated)
            profileEditor.newValue()
        }.onFailure {
            // On failure the message is set to the reload string, and profileEditor is not
            // updated.
            messageState.value = resources.getString(R.string.reload)
        }
        // The saving flag is cleared on both paths, after the message is set.
        savingState.value = false
    }
}
