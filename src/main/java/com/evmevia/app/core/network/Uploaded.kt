/*
 * Serializable pair of a url and key, encoded under a fixed serial name rather than the class's
 * own path.
 */
package com.evmevia.app.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.core.network.Workers.Uploaded")
data class Uploaded(
    val url: String,
    val key: String,
)
