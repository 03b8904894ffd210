/*
 * Serializable wrapper for a single id string, encoded under a fixed serial name.
 */
package com.evmevia.app.core.safety

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.core.safety.SupabaseSafetyRepository.Id")
data class Id(val id: String)
