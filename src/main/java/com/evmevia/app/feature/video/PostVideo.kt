package com.evmevia.app.feature.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A video attachment, starting in `status = "pending"` until the backend reports otherwise.
 */
@Serializable
data class PostVideo(
    @JvmField @SerialName("id") val id: String,
    @SerialName("post_id") val postId: String? = null,
    @SerialName("owner_id") val ownerId: String? = null,
    @SerialName("r2_key") val r2Key: String? = null,
    @SerialName("poster_key") val posterKey: String? = null,
    @SerialName("poster_url") val posterUrlRaw: String? = null,
    @SerialName("duration_ms") val durationMs: Int = 0,
    @SerialName("size_bytes") val sizeBytes: Long = 0L,
    val width: Int? = null,
    val height: Int? = null,
    @SerialName("status") val stateRaw: String = "pending",
    @SerialName("created_at") val createdAt: String? = null,
) {
    val posterUrl: String? get() = posterUrlRaw
    val status: String get() = stateRaw

    /** Where the video is played from: its stored object (guess). */
    val sourceUrl: String? get() = r2Key

    /** The post card's names: the owner (its id) and the address played. */
    @kotlinx.serialization.Transient @JvmField val ownerName: String? = ownerId
    @kotlinx.serialization.Transient @JvmField val playbackUrl: String? = r2Key
}
