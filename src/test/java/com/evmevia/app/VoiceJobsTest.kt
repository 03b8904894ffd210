package com.evmevia.app

import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import com.evmevia.app.feature.voice.VoiceGate
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SupabaseClientProvider

/** Voice messages through SupabaseVoiceRepository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoiceJobsTest {
    private val server = TestBackend.server()

    /**
     * Looked up on each use, so it follows the provider's current client.
     */
    private val auth get() = SupabaseClientProvider.client()!!.auth

    @Test
    fun voiceUploadAndSendLandAMessageWhoseUrlIsCached() = runBlocking {
        val bob = server.createUser("vbob@example.org", "secret-123")
        val me = server.createUser("vann@example.org", "secret-123")
        auth.signInWith(Email) { email = "vann@example.org"; password = "secret-123" }
        val conv = server.insert("conversations", mapOf("created_by" to me))["id"].toString()
        // Both users take part in the conversation, and bob has already written in it.
        for (u in listOf(me, bob)) server.insert("conversation_participants", mapOf("conversation_id" to conv, "user_id" to u))
        server.insert("messages", mapOf("conversation_id" to conv, "sender_id" to bob, "content" to "hi"))
        assertEquals(VoiceGate(ok = true), SupabaseVoiceRepository.fetchVoiceGate(conv))

        val audio = ByteArray(2048) { it.toByte() }
        val path = SupabaseVoiceRepository.uploadVoice(audio, conv, me)
        // 400 ms is sent, but the stored row below holds 1000 ms; the size is the audio's 2048
        // bytes.
        SupabaseVoiceRepository.sendVoiceMessage(conv, me, path, 400, audio.size)
        val row = synchronized(server) { server.table("messages").single { it["kind"] == "voice" } }
        assertEquals(listOf(path, 1000L, 2048L), listOf(row["voice_path"], (row["voice_duration_ms"] as Number).toLong(), (row["voice_bytes"] as Number).toLong()))
        // The stored object under voice/path holds exactly the uploaded bytes.
        assertTrue(server.`object`("voice/$path")!!.contentEquals(audio))

        // Each fetch from the server signs a new URL; the second call is answered from the cache.
        val url = SupabaseVoiceRepository.fetchVoiceUrl(row["id"].toString())
        assertEquals(url, SupabaseVoiceRepository.fetchVoiceUrl(row["id"].toString()))
        // The cached URL still downloads the same audio.
        assertTrue(java.net.URI(url).toURL().readBytes().contentEquals(audio))
    }

    @Test
    fun gateFallsBackToUnavailableWhenTheServerRefuses() = runBlocking {
        // Without a session the server refuses the gate request, and fetchVoiceGate returns
        // VoiceGate.unavailable instead of throwing.
        auth.clearSession()
        assertEquals(VoiceGate.unavailable, SupabaseVoiceRepository.fetchVoiceGate("00000000-0000-0000-0000-000000000001"))
    }
}
