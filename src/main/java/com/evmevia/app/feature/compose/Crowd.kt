package com.evmevia.app.feature.compose

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The people of a post's group that the author may keep (rpc `crowd_group`). */
@Serializable
data class CrowdGroup(
    val enabled: Boolean = false,
    @JvmField val items: List<CrowdItem> = emptyList(),
    @SerialName("max_selection") @JvmField val maxSelection: Int = 3,
    @SerialName("item_limit") @JvmField val itemLimit: Int? = null,
    @SerialName("restore_selection") @JvmField val restoreSelection: Boolean = false,
    @JvmField val editable: Boolean = false,
    @SerialName("editable_until") @JvmField val editableUntil: String? = null,
)

@Serializable
data class CrowdItem(
    @JvmField val id: String,
    val username: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @JvmField val selected: Boolean = false,
    @SerialName("sort_key") @JvmField val sortKey: String? = null,
)

/** Activity around a place before posting there (rpc `crowd_preview`). */
@Serializable
data class CrowdPreview(
    val posts: Int = 0,
    val people: Int = 0,
    @SerialName("radius_m") val radiusM: Int? = null,
)
