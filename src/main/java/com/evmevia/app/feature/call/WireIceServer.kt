/*
 * Holds one decoded ICE server entry; a missing username or credential decodes as null, while urls
 * is required.
 */
package com.evmevia.app.feature.call

import kotlinx.serialization.Serializable

@Serializable
data class WireIceServer(
    val urls: List<String>,
    val username: String? = null,
    val credential: String? = null,
)
