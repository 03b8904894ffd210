package unnamed

import androidx.compose.runtime.MutableState

suspend fun requestBoolean(source: ValueProvider?, request: suspend () -> Boolean, resultState: MutableState<Boolean>) {
    // With no source, resultState is left untouched.
    source ?: return
    var success = false
    try {
        success = request()
    } catch (t: Throwable) {
        // A failed request counts as false.
    }
    resultState.value = success
}
