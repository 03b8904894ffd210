package unnamed

import com.evmevia.app.feature.call.ServiceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import org.webrtc.IceCandidate
import java.io.IOException

/** A signalling message between the two sides of a call, as the relay carries it. */
sealed class SignalingEvent {
    object Accept : SignalingEvent()
    object Accepted : SignalingEvent()
    data class Offer(val sdp: String) : SignalingEvent()
    data class Answer(val sdp: String) : SignalingEvent()
    data class Ice(val candidate: IceCandidate) : SignalingEvent()
    data class Bye(val reason: String) : SignalingEvent()
    object Hangup : SignalingEvent()
    /** The poll request failed; the controller ends a live call on it. */
    object PollFailed : SignalingEvent()
}

/**
 * The call relay's signalling: messages go out with `POST /call/signal`, the peer's messages come in
 * by polling `GET /call/poll?call_id=&after=`, and a callee picks up an offer sent before it joined
 * with `GET /call/offer?call_id=`. Every request carries the same Bearer token as [com.evmevia.app.feature.call.CallApi].
 */
class SignalingClient @JvmOverloads constructor(
    private val baseUrl: String,
    private val client: OkHttpClient = OkHttpClient(),
    private val tokenSource: () -> String? = { ServiceRegistry.tokenSource(ServiceRegistry.CALL).newValue() },
) {
    /** The call the messages belong to. */
    @Volatile var callId: String? = null
    @Volatile var disposed = false
    @Volatile var closing = false
    /** The relay's push socket; the relay here is reached by polling alone, so none is opened. */
    val socketRef = MutableStateFlow<WebSocket?>(null)
    private var lastSeq = 0L

    private fun request(path: String, query: Map<String, String> = emptyMap()): Request.Builder {
        val url = "$baseUrl$path".toHttpUrl().newBuilder().apply { query.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        return Request.Builder().url(url).apply { tokenSource()?.let { header("Authorization", "Bearer $it") } }
    }

    private fun fetch(request: Request): JsonObject? = client.newCall(request).execute().use {
        if (it.isSuccessful) Json.parseToJsonElement(it.body!!.string()).jsonObject else null
    }

    /** Sends [event] to the peer without waiting for the relay's answer. */
    fun send(event: SignalingEvent) {
        val id = callId ?: return
        val body = buildJsonObject {
            put("call_id", id)
            when (event) {
                SignalingEvent.Accept -> put("type", "accept")
                SignalingEvent.Hangup -> put("type", "hangup")
                is SignalingEvent.Offer -> { put("type", "offer"); put("sdp", event.sdp) }
                is SignalingEvent.Answer -> { put("type", "answer"); put("sdp", event.sdp) }
                is SignalingEvent.Bye -> { put("type", "bye"); put("reason", event.reason) }
                is SignalingEvent.Ice -> {
                    put("type", "ice")
                    put("candidate", buildJsonObject {
                        put("sdpMid", event.candidate.sdpMid)
                        put("sdpMLineIndex", event.candidate.sdpMLineIndex)
                        put("candidate", event.candidate.sdp)
                    })
                }
                else -> return
            }
        }
        val request = request("/call/signal").post(body.toString().toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }

    /** The offer the caller left for [callId], or null; the call's messages are from then on about it. */
    suspend fun fetchPendingOffer(callId: String): String? {
        this.callId = callId
        return withContext(Dispatchers.IO) {
            runCatching { fetch(request("/call/offer", mapOf("call_id" to callId)).get().build()) }.getOrNull()
                ?.get("sdp")?.jsonPrimitive?.contentOrNull
        }
    }

    /** The peer's messages, polled once a second until the client is disposed or the call has ended. */
    val pollLoop: Flow<SignalingEvent> = flow {
        while (!disposed) {
            val id = callId
            if (id != null) {
                val answer = runCatching {
                    fetch(request("/call/poll", mapOf("call_id" to id, "after" to lastSeq.toString())).get().build())
                }.getOrNull()
                if (answer == null) {
                    emit(SignalingEvent.PollFailed)
                } else {
                    for (element in answer["events"]!!.jsonArray) {
                        val e = element.jsonObject
                        lastSeq = maxOf(lastSeq, e["seq"]!!.jsonPrimitive.long)
                        parse(e)?.let { emit(it) }
                    }
                    if ((answer["ended"] as? JsonPrimitive)?.contentOrNull == "true") return@flow
                }
            }
            delay(1000)
        }
    }.flowOn(Dispatchers.IO)

    private fun parse(e: JsonObject): SignalingEvent? {
        fun text(o: JsonObject, key: String) = (o[key] as? JsonPrimitive)?.contentOrNull
        return when (text(e, "type")) {
            "accept" -> SignalingEvent.Accept
            "accepted" -> SignalingEvent.Accepted
            "offer" -> SignalingEvent.Offer(text(e, "sdp") ?: return null)
            "answer" -> SignalingEvent.Answer(text(e, "sdp") ?: return null)
            "hangup" -> SignalingEvent.Hangup
            "bye" -> SignalingEvent.Bye(text(e, "reason") ?: "")
            "ice" -> (e["candidate"] as? JsonObject)?.let {
                SignalingEvent.Ice(IceCandidate(text(it, "sdpMid"), it["sdpMLineIndex"]?.jsonPrimitive?.int ?: 0, text(it, "candidate") ?: ""))
            }
            else -> null
        }
    }
}
