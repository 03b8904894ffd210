package unnamed

/** The call's media kind as the controller names it. */
typealias CallMedia = CallType

/** Why a call ended; the end-of-call toast picks its message by this order. */
enum class CallEndReason { HungUp, Declined, Missed, Busy, Timeout, NetworkFailed, Unavailable, Cancelled }

/** Where the call stands (CallController's state machine). */
sealed class CallState {
    object Idle : CallState()
    data class Outgoing(val peerId: String?, val media: CallMedia, val sinceMillis: Long) : CallState()
    data class Incoming(val peerId: String?, val media: CallMedia, val sinceMillis: Long) : CallState()
    data class Connecting(val peerId: String?, val media: CallMedia, val outgoing: Boolean) : CallState()
    data class Connected(val peerId: String?, val media: CallMedia, val connectedAt: Long, val outgoing: Boolean) : CallState()
    data class Ended(val peerId: String?, val media: CallMedia, val reason: CallEndReason, val durationMillis: Long) : CallState()
}

/** What happens to a call; CallController.applyAction moves the state on by it. */
sealed class CallAction {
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
