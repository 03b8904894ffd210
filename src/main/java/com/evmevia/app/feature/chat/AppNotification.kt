package com.evmevia.app.feature.chat

import com.evmevia.app.core.model.Profile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A notification, with the optional nested actor profile and post.
 */
@Serializable
data class AppNotification(
    @JvmField @SerialName("id") val id: String,
    @JvmField val type: String,
    @SerialName("actor_id") val actorId: String? = null,
    @SerialName("post_id") val postId: String? = null,
    @JvmField @SerialName("read_at") val readAt: String? = null,
    @JvmField @SerialName("created_at") val createdAt: String? = null,
    @JvmField @SerialName("profiles") val actor: Profile? = null,
    @JvmField val post: PostRef? = null,
) {
    /**
     * Every field defaults to null, so a nested post lacking any of these keys still decodes;
     * snake_case keys map to camelCase, except title.
     */
    @Serializable
    data class PostRef(
        @SerialName("category_id") val categoryId: String? = null,
        @SerialName("location_name") val locationName: String? = null,
        val title: String? = null,
    ) {
        /** The place named in a nearby notice; the group named in a group notice (guess: a group post's title). */
        @kotlinx.serialization.Transient @JvmField val location: String? = locationName
        @kotlinx.serialization.Transient @JvmField val groupName: String? = title
    }
}
