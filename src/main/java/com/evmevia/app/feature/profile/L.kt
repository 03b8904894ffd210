/*
 * Serializable row with an optional likes_count that decodes to null when its key is absent;
 * likesCount returns the same value under a camelCase name.
 */
package com.evmevia.app.feature.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.profile.SupabaseProfileRepository.L")
internal data class L(
    val likes_count: Int? = null,
) {
    /** The count as ProfileFetchContinuation reads it. */
    val likesCount: Int? get() = likes_count
}
