/*
 * Decodes a state string and conversation_id, each null when the JSON omits it.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JoinResultDto(
    val state: String? = null,
    @SerialName("conversation_id") val conversationId: String? = null
)
