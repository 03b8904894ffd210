package unnamed

import android.os.SystemClock

/** The call's media kind as the controller names it. */
typealias CallMedia = CallType

/** Why a call ended; the end-of-call toast picks its message by this order. */
enum class CallEndReason { HungUp, Declined, Missed, Busy, Timeout, NetworkFailed, Unavailable, Cancelled }

/** The end reason under StateCollector's name. */
typealias EndReason = CallEndReason

/** A call state as the end-of-call toast holds it (IncomingMediaInfo is one too). */
interface CallStatus

/** A call state as the call screen draws it. */
interface CallPhase : CallStatus

/**
 * Where the call stands (CallController's state machine). The other files name the same states
 * otherwise: the call screen CallPhaseOutgoing/Incoming/Connecting/Active, the activity
 * DialingCallState/JoiningCallState/EndedCallState/IdleCallState, the end-of-call toast CallEnded,
 * StateCollector RingingState/DialingState/ConnectingState/EndedState.
 */
sealed interface CallState : CallPhase {
    object Idle : CallState, IdleCallState

    typealias Outgoing = CallPhaseOutgoing
    typealias Incoming = CallPhaseIncoming
    typealias Connecting = CallPhaseConnecting
    typealias Connected = CallPhaseActive
    typealias Ended = CallEnded
}

/** Placing a call: ringing at the peer since [sinceMillis] (elapsed realtime). */
open class CallPhaseOutgoing(val peerId: String?, val media: CallMedia, val sinceMillis: Long) : CallState {
    @JvmField val type: CallType = media
}

/** A call coming in since [sinceMillis] (elapsed realtime). */
open class CallPhaseIncoming(val peerId: String?, val media: CallMedia, val sinceMillis: Long) : CallState {
    @JvmField val type: CallType = media
}

class CallPhaseConnecting(val peerId: String?, val media: CallMedia, val outgoing: Boolean) : CallState {
    @JvmField val type: CallType = media
}

/** Media flows since [connectedAt] (elapsed realtime). */
class CallPhaseActive(val peerId: String?, val media: CallMedia, val connectedAt: Long, val outgoing: Boolean) : CallState {
    @JvmField val type: CallType = media
    /** The start on the wall clock, as the call screen's clock ([CallInfo.now]) reads time. */
    @JvmField val startedAt: Long = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - connectedAt)
}

class CallEnded(val peerId: String?, val media: CallMedia, val reason: CallEndReason, val durationMillis: Long) : CallState, EndedCallState {
    @JvmField val endReason: CallEndReason = reason
    @JvmField val duration: Long = durationMillis
}

/** The activity's dial: outgoing from now on. */
class DialingCallState(peerId: String?, media: CallMedia) : CallPhaseOutgoing(peerId, media, SystemClock.elapsedRealtime())

/** The activity's join of a known call id: the call comes in from now on. */
class JoiningCallState(peerId: String?, media: CallMedia) : CallPhaseIncoming(peerId, media, SystemClock.elapsedRealtime())

// StateCollector's names: the caller's ringing call times out, the callee's missed one is missed.
typealias RingingState = CallPhaseOutgoing
typealias DialingState = CallPhaseIncoming
typealias ConnectingState = CallPhaseConnecting
typealias EndedState = CallEnded

val CallPhaseOutgoing.contact get() = peerId
val CallPhaseOutgoing.callId get() = media
val CallPhaseIncoming.contact get() = peerId
val CallPhaseIncoming.callId get() = media

/**
 * What happens to a call; CallController.applyAction moves the state on by it. Built with a context, a name, a profile and
 * a kind, it is also the profile's call button (kind 0 voice, 1 video: [startProfileCall]).
 */
open class CallAction() : ValueProvider {
    private var button: (() -> Unit)? = null

    constructor(context: android.content.Context, name: String, profile: ValueState, kind: Byte) : this() {
        button = { startProfileCall(context, name, profile, kind) }
    }

    override fun newValue(): Any? = button?.invoke()
    data class StartOutgoing(val peerId: String?, val media: CallMedia) : CallAction()
    data class StartIncoming(val peerId: String?, val media: CallMedia) : CallAction()
    object OutgoingAccepted : CallAction()
    object OutgoingUnanswered : CallAction()
    object OutgoingBusy : CallAction()
    object OutgoingCanceled : CallAction()
    object OutgoingOffline : CallAction()
    object IncomingAccept : CallAction()
    object IncomingReject : CallAction()
    object IncomingMissed : CallAction()
    object MediaEstablished : CallAction()
    object NetworkEnded : CallAction()
    object TimeoutCheck : CallAction()
    object Reset : CallAction()
}

fun endCall(peerId: String?, media: CallMedia, reason: CallEndReason, durationMillis: Long) =
    CallState.Ended(peerId, media, reason, durationMillis)

/** Whether the profile's call dialog may call: a non-mutual follow can't (VoiceDialogAction). */
enum class CallEligibility { NotMutual, Dial }
