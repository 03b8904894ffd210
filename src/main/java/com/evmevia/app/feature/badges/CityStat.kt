/*
 * Serializable record of an id with days, weeks and tier counts, each decoding as zero when
 * missing.
 */
package com.evmevia.app.feature.badges

import kotlinx.serialization.Serializable

@Serializable
data class CityStat(
    val id: String,
    val days: Int = 0,
    val weeks: Int = 0,
    val tier: Int = 0,
)
