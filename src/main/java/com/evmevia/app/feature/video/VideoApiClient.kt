/*
 * Talks to the video upload API over HttpURLConnection. Init, attach, complete and appeal each
 * send a JSON POST through postJson, and uploadVideo streams a file to the URL that an init
 * response carries. openConnection resolves relative paths against API_BASE and adds the Bearer
 * token only to those. readResponseBody either returns the body text or throws ApiException on a
 * non-2xx code. Network work runs on Dispatchers.IO, and uploadVideo takes a VideoInitResponse, so
 * init comes before the upload.
 */
package com.evmevia.app.feature.video

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import unnamed.ApiException
import unnamed.VideoSource
import unnamed.VideoSource2

/** Base URL for relative API paths. */
private val API_BASE = unnamed.AppSettings.base("https://api-upload.example")

/**
 * Remote [VideoSource] backed by the video upload HTTP API.
 */
class VideoApiClient(
    val tokenProvider: () -> String?,
    val json: Json = Json { ignoreUnknownKeys = true; explicitNulls = false },
) : VideoSource2 {

    @Throws(ApiException::class)
    override suspend fun initVideo(intent: VideoInitRequest): VideoInitResponse =
        json.decodeFromString(
            VideoInitResponse.serializer(),
            postJson("/video/init", json.encodeToString(VideoInitRequest.serializer(), intent)),
        )

    override suspend fun attachVideo(id: String, postId: String, posterUrl: String?): VideoAttachResponse {
        val jsonObj = buildJsonObject {
            put("id", id)
            put("post_id", postId)
            // When posterUrl is null, the poster_url key is left out entirely instead of being
            // sent as JSON null.
            posterUrl?.let { put("poster_url", it) }
        }
        return json.decodeFromString(
            VideoAttachResponse.serializer(),
            postJson("/video/attach", jsonObj.toString()),
        )
    }

    override suspend fun completeVideo(id: String): VideoCompleteResponse =
        json.decodeFromString(
            VideoCompleteResponse.serializer(),
            postJson("/video/complete", buildJsonObject { put("id", id) }.toString()),
        )

    override suspend fun appealVideo(id: String) {
        // The reply body is discarded, but a non-2xx code still throws ApiException from
        // readResponseBody.
        postJson("/video/appeal", buildJsonObject { put("id", id) }.toString())
    }

    /** Sends the recording to the upload URL that init handed out (absolute, so without the token). */
    suspend fun uploadVideo(init: VideoInitResponse, file: java.io.File): String = withContext(Dispatchers.IO) {
        // With no uploadUrl this throws IllegalStateException("no_upload_url"), and a null method
        // falls back to PUT.
        val conn = openConnection(init.uploadUrl ?: error("no_upload_url"), init.method ?: "PUT", "video/mp4")
        conn.doOutput = true
        conn.outputStream.use { out -> file.inputStream().use { it.copyTo(out) } }
        conn.readResponseBody()
    }

    /** POST JSON with the Bearer token; returns the response body. */
    suspend fun postJson(path: String, body: String): String = withContext(Dispatchers.IO) {
        val conn = openConnection(path, "POST", "application/json")
        conn.doOutput = true
        conn.outputStream.use { it.write(body.toByteArray()) }
        conn.readResponseBody()
    }

    /** Absolute URLs are used as given and sent without the Authorization header. */
    fun openConnection(path: String, method: String, contentType: String?): HttpURLConnection {
        // The token is checked before the URL is built, so without one even an absolute upload URL
        // fails with not_signed_in.
        val token = tokenProvider() ?: error("not_signed_in")
        // Any path starting with "http" counts as absolute, while "/video/init" becomes API_BASE
        // followed by "/video/init".
        val url = URL(if (path.startsWith("http")) path else "$API_BASE$path")
        return (url.openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 15_000
            readTimeout = 60_000
            if (!path.startsWith("http")) setRequestProperty("Authorization", "Bearer $token")
            contentType?.let { setRequestProperty("Content-Type", it) }
        }
    }

    companion object {
        @JvmStatic fun readResponse(connection: HttpURLConnection): String = connection.readResponseBody()

        /** Reads a response body; on any non-2xx throws [ApiException] instead of returning. */
        fun HttpURLConnection.readResponseBody(): String {
            val code = responseCode
            // errorStream can be null, and in that case orEmpty yields an empty body.
            val body = (if (code in 200..299) inputStream else errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
            // Only the first 300 characters of the error body go into the exception.
            if (code !in 200..299) throw ApiException(code, body.take(300))
            return body
        }
    }
}
