/*
 * Decodes `call_logs` rows into CallRecord. The `answered_at` column lands in startedAt, and the
 * transient `type` copies kind for callers that use that name. Timestamps stay strings until
 * parseInstant turns one into an Instant through Post's parser. UsernameRow decodes a query that
 * selects only the username.
 */
package com.evmevia.app.feature.call

import com.evmevia.app.core.model.Post
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A `call_logs` row. */
@Serializable
data class CallRecord(
    @JvmField val id: String,
    @JvmField @SerialName("caller_id") val callerId: String,
    @JvmField @SerialName("callee_id") val calleeId: String? = null,
    @JvmField val kind: String? = null,
    @JvmField val status: String? = null,
    @JvmField @SerialName("created_at") val createdAt: String? = null,
    @JvmField @SerialName("answered_at") val startedAt: String? = null,
    @JvmField @SerialName("ended_at") val endedAt: String? = null,
    @JvmField @SerialName("end_reason") val endReason: String? = null,
) {
    /** The call's media ("voice" / "video") under the chat row's name. */
    @kotlinx.serialization.Transient @JvmField val type: String? = kind

    /**
     * Keeps timestamp parsing beside the row so callers of CallRecord need not reach for Post
     * themselves.
     */
    companion object {
        @JvmStatic
        fun parseInstant(iso: String?): Instant? = Post.parseInstant(iso)
    }
}

/** `profiles.username` alone. */
@Serializable
data class UsernameRow(val username: String? = null)
