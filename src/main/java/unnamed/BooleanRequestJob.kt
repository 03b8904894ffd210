/*
 * Runs a request only when a source is given and stores its result, with any non-cancellation
 * failure stored as false.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

suspend fun requestBoolean(source: ValueProvider?, request: suspend () -> Boolean, resultState: MutableState<Boolean>) {
    source ?: return
    var success = false
    try {
        success = request()
    } catch (e: CancellationException) {
        // Rethrown so that cancellation skips the state write.
        throw e
    } catch (t: Throwable) {
        // A failed request counts as false.
    }
    resultState.value = success
}
