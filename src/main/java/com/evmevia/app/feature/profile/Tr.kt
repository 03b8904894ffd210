/*
 * Serializable location row with a name and lat/lng coordinates, each nullable and null when its
 * key is absent.
 */
package com.evmevia.app.feature.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.profile.SupabaseProfileRepository.Tr")
internal data class Tr(
    val location_name: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
)
