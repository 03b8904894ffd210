/*
 * Serializable row whose blockedId property reads and writes the blocked_id key through its own
 * @SerialName.
 */
package com.evmevia.app.core.safety

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.core.safety.Blocks.Row")
data class Row(@SerialName("blocked_id") val blockedId: String)
