/*
 * Holds notification toggles decoded from JSON; absent keys turn dm, comment and follow on and the
 * message preview off.
 */
package com.evmevia.app.feature.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationPrefs(
    @JvmField val dm: Boolean = true,
    @JvmField val comment: Boolean = true,
    @JvmField val follow: Boolean = true,
    @JvmField @SerialName("show_dm_preview") val showDmPreview: Boolean = false,
)
