/*
 * Server answer on whether voice may be sent, with an optional reason and until; unavailable and
 * loading are client-made closed gates.
 */
package com.evmevia.app.feature.voice

import kotlinx.serialization.Serializable

@Serializable
data class VoiceGate(
    val ok: Boolean,
    val reason: String? = null,
    val until: String? = null,
) {
    companion object {
        val unavailable = VoiceGate(ok = false, reason = "unavailable")
        val loading = VoiceGate(ok = false, reason = "loading")
    }
}
