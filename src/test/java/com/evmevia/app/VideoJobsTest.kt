package com.evmevia.app

import com.evmevia.app.feature.video.VideoApiClient
import com.evmevia.app.feature.video.VideoApiClient.Companion.readResponseBody
import com.evmevia.app.feature.video.VideoInitRequest
import com.evmevia.app.feature.video.VideoStatusRequest
import com.evmevia.app.feature.video.VideoStatusResponse
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiException
import unnamed.SupabaseClientProvider

/** Post videos (M2, M3, M5, M6) through VideoApiClient and VideoStatusRequest against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    private val server = TestBackend.server()

    init {
        System.setProperty("evmevia.api-upload.url", server.url())
    }

    private val client get() = SupabaseClientProvider.client()!!
    private val api = VideoApiClient({ client.auth.currentAccessTokenOrNull() })

    private suspend fun status(id: String) = withContext(Dispatchers.IO) {
        suspendCoroutineUninterceptedOrReturn<VideoStatusResponse> { c -> VideoStatusRequest(api, id, null).invoke(unnamed.CoroutineScope.of(this), unnamed.oz0.of(c)) }
    }

    private suspend fun signInAndUpload(name: String): String {
        val me = server.createUser("$name@example.org", "secret-123")
        client.auth.signInWith(Email) { email = "$name@example.org"; password = "secret-123" }
        val video = ByteArray(4096) { it.toByte() }
        val intent = VideoInitRequest(sizeBytes = video.size.toLong(), durationMs = 3000)
        // 428 until the user has agreed to the video notice.
        assertEquals(428, runCatching { api.initVideo(intent) }.exceptionOrNull().let { (it as ApiException).code })
        client.postgrest.rpc("record_consent", buildJsonObject { put("p_notice", "video_moderation_notice"); put("p_version", "video-consent-v2-2026-11-01") })
        val init = api.initVideo(intent)
        val put = api.openConnection(init.uploadUrl!!, init.method!!, "video/mp4").apply { doOutput = true; outputStream.use { it.write(video) } }
        put.readResponseBody()
        assertTrue(server.table("video_uploads").any { it["id"] == init.id && it["owner_id"] == me })
        return init.id
    }

    @Test
    fun aSmallVideoIsUploadedCompletedAndAttachedToItsPost() = runBlocking {
        val id = signInAndUpload("vid-ann")
        val done = api.completeVideo(id)
        assertEquals("ready", done.status)
        val post = server.insert("posts", mapOf("user_id" to server.table("video_uploads").single { it["id"] == id }["owner_id"]))["id"].toString()
        val attached = api.attachVideo(id, post, null)
        assertTrue(attached.ok && attached.linked)
        val s = status(id)
        assertEquals(listOf("ready", 4096L, 3000, done.url), listOf(s.status, s.sizeBytes, s.durationMs, s.url))
        assertEquals(post, server.table("post_videos").single { it["id"] == id }["post_id"])
    }

    @Test
    fun aRejectedVideoIsAppealedOnce() = runBlocking {
        val id = signInAndUpload("vid-bob")
        // The moderator's verdict, as the stand-in has no moderation of its own.
        synchronized(server) { server.table("video_uploads").single { it["id"] == id }.putAll(mapOf("status" to "rejected",
            "reason_source" to "ai", "reason_code" to "violence", "appeal_until" to java.time.Instant.now().plusSeconds(3600).toString())) }
        assertEquals(listOf("rejected", "violence", false), status(id).let { listOf(it.status, it.reasonCode, it.appealed) })
        api.appealVideo(id)
        assertTrue(status(id).appealed)
        val again = runCatching { api.appealVideo(id) }.exceptionOrNull() as ApiException
        assertEquals(409, again.code)
        assertTrue(again.message!!.contains("already reviewed"))
        client.auth.clearSession()
        assertEquals("not_signed_in", runCatching { status(id) }.exceptionOrNull()!!.message)
    }
}
