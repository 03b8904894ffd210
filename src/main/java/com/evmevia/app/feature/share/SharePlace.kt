/*
 * Serializable holder of three optional strings keyed zh, en and es, each defaulting to null.
 */
package com.evmevia.app.feature.share

import kotlinx.serialization.Serializable

@Serializable
data class SharePlace(
    val zh: String? = null,
    val en: String? = null,
    val es: String? = null,
)
