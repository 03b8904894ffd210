/*
 * Supplies a flow map in which a newer value cancels the transform still running for the previous
 * one, plus a Ktor response-validation hook.
 */
package unnamed

import io.ktor.client.plugins.ResponseValidator
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.mapLatestValues(transform: suspend (T) -> R): Flow<R> = transformLatest { value ->
    emit(transform(value))
}

fun ClientPluginBuilder<*>.validateOnSend(responseValidators: List<ResponseValidator>) {
    on(Send) { request ->
        val call = proceed(request)
        // Runs after proceed returns, once the response for this call has been received.
        validateResponse(responseValidators, call.response)
        call
    }
}
