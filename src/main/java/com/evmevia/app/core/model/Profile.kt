package com.evmevia.app.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A `profiles` row as the feeds embed it (`id,username,avatar_url,bio,cover_url`). */
@Serializable
data class Profile(
    @JvmField val id: String,
    @JvmField val username: String? = null,
    @JvmField @SerialName("avatar_url") val avatarUrl: String? = null,
    @JvmField val bio: String? = null,
    @JvmField @SerialName("cover_url") val coverUrl: String? = null,
) {
    /** The shown name (the chat row's name for the username). */
    @kotlinx.serialization.Transient @JvmField val name: String? = username
    @kotlinx.serialization.Transient @JvmField val displayName: String? = username
    @kotlinx.serialization.Transient @JvmField val profileId: String = id
}
