package unnamed

import androidx.compose.runtime.MutableState
import com.evmevia.app.core.model.Comment
import com.evmevia.app.core.model.Post
import java.time.Instant

/** Loads the post, then its comments, like state and media; sets [postUnavailable] when the post can't be shown. */
internal suspend fun postLoader(currentUserId: String?, postData: Post?, repo: PostRepository, postId: String, postUnavailable: MutableState<Boolean>, post: MutableState<Post?>, comments: MutableState<List<Comment>>, canLike: MutableState<Boolean>, canShare: MutableState<Boolean>, mediaReady: MutableState<Boolean>) {
    // Any fetch failure becomes null and is handled like a missing post.
    val post2 = runCatching { repo.fetchPostById(postId) }.getOrNull()
    var expired = false
    if (post2 != null) {
        val now = Instant.now()
        // Someone else's post can't be shown once it has expired.
        if (post2.userId != currentUserId) {
            val expiresAt = Post.Companion.parseInstant(post2.expiresAt)
            // A null parsed expiry never expires the post; an expiry equal to now counts as
            // expired.
            if (expiresAt != null && !expiresAt.isAfter(now)) {
                expired = true
            }
        }
    }
    if (post2 != null && !expired) {
        post.value = post2
        // A failed comment fetch shows an empty list.
        comments.value = runCatching { repo.fetchComments(postId) }.getOrElse { emptyList() }.filter {
            // Hidden comments stay visible to their author only.
            !(it.isHidden == true && it.userId != currentUserId)
        }
        val state: LikeState? = runCatching { repo.fetchLikeState(postId) }.getOrNull()
        // A failed like-state fetch leaves canLike and canShare unchanged.
        if (state != null) {
            canLike.value = state.canLike as Boolean
            canShare.value = state.canShare as Boolean
        }
        // Media loads only for a non-null currentUserId, on a group post or the user's own post.
        if (currentUserId != null && (post2.isGroupPost || post2.userId == currentUserId)) {
            ComposeTextStyles.loadMedia(repo, postId, mediaReady)
        }
    } else {
        // An expired post with postData supplied leaves postUnavailable untouched; a failed fetch
        // always sets it.
        if (postData != null && post2 != null) {
            return
        }
        postUnavailable.value = true
    }
}
