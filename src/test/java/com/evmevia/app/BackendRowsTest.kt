/*
 * Checks that JSON rows in the backend's shape decode into the app's models through a Json that
 * ignores unknown keys. It also checks how two helpers built on those models choose their result
 * at the edges: PostDates.isPostedOnOrBefore for expiry instants in several forms, and
 * ChatNoticeFormatter.noticeLabel for known, unknown and null reasons.
 */
package com.evmevia.app

import com.evmevia.app.core.membership.GrowthSnapshot
import com.evmevia.app.core.membership.MemberLimits
import com.evmevia.app.core.model.Post
import com.evmevia.app.core.model.PostDates
import com.evmevia.app.feature.video.VideoStatusResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Backend rows decode into the app's models as the app's Json reads them. */
@RunWith(RobolectricTestRunner::class)
class BackendRowsTest {
    /**
     * ignoreUnknownKeys lets a row carry fields the model lacks, such as extra in the video status
     * row, without failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun growthSnapshotKeepsDefaultsForMissingKeys() {
        val s = json.decodeFromString(GrowthSnapshot.serializer(),
            """{"points":40,"is_member":true,"limits":{"photos":9},"next_level_min":100}""")
        assertEquals(40, s.points)
        assertEquals(true, s.isMember)
        // perksPaused, level and groupCap are absent from the row, so these checks pin the model
        // defaults: false, null and 12.
        assertFalse(s.perksPaused)
        assertNull(s.level)
        assertEquals(MemberLimits(photos = 9), s.limits)
        assertEquals(12, s.limits!!.groupCap)
        assertEquals(100, s.nextLevelMin)
    }

    @Test
    fun videoStatusReadsRejectFields() {
        val v = json.decodeFromString(VideoStatusResponse.serializer(),
            """{"id":"v1","status":"rejected","reason_code":"nsfw","appeal_until":"2026-12-20T00:00:00Z","extra":1}""")
        assertEquals("nsfw", v.reasonCode)
        assertEquals("2026-12-20T00:00:00Z", v.appealUntil)
        assertFalse(v.appealed)
    }

    @Test
    fun postExpiryCountsAsPostedOnOrBeforeItsInstant() {
        fun post(expires: String?) = json.decodeFromString(Post.serializer(),
            """{"id":"p1","user_id":"u1","created_at":"2026-12-01T10:00:00Z","expires_at":${expires?.let { "\"$it\"" } ?: "null"}}""")
        val at = java.time.Instant.parse("2026-12-02T10:00:00Z")
        assertTrue(PostDates.isPostedOnOrBefore(post("2026-12-02T10:00:00Z"), at))
        // The same instant in another offset with a space separator: 11:00 at +01:00 is 10:00 UTC,
        // equal to the cutoff, so it counts. One second later, an unparsable value and null all
        // count as not posted.
        assertTrue(PostDates.isPostedOnOrBefore(post("2026-12-02 11:00:00+01:00"), at))
        assertFalse(PostDates.isPostedOnOrBefore(post("2026-12-02T10:00:01Z"), at))
        assertFalse(PostDates.isPostedOnOrBefore(post("soon"), at))
        assertFalse(PostDates.isPostedOnOrBefore(post(null), at))
    }

    @Test
    fun growthLedgerReasonLabelsFallBackToAdjust() {
        val res = org.robolectric.RuntimeEnvironment.getApplication().resources
        val label = { r: String? -> com.evmevia.app.feature.chat.ChatNoticeFormatter.noticeLabel(res, r) }
        assertEquals(res.getString(R.string.gr_ban_reset), label("ban_reset"))
        // A reason with no label of its own, and a null reason, both fall back to the gr_adjust
        // string.
        assertEquals(res.getString(R.string.gr_adjust), label("new_reason"))
        assertEquals(res.getString(R.string.gr_adjust), label(null))
    }
}
