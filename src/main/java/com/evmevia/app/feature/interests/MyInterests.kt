package com.evmevia.app.feature.interests

import kotlinx.serialization.Serializable

/** The caller's interests (rpc `my_interests`): the preset choices and their tags. */
@Serializable
data class MyInterests(
    val presets: List<InterestPreset> = emptyList(),
    val tags: List<InterestTag> = emptyList(),
)
