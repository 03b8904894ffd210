package com.evmevia.app.feature.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SupabaseVoiceRepository {
    /**
     * A missing expires_in field decodes as null instead of failing.
     */
    @Serializable
    data class Url(val url: String, @SerialName("expires_in") val expiresIn: Int? = null)
}
