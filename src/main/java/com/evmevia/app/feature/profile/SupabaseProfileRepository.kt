package com.evmevia.app.feature.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The profile rows under the names the repositories give them (Pid, Fr, Tr are their own files). */
class SupabaseProfileRepository {
    internal typealias Pid = com.evmevia.app.feature.profile.Pid
    internal typealias Fr = com.evmevia.app.feature.profile.Fr
    internal typealias Tr = com.evmevia.app.feature.profile.Tr
    typealias PS = com.evmevia.app.feature.profile.PS
    internal typealias LikesCount = com.evmevia.app.feature.profile.L
}

/** The caller's own profile with its private flags (rpc get_my_profile). */
@Serializable
data class MyProfile(
    @JvmField val id: String? = null,
    @JvmField val username: String? = null,
    @JvmField val bio: String? = null,
    @JvmField val gender: String? = null,
    @JvmField val birthday: String? = null,
    @JvmField val location: String? = null,
    @JvmField @SerialName("avatar_url") val avatarUrl: String? = null,
    @JvmField @SerialName("cover_url") val coverUrl: String? = null,
    @JvmField @SerialName("show_track") val showTrack: Boolean? = null,
    @JvmField @SerialName("analytics_off") val analyticsOff: Boolean? = null,
)
