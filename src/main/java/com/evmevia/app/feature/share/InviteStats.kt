/*
 * Serializable invite counts and flags, where keys missing from the input decode to zero or false.
 */
package com.evmevia.app.feature.share

import kotlinx.serialization.Serializable

@Serializable
data class InviteStats(
    val qualified: Int = 0,
    val pending: Int = 0,
    val hidden: Boolean = false,
    val anonymous: Boolean = false,
)
