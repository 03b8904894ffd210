/*
 * Sets up and runs one WebRTC peer connection for a call. connect initializes the WebRTC library
 * once per process, builds a factory whose codecs share one lazily created EGL context, creates a
 * peer connection from the given ICE servers and relay policy, and attaches a microphone track
 * plus, for video calls, a camera track. answerOffer then applies a remote offer and produces the
 * local answer through suspend wrappers that turn the library's observer callbacks into coroutine
 * results. Both wrappers fail with "no_pc" unless connect has stored a peer connection first. Call
 * events go out through a bounded channel exposed as a flow.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpParameters
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

class WebRtcCallManager(val context: Context) : CallManager {

    /**
     * Holds at most 64 events, and when full it drops the oldest, so trySend never fails for lack
     * of room; a slow collector loses early events instead of holding up the call.
     */
    private val _eventBus = Channel<CallEvent>(capacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * A flow from consumeAsFlow can be collected only once, so the call events have a single
     * consumer.
     */
    override val eventBus: Flow<CallEvent> = _eventBus.consumeAsFlow()

    /** Applies the remote offer and answers it. */
    override suspend fun answerOffer(sdp: String): org.webrtc.SessionDescription {
        // The offer has to be applied before createAnswer runs, because the answer is generated
        // against the remote description already set.
        setRemoteDescription(SessionDescription.Type.OFFER, sdp)
        return createDescription(false)
    }

    suspend fun createDescription(
        offer: Boolean
    ): org.webrtc.SessionDescription {
        val constraints = MediaConstraints()
        // Suspends until the observer resumes the continuation; with no peer connection it fails
        // at once instead.
        return suspendCancellableCoroutine { continuation ->
            val pc = peerConnection
            if (pc == null) {
                continuation.resumeWithException(IllegalStateException("no_pc"))
            } else {
                val observer = CreateDescriptionObserver(pc, continuation)
                // answerOffer passes false, so it gets an answer; true would produce an offer.
                if (offer) {
                    pc.createOffer(observer, constraints)
                } else {
                    pc.createAnswer(observer, constraints)
                }
            }
        }
    }

    val peerObserver = PeerObserver(this)

    suspend fun setRemoteDescription(type: SessionDescription.Type, sdp: String) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val pc = peerConnection
            if (pc == null) {
                continuation.resumeWithException(IllegalStateException("no_pc"))
            } else {
                pc.setRemoteDescription(SetObserver(continuation), SessionDescription(type, sdp))
            }
        }
    }

    /**
     * Created on first use and then shared by the encoder, the decoder and the camera's surface
     * helper, which all need the same EGL context.
     */
    val eglBaseLazy = lazy { EglBase.create() }

    var peerConnectionFactory: PeerConnectionFactory? = null
    var peerConnection: PeerConnection? = null
    var audioTrack: AudioTrack? = null
    var videoTrack: VideoTrack? = null
    var videoSource: VideoSource? = null
    var capturer: CameraVideoCapturer? = null
    var surfaceHelper: SurfaceTextureHelper? = null

    @Volatile
    var remoteVideoTrack: VideoTrack? = null

    var mediaListener: CallMediaListener? = null

    fun getEglBase(): EglBase = eglBaseLazy.value

    /** [setVideoEnabled] under the name the call screen calls. */
    fun setCameraEnabled(enabled: Boolean) = setVideoEnabled(enabled)

    override fun setVideoEnabled(enabled: Boolean) {
        videoTrack?.setEnabled(enabled)
        val c = capturer
        // Capture errors are swallowed so toggling never throws; the track's enabled flag has
        // already changed by this point, even if capture fails.
        try {
            if (enabled) c?.startCapture(1280, 720, 30) else c?.stopCapture()
        } catch (_: Throwable) {
        }
    }

    override suspend fun connect(
        callType: CallType,
        iceServers: List<RelayServer>,
        policy: RelayPolicy,
    ) {
        // factory init idempotent (once)
        if (!sInit) {
            // Double-checked locking: the volatile flag skips the lock once set, and the second
            // check inside stops two concurrent callers from both running initialize.
            synchronized(Companion) {
                if (!sInit) {
                    PeerConnectionFactory.initialize(
                        PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
                            .createInitializationOptions(),
                    )
                    sInit = true
                }
            }
        }
        // A new factory is built on every connect call, while the library initialization above
        // runs only once.
        val factory =
            PeerConnectionFactory.builder()
                .setVideoEncoderFactory(
                    DefaultVideoEncoderFactory(getEglBase().eglBaseContext, true, true),
                )
                .setVideoDecoderFactory(DefaultVideoDecoderFactory(getEglBase().eglBaseContext))
                .setAudioDeviceModule(
                    JavaAudioDeviceModule.builder(context)
                        .setUseHardwareAcousticEchoCanceler(true)
                        .setUseHardwareNoiseSuppressor(true)
                        .createAudioDeviceModule(),
                )
                .createPeerConnectionFactory()
        peerConnectionFactory = factory

        val servers =
            iceServers.map { server ->
                val builder = PeerConnection.IceServer.builder(server.url)
                server.username?.let { builder.setUsername(it) }
                server.password?.let { builder.setPassword(it) }
                builder.createIceServer()
            }
        val rtcConfig =
            PeerConnection.RTCConfiguration(servers).apply {
                sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                iceTransportsType =
                    if (policy == RelayPolicy.Relay) {
                        PeerConnection.IceTransportsType.RELAY
                    } else {
                        PeerConnection.IceTransportsType.ALL
                    }
                // Keeps gathering candidates after the first round, so new ones can appear if the
                // network changes during the call.
                continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            }

        // On null, an Error event is posted and connect returns with no tracks, leaving
        // peerConnection null so later description calls fail with "no_pc".
        val pc =
            factory.createPeerConnection(rtcConfig, peerObserver)
                ?: run {
                    _eventBus.trySend(CallEvent.Error)
                    return
                }
        peerConnection = pc

        val audioManager = context.getSystemService(AudioManager::class.java)
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION

        val audioSource = factory.createAudioSource(MediaConstraints())
        val newAudioTrack = factory.createAudioTrack("a0", audioSource)
        // Audio and video use the same stream id "s0", so the remote side groups them into one
        // stream.
        pc.addTrack(newAudioTrack, listOf("s0"))
        audioTrack = newAudioTrack

        if (callType == CallType.Video) {
            val enumerator = Camera2Enumerator(context)
            // front camera first, otherwise the first camera found
            val cameraName = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) }
                ?: enumerator.deviceNames.firstOrNull()
            // With no camera, or no capturer created, a video call goes on audio-only and no error
            // event is sent.
            if (cameraName != null) {
                val newCapturer = enumerator.createCapturer(cameraName, null)
                if (newCapturer != null) {
                    val source = factory.createVideoSource(false)
                    val helper = SurfaceTextureHelper.create("call-capture", getEglBase().eglBaseContext)
                    newCapturer.initialize(helper, context, source.capturerObserver)
                    newCapturer.startCapture(1280, 720, 30)
                    capturer = newCapturer
                    surfaceHelper = helper
                    videoSource = source
                    val newVideoTrack = factory.createVideoTrack("v0", source)
                    videoTrack = newVideoTrack
                    val sender = pc.addTrack(newVideoTrack, listOf("s0"))
                    // Each encoding is capped at 2,000,000 bps and 30 fps; MAINTAIN_FRAMERATE asks
                    // the encoder to lower resolution rather than frame rate when bandwidth is
                    // short. The changes take effect only once passed back through setParameters.
                    sender?.parameters?.also { params ->
                        params.encodings.forEach { enc ->
                            enc.maxBitrateBps = 2_000_000
                            enc.maxFramerate = 30
                        }
                        params.degradationPreference =
                            RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE
                        sender.setParameters(params)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Process-wide flag shared by every instance, so a second manager skips library
         * initialization.
         */
        @Volatile
        var sInit = false
    }
}
