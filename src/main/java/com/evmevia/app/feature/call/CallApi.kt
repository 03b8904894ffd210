package com.evmevia.app.feature.call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.ApiErrorKind
import unnamed.ApiException
import unnamed.CallType
import unnamed.IceServerConfig

/**
 * Client for the call-service REST endpoints: start a call, claim a call, fetch the ICE servers.
 * Every request carries a Bearer header built from the token returned by [tokenSource].
 */
class CallApi @JvmOverloads constructor(
    private val baseUrl: String,
    @JvmField val client: unnamed.HttpClient = sharedClient,
    private val tokenSource: () -> String? = { ServiceRegistry.tokenSource(ServiceRegistry.CALL).newValue() },
) {
    companion object {
        /**
         * Created on first use and shared by every CallApi built without its own client.
         */
        private val sharedClient by lazy { unnamed.HttpClient() }

        private val JSON_MEDIA_TYPE = "application/json".toMediaType()

        /**
         * Extra response fields are ignored, and a null or unknown value for a non-null field with
         * a default falls back to that default.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            coerceInputValues = true
        }

        @JvmField val responseSerializer = unnamed.VerdictSerializer(json)
    }

    /** Adds the Bearer header; throws an Unauthorized [ApiException] when no token is available. */
    fun Request.Builder.addAuthHeader() {
        // The token is read again for every request; without one, this throws before any network
        // call.
        val token = tokenSource() ?: throw ApiException(ApiErrorKind.Unauthorized, 401)
        header("Authorization", "Bearer $token")
    }

    /** POST /call/start — open an outgoing call to [calleeId]. */
    suspend fun startCall(calleeId: String, type: CallType): CallStartResponse {
        val kind = if (type == CallType.Video) "video" else "voice"
        // The String serializer quotes and escapes calleeId, so quotes or backslashes in it cannot
        // break the JSON.
        val body = "{\"callee_id\":${Json.encodeToString(String.serializer(), calleeId)},\"kind\":\"$kind\"}"
        val request = Request.Builder()
            .url("$baseUrl/call/start")
            .apply { addAuthHeader() }
            .post(body.toRequestBody(JSON_MEDIA_TYPE))
            .build()
        val responseBody = withContext(Dispatchers.IO) {
            // execute() blocks, hence the IO dispatcher; a refusal throws CallException with its outcome (TaskContinuation kind 7).
            (unnamed.TaskContinuation(this@CallApi, unnamed.CallRequest(type).apply { http = request }, null, 7) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) as String
        }
        return json.decodeFromString(CallStartResponse.serializer(), responseBody)
    }

    /** GET /call/claim — claim the call [callId]. */
    suspend fun claimCall(callId: String): CallClaimResponse {
        // baseUrl must parse as an http(s) URL or this throws; the query value is percent-encoded.
        val url = "$baseUrl/call/claim".toHttpUrlOrNull()!!
            .newBuilder()
            .addQueryParameter("call_id", callId)
            .build()
        val request = Request.Builder()
            .url(url)
            .apply { addAuthHeader() }
            .get()
            .build()
        val responseBody = withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { it.body!!.string().also { body -> if (!it.isSuccessful) throw ApiException(it.code, body.take(300)) } }
        }
        return json.decodeFromString(CallClaimResponse.serializer(), responseBody)
    }

    /** GET /call/ice — fetch the ICE servers for [ticket]. */
    suspend fun fetchIceServers(ticket: String): List<IceServerConfig> {
        val url = "$baseUrl/call/ice".toHttpUrlOrNull()!!
            .newBuilder()
            .addQueryParameter("ticket", ticket)
            .build()
        val request = Request.Builder()
            .url(url)
            .apply { addAuthHeader() }
            .get()
            .build()
        val responseBody = withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { it.body!!.string().also { body -> if (!it.isSuccessful) throw ApiException(it.code, body.take(300)) } }
        }
        val response = json.decodeFromString(CallIceResponse.serializer(), responseBody)
        // IceServerConfig takes username and credential before urls.
        return response.iceServers.map { IceServerConfig(it.username, it.credential, it.urls) }
    }
}
