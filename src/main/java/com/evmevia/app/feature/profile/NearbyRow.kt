/*
 * Holds nearby settings decoded from JSON; every field defaults to null, so missing keys still
 * decode.
 */
package com.evmevia.app.feature.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The center value stays a raw JsonElement, so its shape is left unparsed.
 */
@Serializable
data class NearbyRow(
    val enabled: Boolean? = null,
    val center: JsonElement? = null,
    @SerialName("area_name") val areaName: String? = null,
    @SerialName("radius_tier") val radiusTier: Int? = null,
    val categories: List<String>? = null,
)
