package com.evmevia.app.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A `comments` row (`id,post_id,user_id,content,parent_id,created_at,is_hidden,profiles(...)`). */
@Serializable
data class Comment(
    @JvmField val id: String,
    @JvmField @SerialName("post_id") val postId: String? = null,
    @JvmField @SerialName("user_id") val userId: String? = null,
    @JvmField val content: String? = null,
    @JvmField @SerialName("parent_id") val parentId: String? = null,
    @JvmField @SerialName("created_at") val createdAt: String? = null,
    @JvmField @SerialName("is_hidden") val isHidden: Boolean? = null,
    @JvmField @SerialName("profiles") val author: Profile? = null,
)
