package com.evmevia.app.feature.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is optional; a missing appealed key decodes as false.
 */
@Serializable
data class VideoRejectInfo(
    val notice: String? = null,
    @SerialName("reason_source") val reasonSource: String? = null,
    @SerialName("reason_code") val reasonCode: String? = null,
    @SerialName("appeal_until") val appealUntil: String? = null,
    val appealed: Boolean = false,
) {
    /** The reject panel's names: who rejected (reason_source "ai" or "human"), the notice kind ("minor", guess), the appeal. */
    val reviewer: String? get() = reasonSource
    val category: String? get() = notice
    val appealSubmitted: Boolean get() = appealed
    val appealDeadline: String? get() = appealUntil
}
