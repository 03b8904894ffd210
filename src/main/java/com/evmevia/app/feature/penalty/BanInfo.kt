/*
 * Ban details decoded from snake_case JSON keys by kotlinx.serialization.
 */
package com.evmevia.app.feature.penalty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON without a key still decodes.
 */
@Serializable
data class BanInfo(
    val at: String? = null,
    @SerialName("penalty_id") val penaltyId: Int? = null,
    val category: String? = null,
    @SerialName("appeal_status") val appealStatus: String? = null,
    val appealable: Boolean? = null,
)
