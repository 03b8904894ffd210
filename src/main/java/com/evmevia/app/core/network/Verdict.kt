/*
 * Serializable result with an optional allowed flag and reason; both default to null, so input may
 * omit either field.
 */
package com.evmevia.app.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.core.network.Workers.Verdict")
data class Verdict(
    @JvmField val allowed: Boolean? = null,
    @JvmField val reason: String? = null,
)
