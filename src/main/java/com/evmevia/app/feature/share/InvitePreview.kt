/*
 * Serializable holder for an optional username and anonymous flag; absent keys decode as null.
 */
package com.evmevia.app.feature.share

import kotlinx.serialization.Serializable

@Serializable
data class InvitePreview(
    val username: String? = null,
    val anonymous: Boolean? = null,
)
