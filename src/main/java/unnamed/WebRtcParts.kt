package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.webrtc.IceCandidate
import org.webrtc.PeerConnectionFactory
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** What the WebRTC side reports to the call (only a failed connection setup so far). */
enum class CallEvent { Error }

/** Told when the remote side's video arrives. */
fun interface CallMediaListener {
    fun onRemoteVideo(track: VideoTrack)
}

/** The peer connection's events: a remote video track is kept on the manager and handed to its listener. */
class PeerObserver(private val manager: WebRtcCallManager) : PeerConnection.Observer {
    /** The local ICE candidates as WebRTC gathers them (the stand-in gathers none). */
    val candidates = MutableSharedFlow<IceCandidate>(extraBufferCapacity = 64)
    override fun onIceCandidate(candidate: IceCandidate) { candidates.tryEmit(candidate) }
    /** The ICE connection state, null until the connection reports one. */
    val connection = MutableStateFlow<PeerConnection.IceConnectionState?>(null)
    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) { connection.value = newState }
    override fun onAddTrack(receiver: RtpReceiver, streams: Array<MediaStream>) {
        val track = receiver.track() as? VideoTrack ?: return
        manager.remoteVideoTrack = track
        manager.mediaListener?.onRemoteVideo(track)
    }
}

/** A created offer or answer is set as the local description, then handed back. */
class CreateDescriptionObserver(
    private val pc: PeerConnection,
    private val continuation: CancellableContinuation<SessionDescription>,
) : SdpObserver {
    private var created: SessionDescription? = null

    override fun onCreateSuccess(sdp: SessionDescription) {
        created = sdp
        pc.setLocalDescription(this, sdp)
    }
    override fun onSetSuccess() = continuation.resume(created!!)
    override fun onCreateFailure(error: String) = continuation.resumeWithException(IllegalStateException(error))
    override fun onSetFailure(error: String) = continuation.resumeWithException(IllegalStateException(error))
}

/** Resumes once a description is set, or fails with the error. */
class SetObserver(private val continuation: CancellableContinuation<Unit>) : SdpObserver {
    override fun onCreateSuccess(sdp: SessionDescription) {}
    override fun onSetSuccess() = continuation.resume(Unit)
    override fun onCreateFailure(error: String) {}
    override fun onSetFailure(error: String) = continuation.resumeWithException(IllegalStateException(error))
}

// CallController's names for the media side's members.
var WebRtcCallManager.factory: PeerConnectionFactory?
    get() = peerConnectionFactory
    set(value) { peerConnectionFactory = value }
val WebRtcCallManager.localCandidates get() = peerObserver.candidates
suspend fun WebRtcCallManager.createOffer(offer: Boolean) = createDescription(offer).description
suspend fun WebRtcCallManager.createAnswer(sdp: String) = answerOffer(sdp).description
suspend fun WebRtcCallManager.connect(media: CallMedia, servers: List<PeerConnection.IceServer>, policy: PeerConnectionPolicy) =
    connect(media, servers.map { RelayServer(it.uri, it.username, it.password) }, policy)
