/*
 * Serializable inviter details with all fields nullable and defaulting to null; the input key
 * can_decline maps to canDecline.
 */
package com.evmevia.app.feature.share

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyInviter(
    val invited: Boolean? = null,
    val inviter: String? = null,
    @SerialName("can_decline") val canDecline: Boolean? = null,
)
