package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo

// ktor's client pipeline under the names MultiStepHandler (its validator and transform interceptors) uses.

typealias InterceptContext = PipelineContext<Any, Any>
typealias RequestBuilder = HttpRequestBuilder
typealias ClientCall = HttpClientCall
typealias ResponseType = TypeInfo

/** The call's response, as a failed response is handed to its handler. */
fun ResponseView(call: HttpClientCall): HttpResponse = call.response

/** The context a response-body transformer gets (ktor's TransformResponseBodyContext, a marker with an internal constructor). */
class TransformContext

/** Where a call records the type its body is expected as (guess: the name's attribute). */
@JvmField val responseTypeKey = AttributeKey<TypeInfo>("ResponseTypeAttributeKey")

/** The request attribute CredentialCoroutine checks (its name is not in the tree). */
object AttributeKeys { @JvmField val KEY = AttributeKey<Any>("KEY") }

/** CredentialCoroutine's second argument (a role: nothing in the tree tells its type). */
interface RequestOrigin
