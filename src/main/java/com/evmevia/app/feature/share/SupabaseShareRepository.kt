/*
 * The class holds only the nested serializable Prep, which pairs an optional SharePlace with an
 * optional code.
 */
package com.evmevia.app.feature.share

import kotlinx.serialization.Serializable

class SupabaseShareRepository {

    @Serializable
    data class Prep(
        val place: SharePlace? = null,
        val code: String? = null,
    )
}
