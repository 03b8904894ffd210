package unnamed

import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.post.PostGroupStateDto

/** A post being published (SubmissionRepository.createPost). */
data class PostDraft(
    val id: String? = null,
    val title: String? = null,
    val titleMaxLength: Int = 40,
    val content: String = "",
    val images: List<String> = emptyList(),
    val location: GeoPoint,
    val claimedAnchor: GeoPoint = location,
    val locationName: String? = null,
    val showOnMap: Boolean = true,
)

/** Cuts a title to [max] characters. */
fun clampTitle(title: String, max: Int): String = title.take(max)

/** The post's image URLs (blank entries left out). */
fun Post.imageUrls(): List<String> = imagesNotBlank

/** Which optional post columns the server has; null until known. */
object PostSchema {
    @JvmField @Volatile var hasProfileHidden: Boolean? = null
}

/** A post's group chat as the post screen shows it (rpc `post_group_state`). */
data class PostGroupState(
    val state: String?,
    val conversationId: String?,
    val joinMode: String?,
    val memberCount: Int,
    val memberCap: Int?,
    val isOwner: Boolean,
    val pendingCount: Int,
    val canReapply: Boolean,
    val reapplyAt: String?,
) {
    companion object {
        fun from(dto: PostGroupStateDto): PostGroupState = PostGroupState(
            dto.state, dto.conversationId, dto.joinMode, dto.memberCount ?: 0, dto.cap, dto.isOwner == true,
            dto.pendingCount ?: 0, dto.canReapply == true, dto.reapplyAt,
        )
    }
}

/** A group chat's header: members, cap, its post, title and image. */
data class GroupChatInfo(
    val memberCount: Int,
    val memberCap: Int,
    val conversationId: String,
    val postId: String?,
    val title: String?,
    val imageUrl: String?,
)

/** The member cap of a group: the first known of the candidates, else [default]. */
object MemberCapResolver {
    suspend fun resolve(
        stateCap: Int?,
        conversationCap: suspend () -> Int?,
        groupCap: suspend () -> Int?,
        ownerCap: suspend () -> Int?,
        default: Int,
    ): Int = stateCap ?: conversationCap() ?: groupCap() ?: ownerCap() ?: default

    /** The owner's group cap from their limits (rpc `get_my_growth` answers for the caller only). */
    suspend fun ownerCap(ownerId: String?): Int? =
        if (ownerId != null && ownerId == SubmissionRepository.currentUserId) SubmissionRepository.getMyGrowth()?.limits?.groupCap else null
}
