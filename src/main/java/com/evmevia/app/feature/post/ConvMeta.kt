/*
 * Decodes name, created_by and post_id, each defaulting to null when missing, so partial rows
 * still decode.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays fixed even if the class is renamed or moved.
 */
@Serializable
@SerialName("com.evmevia.app.feature.post.SupabasePostRepository.ConvMeta")
data class ConvMeta(
    val name: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
    @SerialName("post_id") val postId: String? = null,
)
