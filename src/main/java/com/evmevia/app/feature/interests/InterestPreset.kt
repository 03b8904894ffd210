package com.evmevia.app.feature.interests

import kotlinx.serialization.Serializable

/** A preset tag with its category and its three translations. */
@Serializable
data class InterestPreset(@JvmField val id: String, @JvmField val category: String, @JvmField val zh: String, @JvmField val en: String, @JvmField val es: String)
