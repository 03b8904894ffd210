package com.evmevia.app.feature.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A viewer the caller hides their posts from (rpc `my_post_viewer_hides`). */
@Serializable
data class PostViewerHide(
    @JvmField @SerialName("viewer_id") val viewerId: String,
    @JvmField val username: String? = null,
    @JvmField @SerialName("avatar_url") val avatarUrl: String? = null,
)
