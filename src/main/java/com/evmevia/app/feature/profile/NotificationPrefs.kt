package com.evmevia.app.feature.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to defaults: all alerts on, message preview off.
 */
@Serializable
data class NotificationPrefs(
    val dm: Boolean = true,
    val comment: Boolean = true,
    val follow: Boolean = true,
    @SerialName("show_dm_preview") val showDmPreview: Boolean = false,
)
