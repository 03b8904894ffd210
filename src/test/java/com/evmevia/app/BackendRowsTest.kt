package com.evmevia.app

import com.evmevia.app.core.membership.GrowthSnapshot
import com.evmevia.app.core.membership.MemberLimits
import com.evmevia.app.feature.video.VideoStatusResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Backend rows decode into the app's models as the app's Json reads them. */
@RunWith(RobolectricTestRunner::class)
class BackendRowsTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun growthSnapshotKeepsDefaultsForMissingKeys() {
        val s = json.decodeFromString(GrowthSnapshot.serializer(),
            """{"points":40,"is_member":true,"limits":{"photos":9},"next_level_min":100}""")
        assertEquals(40, s.points)
        assertEquals(true, s.isMember)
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
}
