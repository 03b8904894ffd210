/*
 * Serializable profile row: id is required, while username and birthday default to null.
 */
package com.evmevia.app.core.session

import kotlinx.serialization.Serializable

class SessionController {
    @Serializable
    data class MyProfileRow(
        val id: String,
        val username: String? = null,
        val birthday: String? = null,
    )
}
