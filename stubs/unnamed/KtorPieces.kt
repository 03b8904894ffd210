package unnamed

import io.ktor.client.plugins.ResponseValidator
import io.ktor.client.statement.HttpResponse

// ktor client pieces that are internal to ktor, under the names the code calls them by.

/** HttpCallValidator's response check: every validator sees the response, in order; one that throws fails the call. */
suspend fun validateResponse(validators: List<ResponseValidator>, response: HttpResponse) {
    for (validator in validators) validator(response)
}
