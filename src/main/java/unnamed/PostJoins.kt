package unnamed

import androidx.compose.runtime.MutableState
import com.evmevia.app.core.model.Comment
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.compose.CrowdGroup
import com.evmevia.app.feature.compose.CrowdPreview
import com.evmevia.app.feature.post.JoinResultDto
import com.evmevia.app.feature.video.PostVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The names the post screens give the post repository and their small helpers: joins to
// SubmissionRepository, which implements PostRepository.

/** The post calls the post screens make (PostLoader, PostJoinCoroutine, the crowd sheet); SubmissionRepository is the one. */
interface PostRepository {
    suspend fun fetchPostById(id: String): Post?
    suspend fun fetchComments(postId: String): List<Comment>
    suspend fun fetchLikeState(postId: String): Pair<Boolean, Boolean>
    suspend fun fetchCrowdPreview(center: GeoPoint): CrowdPreview?
    suspend fun joinPostGroup(postId: String): JoinResultDto
    suspend fun fetchPostGroupState(postId: String): PostGroupState?
    suspend fun setCrowdKeep(postId: String, keepUserIds: List<String>)
    suspend fun fetchCrowdGroup(postId: String): CrowdGroup?
    suspend fun updatePostMembership(table: String, postId: String, member: Boolean)

    companion object {
        @JvmStatic val instance: PostRepository get() = SubmissionRepository

        /** Hides the post from its author's profile, or shows it again (the post privacy call, MultiKindPolicy's). */
        suspend fun setPostProfileHidden(postId: String, hidden: Boolean) = AppealRepository.KIND_0.setPostProfileHidden(postId, hidden)
    }
}

/** The viewer's marks on a post (fetchLikeState): canLike is "liked", canShare is "favourited". */
typealias LikeState = Pair<Boolean, Boolean>
val LikeState.canLike: Boolean get() = first
val LikeState.canShare: Boolean get() = second

/** Reads the post's video row ([fetchPostVideo]); [mediaReady] tells whether the post has one. */
suspend fun ComposeTextStyles.loadMedia(repo: PostRepository, postId: String, mediaReady: MutableState<Boolean>) {
    mediaReady.value = fetchPostVideo(postId) != null
}

/** The post's video row (`post_videos` by post_id: ProfileFetchContinuation variant 0), which the card shows; null without one. */
suspend fun fetchPostVideo(postId: String): PostVideo? = runCatching {
    kotlinx.coroutines.coroutineScope {
        val scope = CoroutineScope.of(this)
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { ProfileFetchContinuation(postId, null, 0).invoke(scope, oz0.of(it)) } as PostVideo?
    }
}.getOrNull()

/** After a join attempt: the post's group state again (rpc post_group_state); [joined] is whether the viewer is in the group. */
suspend fun refreshJoinState(repository: PostRepository, postId: String, joined: MutableState<Boolean>) {
    val state = runCatching { repository.fetchPostGroupState(postId) }.getOrNull() ?: return
    joined.value = state.state == "member" || state.state == "owner"
}

/** The composer's draft of a new post (PostState; ComposeDraft is its other name): a picked video is [video], without photos. */
data class PostState(
    val title: String = "",
    val body: String? = null,
    val imageUris: List<android.net.Uri> = emptyList(),
    val locationName: String? = null,
    val tag: String? = null,
    val isPublic: Boolean = true,
    val video: FrameRequest? = null,
    val skipSubscribe: Boolean = false,
    val requestApproval: Boolean = false,
) {
    companion object {
        /** [state]'s copy with each field whose bit of [mask] is clear replaced (copy with defaults, as the video pick calls it). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun copyWith(state: PostState, title: String?, body: String?, imageUris: List<*>?, locationName: String?, tag: String?, isPublic: Boolean,
                     video: FrameRequest?, skipSubscribe: Boolean, requestApproval: Boolean, mask: Int): PostState {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return PostState(if (keep(0)) state.title else title.orEmpty(), if (keep(1)) state.body else body,
                if (keep(2)) state.imageUris else imageUris as List<android.net.Uri>, if (keep(3)) state.locationName else locationName,
                if (keep(4)) state.tag else tag, if (keep(5)) state.isPublic else isPublic, if (keep(6)) state.video else video,
                if (keep(7)) state.skipSubscribe else skipSubscribe, if (keep(8)) state.requestApproval else requestApproval)
        }
    }
}
typealias ComposeDraft = PostState

/** The text screening a post goes through before it is published or saved (the moderation service). */
object ContentService {
    /** TaskContinuation default case (kind 17): POSTs {action: "moderate", text}; (allowed, reason), a blank text or any failure allowed. */
    suspend fun moderate(text: String): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        val verdict = (TaskContinuation(text, null, 17) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(this) as ConversationPair
        (verdict.first as Boolean) to verdict.second as String?
    }

    /** A post's photo and its thumbnail uploaded (ImageUploader); its URL, or null when the upload fails. */
    suspend fun uploadImage(full: ByteArray, thumbnail: ByteArray?): String? = runCatching { ImageUploader.uploadWithThumbnail(full, thumbnail) }.getOrNull()
}

/** The value SettingUpdater's other kinds store (a selection made on the post and profile forms). */
interface SelectionValue

/** What the video call button does (launchVideoCall): dial, or tell that the follow is not mutual. */
enum class DialBehaviour { Dial, NotMutual }

/** What launchLoadState runs on: BadgeActionLauncher kind 0 hands in SupabaseAppRepository2. */
typealias ContentLoader = SupabaseAppRepository2

/**
 * launchLoadState's body. Nothing in the tree builds BadgeActionLauncher kind 0, its one caller, and
 * no body says what it loads; written from the names its caller gives the values (a menu, its
 * expanded flag, a report dialog, an id) and the loader's one call on a user id (guess: the menu's
 * Block): the menu and the dialog close, and unless [flag] (already done) [id] is blocked, [state]
 * then holding whether that went through.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadState(state: MutableState<*>, menu: MutableState<*>, expanded: MutableState<*>, dialog: MutableState<*>,
                      loader: ContentLoader, id: String, flag: Boolean) {
    (expanded as MutableState<Any?>).value = false
    (menu as MutableState<Any?>).value = null
    (dialog as MutableState<Any?>).value = false
    if (!flag) (state as MutableState<Any?>).value = runCatching { loader.addBlock(id) }.isSuccess
}
