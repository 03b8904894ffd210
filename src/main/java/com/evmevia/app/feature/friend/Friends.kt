package com.evmevia.app.feature.friend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A user found by the friend search (rpc `search_friend_card`). */
@Serializable
data class FriendCard(
    @JvmField val id: String,
    @JvmField val username: String? = null,
    @JvmField @SerialName("avatar_url") val avatarUrl: String? = null,
    @JvmField val bio: String? = null,
    /** Marked once I asked them (FriendActionTask case 0); not a server field. */
    @JvmField val followed: Boolean = false,
)

/** The answer to a friend request: `friends`, `sent` or following; requests left today. */
@Serializable
data class FriendRequestResult(val status: String? = null, val remaining: Int? = null)

/** `profiles.hide_from_search`. */
@Serializable
data class HideRow(@SerialName("hide_from_search") val hideFromSearch: Boolean? = null)
