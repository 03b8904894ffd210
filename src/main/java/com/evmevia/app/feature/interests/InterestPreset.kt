package com.evmevia.app.feature.interests

import kotlinx.serialization.Serializable

/** A preset tag with its category and its three translations. */
@Serializable
data class InterestPreset(val id: String, val category: String, val zh: String, val en: String, val es: String)
