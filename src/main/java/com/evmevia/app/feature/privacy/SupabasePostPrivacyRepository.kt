package com.evmevia.app.feature.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The post privacy rows read from `posts`. */
object SupabasePostPrivacyRepository {
    @Serializable
    data class SaRow(@SerialName("share_allowed") val shareAllowed: Boolean? = null)

    @Serializable
    data class SomRow(@SerialName("show_on_map") val showOnMap: Boolean? = null)
}
