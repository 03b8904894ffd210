/*
 * Nests two serializable shapes: a full row, and an update carrying only the username.
 */
package com.evmevia.app.feature.onboarding

import kotlinx.serialization.Serializable

class SupabaseOnboarding {

    @Serializable
    data class Row(
        val id: String,
        val username: String,
        val birthday: String,
    )

    @Serializable
    data class Upd(
        val username: String,
    )
}
