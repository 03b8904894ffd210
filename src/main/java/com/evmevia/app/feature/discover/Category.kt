package com.evmevia.app.feature.discover

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A post category (`categories`: id, name, icon, sort_order). */
@Serializable
data class Category(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val icon: String? = null,
    @JvmField @SerialName("sort_order") val sortOrder: Int = 0,
)

/** Rows the discover feed reads. */
object FeedApi {
    @Serializable
    data class FollowRow(@SerialName("following_id") val followingId: String)
}
