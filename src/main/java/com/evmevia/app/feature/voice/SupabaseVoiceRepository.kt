/*
 * Singleton over a Supabase project for voice messages: Postgrest RPCs handle gates, hidden ids,
 * prefs, heard and rules marks, recall and the mutual-only switch, a plain insert adds message
 * rows, and raw HttpURLConnection POSTs upload audio and fetch signed playback urls. Every call
 * resolves the client through config, so nothing works until a client is configured. Signed urls
 * are cached per message id under the cache's monitor, and the recall probe's answer is cached in
 * a volatile field. Error handling differs by call: some swallow, some return a fallback, and
 * others let the exception propagate.
 */
package com.evmevia.app.feature.voice

import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.CancellationException
import unnamed.ErrorMapper
import unnamed.SchemaMismatch
import unnamed.NotFound
import unnamed.SupabaseClientProvider
import unnamed.VoiceController

object SupabaseVoiceRepository : VoiceController {

    /**
     * A getter, so it is read on every access and picks up the current client. With no client it
     * throws IllegalStateException with message not_configured, which the try and runCatching
     * wrappers below handle like any other failure.
     */
    private val config get() = SupabaseClientProvider.client() ?: error("not_configured")
    @JvmStatic val context get() = config
    /** The object itself, as VoiceSessionCoroutine names it; loadPrefs is fetchVoicePrefs with the caller's continuation. */
    val INSTANCE: SupabaseVoiceRepository get() = this
    fun loadPrefs(continuation: kotlin.coroutines.Continuation<Any?>): Any? = unnamed.runWith(continuation) { fetchVoicePrefs() }
    /**
     * Same wrapping as loadPrefs, but around markVoiceRulesSeen.
     */
    fun markRulesNoticeSeen(continuation: kotlin.coroutines.Continuation<Any?>): Any? = unnamed.runWith(continuation) { markVoiceRulesSeen() }

    // Returns the gate from the server or, on any failure, VoiceGate.unavailable.
    // CancellationException is rethrown.
    suspend fun fetchVoiceGate(conversationId: String): VoiceGate =
        try {
            // A reply that does not decode as VoiceGate also lands in the unavailable fallback.
            config.postgrest
                .rpc("can_send_voice", buildJsonObject { put("p_conversation_id", conversationId) })
                .decodeAs<VoiceGate>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            VoiceGate.unavailable
        }

    // The signed-in user's hidden voice, scoped to one conversation; any failure yields an empty set.
    suspend fun fetchHiddenVoices(conversationId: String): Set<String> =
        runCatching {
            // Duplicate ids in the reply collapse in toSet.
            config.postgrest
                .rpc("my_hidden_voice", buildJsonObject { put("p_conversation_id", conversationId) })
                .decodeAs<List<String>>().toSet()
        }.getOrDefault(emptySet())

    suspend fun markVoiceHeard(messageId: String) {
        // Fire-and-forget: any error, a missing client included, is swallowed, so callers get no
        // signal that the mark failed.
        runCatching { config.postgrest.rpc("mark_voice_heard", messageIdBody(messageId)) }
    }

    suspend fun markVoiceRulesSeen() {
        // Sent with no parameters; failures are swallowed as in markVoiceHeard.
        runCatching { config.postgrest.rpc("mark_voice_rules_seen") }
    }

    /**
     * Maps a message id to a pair of signed url and expiry in epoch millis; every read and write
     * holds its monitor.
     */
    private val urlCache = HashMap<String, Pair<String, Long>>()

    @Serializable
    data class Url(val url: String, @SerialName("expires_in") val expiresIn: Int? = null)

