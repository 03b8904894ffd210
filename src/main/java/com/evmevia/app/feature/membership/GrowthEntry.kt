/*
 * Holds one growth entry serialized with kotlinx.serialization, mapping snake_case JSON keys onto
 * the properties.
 */
package com.evmevia.app.feature.membership

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GrowthEntry(
    val id: Long,
    val amount: Int,
    val reason: String,
    @SerialName("incident_id") val incidentId: Long? = null,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("reversed") val reversed: Boolean = false,
    @SerialName("appealable") val appealable: Boolean = false,
    @SerialName("appeal_status") val appealStatus: String? = null,
    @SerialName("ref_day") val refDay: String? = null,
)
