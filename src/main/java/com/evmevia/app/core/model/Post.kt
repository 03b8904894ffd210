/*
 * Post is the JSON post record: snake_case keys map onto the constructor, and loosely typed fields
 * are normalised through computed getters. createdAt feeds getScore, which the companion's
 * isTrending compares against a fixed threshold. Parsing of timestamp strings goes through
 * parseInstant. The @Transient fields copy constructor values under the alternative names that
 * card, grid and map code read.
 */
package com.evmevia.app.core.model

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import kotlin.math.max
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

@Serializable
data class Post(
    @JvmField val id: String,
    @JvmField @SerialName("user_id") val userId: String,
    val title: String? = null,
    val content: String? = null,
    val images: List<String>? = null,
    val location: JsonElement? = null,
    @SerialName("location_name") val locationName: String? = null,
    @SerialName("category_id") val categoryRaw: JsonElement? = null,
    @JvmField @SerialName("likes_count") val likesCount: Int = 0,
    @JvmField @SerialName("comments_count") val commentsCount: Int = 0,
    @SerialName("created_at") val createdAtRaw: String,
    @JvmField @SerialName("edited_at") val editedAt: String? = null,
    @JvmField @SerialName("expires_at") val expiresAt: String? = null,
    @JvmField @SerialName("is_hidden") val isHidden: Boolean? = false,
    @SerialName("hidden_reason") val hiddenReason: String? = null,
    @JvmField @SerialName("profiles") val author: Profile? = null,
    @SerialName("has_group") val hasGroup: Boolean? = null,
    @SerialName("group_conversation_id") val groupConversationId: String? = null,
    @SerialName("group_join_mode") val groupJoinMode: String? = null,
    @SerialName("member_highlight") val memberHighlight: Boolean? = null,
    @JvmField @SerialName("map_hidden") val mapHidden: Boolean? = null,
    @JvmField @SerialName("profile_hidden") val profileHidden: Boolean? = null,
    @SerialName("show_on_map") val showOnMap: Boolean? = null,
    @SerialName("share_allowed") val shareAllowed: Boolean? = null,
) {
    /**
     * category_id may arrive as a JSON string or a number; either primitive yields its text, so 7
     * becomes "7". An object, an array, JSON null or a missing key gives null.
     */
    val categoryId: String? get() = when (val el = categoryRaw) {
        is JsonPrimitive -> el.contentOrNull ?: el.intOrNull?.toString()
        else -> null
    }

    /**
     * An unparseable created_at falls back to the epoch, so the post's age is huge, its decay is 0
     * and its score rests on likes and comments alone.
     */
    val createdAt: Instant get() = parseInstant(createdAtRaw) ?: Instant.EPOCH

    val displayText: String get() = title?.takeIf { it.isNotEmpty() } ?: content.orEmpty()

    val imagesNotBlank: List<String> get() = (images ?: emptyList()).filter { it.isNotBlank() }

    val isGroupPost: Boolean get() = hasGroup == true || groupConversationId != null

    /** The post's text and like count under the names the map's Java code reads. */
    val text: String get() = displayText
    /**
     * Each transient field is set once, when the object is constructed, from the constructor value
     * it names. It is not serialized, and a copy() recomputes it from the new values.
     */
    @Transient @JvmField val likeCount: Int = likesCount

    /** The names the post card (PostCardContent) reads: the author's id, the moderation flag and reason, the body's text. */
    @Transient @JvmField val authorName: String = userId
    @Transient @JvmField val hiddenFromProfile: Boolean? = profileHidden
    /** When the post ends (the profile grid's "ended" label). */
    @Transient @JvmField val endsAt: String? = expiresAt
    @Transient @JvmField val moderated: Boolean? = isHidden
    @Transient @JvmField val moderationNote: String? = hiddenReason
    @Transient @JvmField val sourceText: String? = content
    @Transient @JvmField val profileId: String = userId
    fun title(): String = title.orEmpty()
    fun imageUrls(): List<String> = imagesNotBlank
    fun visibility(): String? = locationName

    /** Trending score. score = (likes × 2) + (comments × 3) + (10 × decay)
     *  where decay = max(0, 1 - (ageHours / 24)). Trending at ≥ 30.0. */
    fun getScore(now: Instant = Instant.now()): Double {
        // Worked example: with an age of 6 hours, decay is 0.75; 10 likes and 2 comments give 20 +
        // 6 + 7.5 = 33.5. A createdAt later than now gives a negative age and a decay above 1.
        val ageHours = Duration.between(createdAt, now).toMillis() / 3_600_000.0
        val decay = max(0.0, 1.0 - ageHours / 24.0)
        return likesCount * 2.0 + commentsCount * 3.0 + (10.0 * decay)
    }

    companion object {
        /**
         * This reads the current clock on each call, so the same post can drop below 30 later as
         * its decay shrinks.
         */
        fun isTrending(post: Post): Boolean = post.getScore() >= 30.0

        /** parseInstant under the name the profile grid calls. */
        fun parseTime(iso: String?): Instant? = parseInstant(iso)

        /**
         * Three formats are tried in turn: an offset date-time, a UTC instant ending in Z, then
         * the offset form with a space in place of the T separator. Null input, or a string that
         * fails all three, returns null.
         */
        fun parseInstant(iso: String?): Instant? {
            if (iso == null) return null
            return runCatching { OffsetDateTime.parse(iso).toInstant() }.getOrNull()
                ?: runCatching { Instant.parse(iso) }.getOrNull()
                ?: runCatching { OffsetDateTime.parse(iso.replace(' ', 'T')).toInstant() }.getOrNull()
        }
    }
}
