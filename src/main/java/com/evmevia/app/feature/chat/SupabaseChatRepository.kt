/*
 * Declares a private serializable row type holding a single id.
 */
package com.evmevia.app.feature.chat

import kotlinx.serialization.Serializable

class SupabaseChatRepository {
    @Serializable
    private data class IdRow(val id: String)
}
