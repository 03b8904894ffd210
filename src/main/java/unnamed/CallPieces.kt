package unnamed

/** Whether a call may use every ICE candidate or only relayed (TURN) ones. */
enum class RelayPolicy { Relay, All }

typealias IceTransportPolicy = RelayPolicy
typealias PeerConnectionPolicy = RelayPolicy

/** One ICE server as the relay hands it out. */
data class RelayServer(val url: String, val username: String? = null, val password: String? = null)

/** The WebRTC side of a call (WebRtcCallManager). */
interface CallManager {
    val eventBus: kotlinx.coroutines.flow.Flow<CallEvent>

    suspend fun connect(callType: CallType, iceServers: List<RelayServer>, policy: RelayPolicy)

    suspend fun answerOffer(sdp: String): org.webrtc.SessionDescription

    fun setVideoEnabled(enabled: Boolean)
}

/** A call being set up: its WebRTC client, ICE servers and relay choice. */
interface CallConnection {
    val rtcClient: CallManager
    val iceServers: List<RelayServer>

    fun isRelayOnly(): Boolean

    fun markStarted()
}

/** What connectCall opens: the call's media kind. */
class CallRequest(val peer: CallType) {
    /** The okhttp request a relay call sends (TaskContinuation kind 7). */
    @JvmField var http: okhttp3.Request? = null
}
