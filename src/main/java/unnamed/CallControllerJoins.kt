package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.webrtc.PeerConnection

// StateCollector's names for CallController's members (one controller, three shapes joined).

/** A flow as StateCollector reaches it (`events.flow`, `connectionState.flow`). */
class FlowSource<T>(val flow: Flow<T>)

/** The relay's events for this call (the signalling poll). */
val SignalingClient.events get() = FlowSource(pollLoop)

/** The media side of the call. */
val CallController.mediaSession get() = webRtc

/** The peer connection's ICE connection state as it changes. */
val WebRtcCallManager.connectionState get() = FlowSource(peerObserver.connection)

/** How long a call may ring before it ends unanswered. */
val CallController.ringTimeoutMillis get() = setupTimeoutMillis

fun CallController.onAction(action: CallAction) = applyAction(action)

/** Releases the call once its ended state is published outside applyAction. */
fun CallController.finishCall() = release()

fun <T> ReadonlyStateFlow<T>.update(value: T) { q.value = value }

/** Tells the peer the call is over. */
val StopSignal = SignalingEvent.Hangup

/** Ends a call that is still being set up. */
val CancelCallAction = CallAction.OutgoingCanceled

/** Hands each signalling event to the controller. */
class SignalEventCollector(private val controller: CallController) : FlowCollector<SignalingEvent> {
    override suspend fun emit(value: SignalingEvent) = controller.handleEvent(value)
}

/** Moves the call on by the ICE connection state: connected media establishes it, a lost connection ends it. */
class StateForwarder(private val controller: CallController, private val kind: Int) : FlowCollector<PeerConnection.IceConnectionState?> {
    override suspend fun emit(value: PeerConnection.IceConnectionState?) {
        when (value) {
            PeerConnection.IceConnectionState.CONNECTED, PeerConnection.IceConnectionState.COMPLETED -> controller.applyAction(CallAction.MediaEstablished)
            PeerConnection.IceConnectionState.FAILED, PeerConnection.IceConnectionState.DISCONNECTED -> controller.applyAction(CallAction.NetworkEnded)
            else -> {}
        }
    }
}
