/*
 * Coroutine bodies for a call controller. Two forward the signaling events and the connection
 * state flows into collectors bound to the controller. The other two wait a fixed time and then
 * end the call only if it is still in an early state.
 */
package unnamed

internal suspend fun collectSignalEvents(controller: CallController) {
    controller.signaling.events.flow.collect(SignalEventCollector(controller))
}

internal suspend fun collectConnectionState(controller: CallController) {
    controller.mediaSession.connectionState.flow.collect(StateForwarder(controller, 2))
}

// Cancels a call that is still connecting after 20 seconds.
internal suspend fun cancelStuckConnection(controller: CallController) {
    Delays.delay(20000L)
    // State is read after the delay, so a call that moved on meanwhile is left alone.
    if (controller.state.value is ConnectingState) {
        controller.signaling.send(StopSignal)
        controller.onAction(CancelCallAction)
    }
}

// Ends an unanswered call: a ringing call times out, a dialing call is marked missed.
internal suspend fun expireUnansweredCall(controller: CallController) {
    val state = controller.state
    Delays.delay(controller.ringTimeoutMillis)
    var value = state.value as CallState
    val ringing = value is RingingState
    // Only a ringing call sends a stop signal; a dialing call is ended without one.
    if (ringing || value is DialingState) {
        if (ringing) {
            controller.signaling.send(StopSignal)
        }
        if (ringing) {
            val ringingState = value as RingingState
            value = EndedState(ringingState.contact, ringingState.callId, EndReason.Timeout, 0L)
        } else if (value is DialingState) {
            value = EndedState(value.contact, value.callId, EndReason.Missed, 0L)
        }
        state.update(value)
        controller.finishCall()
    }
}