    /**
     * Skips unknown fields in the function's reply, so only url and expires_in must match.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun fetchVoiceUrl(messageId: String): String {
        synchronized(urlCache) {
            // An entry is reused only while more than 30 s remain. For example, expires_in 600
            // stored at time t expires at t+600000 ms, so it is served until t+570 s and refetched
            // after that.
            urlCache[messageId]?.let { (url, exp) -> if (exp > System.currentTimeMillis() + 30_000L) return url }
        }
        // The lock is not held across the request, so two calls for one id may both fetch; the
        // later write wins.
        val body = buildJsonObject { put("message_id", messageId) }.toString().toByteArray()
        // Authenticated POST to the project's voice-url function
        val response = withContext(Dispatchers.IO) {
            val connection = URL(config.supabaseHttpUrl + "/functions/v1/voice-url").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("apikey", config.supabaseKey)
                // Sends the session's access token when signed in, else the project key.
                connection.setRequestProperty("Authorization", "Bearer ${config.auth.currentAccessTokenOrNull() ?: config.supabaseKey}")
                connection.outputStream.use { it.write(body) }
                // On an error status, reading inputStream throws IOException, which propagates
                // with nothing cached.
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
        }
        val result: Url = json.decodeFromString(Url.serializer(), response)
        synchronized(urlCache) {
            // Without expires_in the url is kept 900 s; for example, expires_in 120 gives an
            // expiry of now+120000 ms.
            urlCache[messageId] = result.url to (System.currentTimeMillis() + (result.expiresIn ?: 900) * 1000L)
        }
        return result.url
    }

    suspend fun fetchVoicePrefs(): VoicePrefs? =
        runCatching {
            config.postgrest.rpc("my_voice_prefs").decodeAs<VoicePrefs>()
        }.recover { e ->
            if (e is CancellationException) throw e
            // Only SchemaMismatch and NotFound become null; any other error is rethrown out of
            // recover, and cancellation is rethrown before classifying.
            when (ErrorMapper.classify(e)) {
                SchemaMismatch, NotFound -> null
                else -> throw e
            }
        }.getOrNull()

    suspend fun recallMessage(messageId: String) {
        // Unlike the mark calls, failures propagate to the caller.
        config.postgrest.rpc("recall_message", messageIdBody(messageId))
    }

    // Probes recall_message with the nil UUID and caches the answer;
    // only a FailureChecks error counts as not allowed.
    suspend fun canRecallMessage(): Boolean {
        recallAllowedCache?.let { return it }
        val allowed = runCatching {
            // Uses the nil UUID as a probe id: success or any failure other than SchemaMismatch
            // counts as allowed, and only SchemaMismatch yields false.
            config.postgrest.rpc("recall_message", messageIdBody("00000000-0000-0000-0000-000000000000"))
            true
        }.getOrElse { e -> ErrorMapper.classify(e) !is SchemaMismatch }
        // Volatile gives visibility but not exclusion, so racing first calls may each probe; the
        // answer then stays for the object's lifetime.
        recallAllowedCache = allowed
        return allowed
    }

    @Volatile
    private var recallAllowedCache: Boolean? = null

    /**
     * Shared body for the RPCs that take p_message_id.
     */
    private fun messageIdBody(messageId: String) = buildJsonObject {
        put("p_message_id", messageId)
    }

    suspend fun sendVoiceMessage(conversationId: String, senderId: String, voicePath: String, durationMs: Int, bytes: Int) {
        val postgrest = config.postgrest
        val body = buildJsonObject {
            put("conversation_id", conversationId)
            put("sender_id", senderId)
            put("kind", "voice")
            put("voice_path", voicePath)
            // Clamped to 1 to 60 s: 400 becomes 1000 and 75000 becomes 60000, while bytes is
            // stored as given.
            put("voice_duration_ms", durationMs.coerceIn(1000, 60000))
            put("voice_bytes", bytes)
        }
        // Insert errors propagate.
        postgrest.from("messages").insert(body)
    }

    suspend fun setMutualOnly(on: Boolean) {
        config.postgrest.rpc("set_voice_mutual_only", buildJsonObject { put("p_on", on) })
    }

    suspend fun uploadVoice(bytes: ByteArray, conversationId: String, senderId: String): String {
        // 1.5 MiB
        if (bytes.size > 1_572_864) error("voice_too_large")
        val messageId = UUID.randomUUID().toString()
        // Ids are lowercased so mixed-case input maps to one folder; the file name is a fresh
        // random UUID.
        val path = "${conversationId.lowercase()}/${senderId.lowercase()}/${messageId.lowercase()}.m4a"
        // The segment after object names the bucket, voice, and the returned path is relative to
        // it.
        val endpoint = "/storage/v1/object/voice/$path"
        // x-upsert false asks storage to reject an existing path rather than replace it.
        val headers = mapOf("Cache-Control" to "no-store", "x-upsert" to "false")
        // Authenticated POST to the project's storage
        withContext(Dispatchers.IO) {
            val connection = URL(config.supabaseHttpUrl + endpoint).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "audio/mp4")
                connection.setRequestProperty("apikey", config.supabaseKey)
                connection.setRequestProperty("Authorization", "Bearer ${config.auth.currentAccessTokenOrNull() ?: config.supabaseKey}")
                headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                connection.outputStream.use { it.write(bytes) }
                // The body is read only so that an error status throws IOException; its text is
                // discarded.
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
        }
        return path
    }

    /** The object under the name VoiceFeatureLambda reads. */
    @JvmField val instance: SupabaseVoiceRepository = this
}

/** The voice prefs' store under the name MultiStepSuspendLambda gives it. */
typealias VoicePrefsRepository = SupabaseVoiceRepository
