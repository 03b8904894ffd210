/*
 * Sends an event for the payload to the owner's sink, if set: variants 0 and 1 send a release, 2
 * the payload itself, any other a cancel.
 */
package unnamed

class OnConnectedCoroutine(
    private val owner: PressSource,
    private val payload: ConnectionEvent,
    private val variant: Int,
    ) {
    suspend operator fun invoke() {
        val sink = owner.eventSink ?: return
        when (variant) {
            0, 1 -> sink.emit(ReleaseEvent(payload))
            2 -> sink.emit(payload)
            else -> sink.emit(CancelEvent(payload))
        }
    }
}
