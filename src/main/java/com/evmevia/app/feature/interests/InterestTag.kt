package com.evmevia.app.feature.interests

import kotlinx.serialization.Serializable

/**
 * One profile tag. Preset tags carry their translations and a category;
 * custom tags carry a `custom` text and may be marked as pending.
 */
@Serializable
data class InterestTag(
    val id: String,
    val preset: String? = null,
    val category: String? = null,
    val zh: String? = null, val en: String? = null, val es: String? = null,
    val custom: String? = null,
    val pending: Boolean? = null,
)
