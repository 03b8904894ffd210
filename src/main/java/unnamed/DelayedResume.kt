/*
 * Waits delayMillis in two steps, the last 8 ms separately, then fails any continuation still held
 * by the holder with a Timeout.
 */
package unnamed

class DelayedResume(private val delayMillis: Long, private val holder: ResumeHolder) {
    suspend fun run() {
        val lazy = holder
        val millis = delayMillis
        Delays.delay(millis - 8)
        Delays.delay(8)
        val continuation = lazy.continuation
        if (continuation != null) {
            val timeout = Timeout(millis)
            continuation.resumeWith(ResultFailure(timeout))
        }
    }
}
