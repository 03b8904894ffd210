/*
 * Runs one call at a time through a state machine held in stateFlow. A call starts at Idle, moves
 * to Outgoing or Incoming, then Connecting, Connected and Ended, and Reset returns it to Idle.
 * Signaling events from the poll loop, delayed timeout checks and screen actions are turned into
 * CallAction values and fed to applyAction, which picks the next state and calls release on
 * entering Ended. The caller path is dial, then startWatchers, then an Accepted event that
 * connects WebRTC and sends an offer. The callee path is startIncomingCall or acceptCall plus
 * joinCall, then startNegotiation.
 */
package unnamed

import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import com.evmevia.app.feature.call.CallApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

class CallController(
    @JvmField val scope: CoroutineScope,
    private val callApi: CallApi,
    val signaling: SignalingClient,
    val webRtc: WebRtcCallManager,
    private val shouldForceTurn: suspend () -> Boolean,
) {
    /**
     * elapsedRealtime is monotonic and keeps counting through deep sleep, so the time differences
     * applyAction takes are not skewed by wall-clock changes.
     */
    private val clock: () -> Long = { SystemClock.elapsedRealtime() }

    private val stateFlow = MutableStateFlow<CallState>(CallState.Idle)
    @JvmField val state = ReadonlyStateFlow(stateFlow)

    private val pendingOfferFlow = MutableStateFlow<String?>(null)
    /**
     * Exposes the mutable flow itself rather than a read-only view, so outside code can write the
     * pending offer.
     */
    @JvmField val pendingOffer: MutableStateFlow<String?> = pendingOfferFlow

    private val mutedFlow = MutableStateFlow(false)
    @JvmField val muted: StateFlow<Boolean> = mutedFlow.asStateFlow()

    var iceServers: List<PeerConnection.IceServer> = emptyList()
    /**
     * Stays null until the first entry into Connecting. While it is null, a TimeoutCheck never
     * ends a Connecting call.
     */
    private var connectingStartedAt: Long? = null
    @JvmField var videoEnabled = false
    var remoteVideoEnabled = false
    @JvmField var isCaller = false
    /**
     * Holds the offer that joinCall fetches for the callee. When it is set, startNegotiation
     * answers it at once instead of sending Accept and waiting for an Offer event.
     */
    private var pendingRemote: String? = null
    @JvmField var speakerOn = true
    /**
     * Sets only the delay of the setup TimeoutCheck. The check itself compares against
     * CALL_SETUP_TIMEOUT_MILLIS, so with 10_000 here the check fires at 10 s and leaves the state
     * unchanged.
     */
    var setupTimeoutMillis = 30_000L
    @JvmField var jobs = mutableListOf<Job>()

    /**
     * Each job is added to jobs so that release can wait for it. The poll-loop collector runs
     * handleEvent one event at a time, in arrival order.
     */
    fun startWatchers() {
        jobs += scope.launch { collectConnectionState(this@CallController) }
        jobs += scope.launch {
            signaling.pollLoop
                .collect { event ->
                    handleEvent(event)
                }
        }
        jobs += scope.launch {
            delay(setupTimeoutMillis)
            applyAction(CallAction.TimeoutCheck)
        }
    }

    /**
     * Launched after the caller sends its offer. Its single TimeoutCheck ends a call still in
     * Connecting as NetworkFailed once 20 s have passed since connectingStartedAt.
     */
    fun startConnectTimeout() {
        jobs += scope.launch {
            delay(MEDIA_CONNECT_TIMEOUT_MILLIS)
            applyAction(CallAction.TimeoutCheck)
        }
    }

    /**
     * Sends every locally gathered ICE candidate to the peer for as long as the job runs.
     */
    fun startIceForwarding() {
        jobs += scope.launch {
            webRtc.localCandidates.collect { candidate ->
                signaling.send(SignalingEvent.Ice(candidate))
            }
        }
    }

    fun startNegotiation() {
        // Returns unless a call is ringing here, so a second tap after the state has moved to
        // Connecting does nothing.
        val incoming = stateFlow.value as? CallState.Incoming ?: return
        val pending = pendingRemote
        if (pending != null) {
            // The offer is cleared before it is answered, so a later call cannot answer it again.
            pendingRemote = null
            jobs += scope.launch {
                answerPendingOffer(pending, incoming)
            }
        } else {
            // With no fetched offer, the state moves to Connecting and the relay is told to
            // accept. doAccept then connects, and the offer arrives later as an Offer event.
            applyAction(CallAction.IncomingAccept)
            signaling.send(SignalingEvent.Accept)
            jobs += scope.launch {
                doAccept(incoming)
            }
        }
    }

    /**
     * Центральный обработчик всех событий сигнализации.
     */
    suspend fun handleEvent(event: SignalingEvent) {
        when (event) {
            SignalingEvent.Accepted -> {
                // Acts only for the caller while Outgoing, so a repeated Accepted after the move
                // to Connecting is ignored.
                if (isCaller && stateFlow.value is CallState.Outgoing) {
                    val media = (stateFlow.value as CallState.Outgoing).media
                    // The state changes first so that connectingStartedAt is stamped before the
                    // connection work starts.
                    applyAction(CallAction.OutgoingAccepted)
                    val servers = iceServers
                    val policy = if (shouldForceTurn()) PeerConnectionPolicy.Relay
                    else PeerConnectionPolicy.All
                    webRtc.connect(media, servers, policy)
                    // The candidate collector is launched before the offer is created.
                    startIceForwarding()
                    val offer = webRtc.createOffer(true)
                    signaling.send(SignalingEvent.Offer(offer))
                    // Starts the 20 s media timeout only after the offer has been sent.
                    startConnectTimeout()
                }
            }

            is SignalingEvent.Offer -> {
                // Only the callee answers an offer, and the answer is sent back at once.
                if (!isCaller) {
                    val answer = webRtc.createAnswer(event.sdp)
                    signaling.send(SignalingEvent.Answer(answer))
                }
            }

            is SignalingEvent.Answer -> {
                if (isCaller) webRtc.setRemoteDescription(
                    SessionDescription.Type.ANSWER,
                    event.sdp,
                )
            }

            is SignalingEvent.Ice -> webRtc.peerConnection?.addIceCandidate(
                IceCandidate(
                    event.candidate.sdpMid,
                    event.candidate.sdpMLineIndex,
                    event.candidate.sdp
                )
            )

            is SignalingEvent.Bye -> {
                // Maps the relay's reason string to an end reason, and any unlisted string counts
                // as NetworkFailed. For example, "missed" gives Timeout for the caller and Missed
                // for the callee.
                val r = when (event.reason) {
                    "hangup", "kicked", "disconnect" -> CallEndReason.HungUp
                    "rejected" -> CallEndReason.Declined
                    "timeout", "missed" ->
                        if (isCaller) CallEndReason.Timeout else CallEndReason.Missed

                    "canceled" -> if (isCaller) CallEndReason.Cancelled else CallEndReason.Missed
                    "blocked" -> CallEndReason.Unavailable
                    else -> CallEndReason.NetworkFailed
                }
                handleEndReason(r)
            }

            // Ends only a call in progress. In Idle or Ended the failure is dropped, so a poll
            // failure after hang-up does not end the call a second time.
            SignalingEvent.PollFailed -> {
                val s = stateFlow.value
                if (s != CallState.Idle && s !is CallState.Ended) {
                    handleEndReason(CallEndReason.NetworkFailed)
                }
            }

            else -> {}
        }
    }

    /**
     * Turns an end reason into a CallAction for applyAction. A null action covers the cases the
     * state table cannot express.
     */
    fun handleEndReason(r: CallEndReason) {
        val s = stateFlow.value
        // Dispatches on the position of the reason within CallEndReason.
        val action = when (r.ordinal) {
            1 -> if (s is CallState.Incoming) CallAction.IncomingMissed else CallAction.OutgoingUnanswered
            2, 4 -> if (s is CallState.Incoming) CallAction.IncomingMissed else null
            3 -> CallAction.OutgoingBusy
            5 -> CallAction.NetworkEnded
            6 -> CallAction.OutgoingOffline
            else -> CallAction.IncomingMissed
        }
        // For example, ordinal 2 with the call in Outgoing gives a null action. The state is then
        // written directly as Ended with reason Timeout and zero duration. release runs first here
        // because applyAction is bypassed.
        action?.let { applyAction(it) } ?: run {
            if (s is CallState.Outgoing) {
                val ended = CallState.Ended(s.peerId, s.media, CallEndReason.Timeout, 0L)
                release()
                stateFlow.value = ended
            }
        }
    }

    /** Sends a hang-up to the peer while a call is in progress. */
    fun cancelCall() {
        val s = stateFlow.value
        // Does nothing when no call is active.
        if (s == CallState.Idle || s is CallState.Ended) return
        signaling.send(SignalingEvent.Hangup)
        // A ringing call ends as Declined. OutgoingCanceled ends an Outgoing call as Cancelled and
        // a Connecting or Connected call as HungUp.
        applyAction(if (s is CallState.Incoming) CallAction.IncomingReject else CallAction.OutgoingCanceled)
    }

    fun startIncomingCall(peerId: String?, media: CallMedia, callId: String) {
        // A second incoming call is ignored while any call is active.
        if (stateFlow.value != CallState.Idle) return
        isCaller = false
        val isVideo = media == CallMedia.Video
        // The speaker and camera start on only for video calls.
        speakerOn = isVideo
        videoEnabled = isVideo
        pendingRemote = null
        applyAction(CallAction.StartIncoming(peerId, media))
        jobs += scope.launch {
            joinCall(callId)
        }
    }

    private suspend fun joinCall(callId: String) {
        // If startNegotiation runs before this fetch returns, it sees null and takes the Accept
        // path instead.
        pendingRemote = signaling.fetchPendingOffer(callId)
        startWatchers()
    }

    /**
     * Sets the state to Connecting, connects, creates and sends the answer, and only then starts
     * candidate forwarding.
     */
    private suspend fun answerPendingOffer(offer: String, incoming: CallState.Incoming) {
        applyAction(CallAction.IncomingAccept)
        webRtc.connect(
            incoming.media,
            iceServers,
            if (shouldForceTurn()) PeerConnectionPolicy.Relay else PeerConnectionPolicy.All,
        )
        val answer = webRtc.createAnswer(offer)
        signaling.send(SignalingEvent.Answer(answer))
        startIceForwarding()
    }

    private suspend fun doAccept(incoming: CallState.Incoming) {
        webRtc.connect(
            incoming.media,
            iceServers,
            if (shouldForceTurn()) PeerConnectionPolicy.Relay else PeerConnectionPolicy.All,
        )
        startIceForwarding()
    }

    /**
     * Looks up the next state from the current state and the action, and any pair not listed
     * leaves the state unchanged. Every call that ends through this method gets its duration
     * measured only from Connected; all earlier states record 0.
     */
    fun applyAction(action: CallAction) {
        val current = stateFlow.value
        val now = clock()
        // Read before the update below, so the call that enters Connecting still sees the previous
        // value.
        val connectingSince = connectingStartedAt
        val new = when (current) {
            CallState.Idle -> when (action) {
                is CallAction.StartOutgoing ->
                    CallState.Outgoing(action.peerId, action.media, now)

                is CallAction.StartIncoming ->
                    CallState.Incoming(action.peerId, action.media, now)

                else -> current
            }

            is CallState.Outgoing -> when (action) {
                CallAction.OutgoingAccepted -> CallState.Connecting(
                    current.peerId,
                    current.media,
                    outgoing = true
                )

                CallAction.OutgoingUnanswered -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.Declined,
                    0L
                )

                CallAction.OutgoingBusy -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.Busy,
                    0L
                )

                CallAction.OutgoingCanceled -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.Cancelled,
                    0L
                )

                CallAction.OutgoingOffline -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.Unavailable,
                    0L
                )

                CallAction.NetworkEnded -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.NetworkFailed,
                    0L
                )

                // For example, a call Outgoing since 1000 that is checked at 31000 has waited
                // 30000 ≥ 30000 and ends as Timeout. Checked at 20000, it stays Outgoing.
                CallAction.TimeoutCheck ->
                    if (now - current.sinceMillis >= CALL_SETUP_TIMEOUT_MILLIS)
                        endCall(current.peerId, current.media, CallEndReason.Timeout, 0L)
                    else current

                else -> current
            }

            is CallState.Incoming -> when (action) {
                CallAction.IncomingAccept -> CallState.Connecting(
                    current.peerId,
                    current.media,
                    outgoing = false
                )

                CallAction.IncomingReject -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.Declined,
                    0L
                )

                CallAction.IncomingMissed -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.Missed,
                    0L
                )

                CallAction.OutgoingOffline -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.Unavailable,
                    0L
                )

                CallAction.TimeoutCheck ->
                    if (now - current.sinceMillis >= CALL_SETUP_TIMEOUT_MILLIS)
                        endCall(current.peerId, current.media, CallEndReason.Missed, 0L)
                    else current

                else -> current
            }

            is CallState.Connecting -> when {
                action == CallAction.MediaEstablished -> CallState.Connected(
                    current.peerId,
                    current.media,
                    now,
                    current.outgoing
                )

                action == CallAction.NetworkEnded -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.NetworkFailed,
                    0L
                )

                // handleEndReason and cancelCall send these two actions for a hang-up, so here
                // both end the call as HungUp.
                action == CallAction.OutgoingCanceled || action == CallAction.IncomingMissed -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.HungUp,
                    0L
                )

                action == CallAction.OutgoingOffline -> endCall(
                    current.peerId,
                    current.media,
                    CallEndReason.Unavailable,
                    0L
                )

                // For example, Connecting since 5000 and checked at 25000 gives 20000 ≥ 20000, so
                // the call ends as NetworkFailed.
                action == CallAction.TimeoutCheck &&
                        (connectingSince != null && now - connectingSince >= MEDIA_CONNECT_TIMEOUT_MILLIS) ->
                    endCall(current.peerId, current.media, CallEndReason.NetworkFailed, 0L)

                else -> current
            }

            is CallState.Connected -> {
                // For example, a call connected at 5000 and hung up at 65000 records 60000 ms.
                val dur = now - current.connectedAt
                when (action) {
                    CallAction.OutgoingCanceled, CallAction.IncomingMissed -> endCall(
                        current.peerId,
                        current.media,
                        CallEndReason.HungUp,
                        dur
                    )

                    CallAction.NetworkEnded -> endCall(
                        current.peerId,
                        current.media,
                        CallEndReason.NetworkFailed,
                        dur
                    )

                    CallAction.OutgoingOffline -> endCall(
                        current.peerId,
                        current.media,
                        CallEndReason.Unavailable,
                        dur
                    )

                    else -> current
                }
            }

            is CallState.Ended -> when (action) {
                // Only Reset leaves Ended, so a new call can start only after a Reset.
                CallAction.Reset -> CallState.Idle
                else -> current
            }
        }
        // The timestamp is taken only on entry, so repeated actions while Connecting do not
        // restart the timeout.
        if (new is CallState.Connecting && current !is CallState.Connecting) {
            connectingStartedAt = clock()
        }
        stateFlow.value = new
        // The state is published before the teardown. release runs only on the first move into
        // Ended, so later actions in Ended do not tear down again.
        if (new is CallState.Ended && current !is CallState.Ended) release()
    }

    /**
     * Tears down everything for a call: mute, the signaling socket, capture and WebRTC objects,
     * audio routing, and the call's jobs.
     */
    fun release() {
        mutedFlow.value = false

        signaling.apply {
            disposed = true
            closing = true
            // Closes the socket with WebSocket code 1000, which means normal closure.
            socketRef.value?.close(1000, null)
            socketRef.value = null
        }

        val capturer = webRtc.capturer
        try {
            // Any error from stopCapture is swallowed so the disposals below still run.
            capturer?.stopCapture()
        } catch (_: Throwable) {}
        capturer?.dispose()
        null.also {
            webRtc.capturer = null
        }
        webRtc.surfaceHelper?.dispose()
        null.also {
            webRtc.surfaceHelper = null
        }
        webRtc.videoSource?.dispose()
        null.also {
            webRtc.videoSource = null
        }
        // The peer connection is disposed before the factory that created it.
        webRtc.peerConnection?.dispose()
        null.also {
            webRtc.peerConnection = null
        }
        webRtc.factory?.dispose()
        null.also {
            webRtc.factory = null
        }
        webRtc.audioTrack = null
        webRtc.videoTrack = null
        webRtc.remoteVideoTrack = null

        webRtc.context.getSystemService(AudioManager::class.java)?.apply {
            // On Android 12 and later the chosen communication device is cleared, and on every
            // version the audio mode goes back to normal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                clearCommunicationDevice()
            setMode(AudioManager.MODE_NORMAL)
        }

        // The list is swapped before joining, so jobs added afterwards go to the new list. joinAll
        // only waits for the old jobs; it does not cancel them.
        val finishJobs = jobs.toList()
        jobs = mutableListOf()
        scope.launch {
            finishJobs.joinAll()
        }
    }

    // The names the call screen (CallActivity) and its end-of-call toast use.

    /** The state, writable: the activity's join and dial set it. */
    @JvmField val mutableState: xd6 = StateFlowRef(stateFlow)

    /** The caller's fetched offer, writable: a new dial clears it. */
    @JvmField val pendingValue: xd6 = StateFlowRef(pendingOfferFlow)

    /**
     * The same object as webRtc, exposed under another name.
     */
    @JvmField val callManager: WebRtcCallManager = webRtc

    /** The call the activity joins by id ([joinCall]). */
    @JvmField var callId: String? = null

    /** A notice for the call screen and the end-of-call toast, shown instead of the end reason (guess: a failed start). */
    @JvmField val callInfo = MutableStateFlow<CallError?>(null)

    /** Whether the media is reconnecting (guess: nothing in the tree sets it). */
    @JvmField val statusFlag = MutableStateFlow(false)

    /**
     * Writes the state directly, so no release runs and connectingStartedAt is not stamped.
     */
    fun setState(state: CallState) {
        stateFlow.value = state
    }

    fun hangUp() = cancelCall()

    /** Answers the call that rings here (the activity's auto-start or the accept button). */
    fun activate() = startNegotiation()

    /** Joins the call [callId] names: its pending offer is fetched, then the watchers start. */
    fun joinCall() {
        // Does nothing until callId has been set.
        val id = callId ?: return
        jobs += scope.launch { joinCall(id) }
    }

    /**
     * A call announced by a push: it rings here from now on, and the ticket fetches the ICE
     * servers; the call is joined by its id ([joinCall]) when the activity's session effect runs.
     */
    fun acceptCall(peerId: String?, media: CallMedia, ticket: String) {
        // A push for a second call is ignored while any call is active.
        if (stateFlow.value != CallState.Idle) return
        isCaller = false
        videoEnabled = media == CallMedia.Video
        speakerOn = media == CallMedia.Video
        applyAction(CallAction.StartIncoming(peerId, media))
        jobs += scope.launch {
            // A failed fetch leaves the list empty. iceServers is only replaced when the fetch
            // finishes, so a connect that runs earlier uses the old list.
            iceServers = runCatching { callApi.fetchIceServers(ticket) }.getOrDefault(emptyList()).flatMap { peerServers(it.urls, it.username, it.credential) }
        }
    }

    /**
     * Builds one IceServer per URL, with null credentials sent as empty strings. An entry with two
     * URLs and no credentials gives two servers with empty username and password.
     */
    private fun peerServers(urls: List<String>, username: String?, credential: String?) =
        urls.map { PeerConnection.IceServer.builder(it).setUsername(username.orEmpty()).setPassword(credential.orEmpty()).createIceServer() }

    /**
     * The activity's dial (SuspendAction kind 9): the relay opens the call to [peerId] and its poll waits for the answer;
     * a busy callee ends the call as busy, any other refused or failed start as unavailable. A call hung up before the
     * start answered (the screen may be gone by then) is ended at the relay once its id is known.
     */
    suspend fun dial(peerId: String?, media: CallMedia) {
        try {
            // Runs in NonCancellable so that a call the relay has opened always gets its id back
            // here, even if the dialing coroutine is cancelled.
            val started = kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable) { callApi.startCall(peerId.orEmpty(), media) }
            signaling.callId = started.callId
            callId = started.callId
            // signaling.callId is set first, so this Hangup targets the call just opened when the
            // user hung up during the start.
            if (stateFlow.value !is CallState.Outgoing) return signaling.send(SignalingEvent.Hangup)
            iceServers = started.iceServers.flatMap { peerServers(it.urls, it.username, it.credential) }
            startWatchers()
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown so it is not treated as a failed start.
            throw e
        } catch (e: Exception) {
            applyAction(if ((e as? CallException)?.outcome == CallOutcome.Busy) CallAction.OutgoingBusy else CallAction.OutgoingOffline)
        }
    }

    /** Declines the call that rings here: the caller hears it, the call ends as declined. */
    fun decline() {
        // Returns unless a call is ringing here.
        if (stateFlow.value !is CallState.Incoming) return
        signaling.send(SignalingEvent.Hangup)
        applyAction(CallAction.IncomingReject)
    }

    fun toggleMute() {
        mutedFlow.value = !mutedFlow.value
        // The audio track is enabled exactly when not muted.
        webRtc.audioTrack?.setEnabled(!mutedFlow.value)
    }

    fun toggleSpeaker() {
        speakerOn = !speakerOn
        // The AudioManager speakerphone flag follows speakerOn.
        webRtc.context.getSystemService(AudioManager::class.java)?.isSpeakerphoneOn = speakerOn
    }

    fun toggleCamera() {
        videoEnabled = !videoEnabled
        webRtc.setCameraEnabled(videoEnabled)
    }

    fun switchCamera() {
        // Passes no completion handler, so the result of the switch is not observed.
        webRtc.capturer?.switchCamera(null)
    }

    private companion object {
        /**
         * The state machine's own limits, which differ from the setupTimeoutMillis delay that only
         * schedules the first check.
         */
        const val CALL_SETUP_TIMEOUT_MILLIS = 30_000L
        const val MEDIA_CONNECT_TIMEOUT_MILLIS = 20_000L
    }
}
