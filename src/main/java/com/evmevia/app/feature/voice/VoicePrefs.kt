/*
 * Voice preferences decoded from my_voice_prefs; a missing mutual_only reads as false, and a
 * missing rules_notice_seen stays null.
 */
package com.evmevia.app.feature.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoicePrefs(
    @SerialName("mutual_only") val mutualOnly: Boolean = false,
    @SerialName("rules_notice_seen") val rulesNoticeSeen: Boolean? = null,
)
