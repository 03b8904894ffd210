/*
 * Per-member caps on photos, group size, and hourly and daily posts.
 */
package com.evmevia.app.core.membership

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberLimits(
    val photos: Int = 6,
    @SerialName("group_cap") val groupCap: Int = 12,
    @SerialName("posts_per_hour") val postsPerHour: Int = 5,
    @SerialName("posts_per_day") val postsPerDay: Int = 10,
) {
    companion object {
        /**
         * Shared instance carrying all four default caps, 6, 12, 5 and 10.
         */
        val DEFAULT = MemberLimits()
    }
}
