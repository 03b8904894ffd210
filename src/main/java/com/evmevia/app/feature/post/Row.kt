/*
 * Maps the required post_id key to postId; unlike ConvMeta, it must be present.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.post.SupabasePostRepository.Row")
data class Row(@SerialName("post_id") val postId: String)
