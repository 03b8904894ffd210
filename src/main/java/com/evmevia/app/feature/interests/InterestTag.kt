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
    @JvmField val zh: String? = null, @JvmField val en: String? = null, @JvmField val es: String? = null,
    @JvmField val custom: String? = null,
    @JvmField val pending: Boolean? = null,
)
