/*
 * Serializable row holding one blocked_id string, with the property named exactly as its
 * serialized key.
 */
package com.evmevia.app.core.safety

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.core.safety.SupabaseSafetyRepository.B")
data class B(val blocked_id: String)
