@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// ktor's HttpClientEngine (CoroutineExecutor) and its call context, under the engine's names.
typealias ExecutorConfig = io.ktor.client.engine.HttpClientEngineConfig
typealias ExecutorCapability = io.ktor.client.engine.HttpClientEngineCapability<*>
typealias InstallHook = io.ktor.client.HttpClient
typealias CompletableTaskJob = kotlinx.coroutines.CompletableJob
typealias TaskJob = kotlinx.coroutines.Job

object ExecutorCapabilities {
    val defaults: Set<ExecutorCapability> get() = io.ktor.client.engine.DEFAULT_CAPABILITIES
}

/** ktor's KtorCallContextElement: the call's context, as the engine's block finds it. */
@Suppress("FunctionName")
fun CallContextElement(callContext: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext.Element =
    io.ktor.client.engine.KtorCallContextElement(callContext)

/** The job a request runs under (HttpRequestData's executionContext). */
val io.ktor.client.request.HttpRequestData.executionJob: kotlinx.coroutines.Job get() = executionContext

/** The marker of a call's context (ktor's CALL_COROUTINE). */
object ExecutorContext {
    val callMarker: kotlinx.coroutines.CoroutineName get() = io.ktor.client.engine.CALL_COROUTINE
}

object TaskJobKey {
    val key: kotlin.coroutines.CoroutineContext.Key<kotlinx.coroutines.Job> get() = kotlinx.coroutines.Job
}

/** A job under [parent] (kotlinx's Job(parent)). */
@Suppress("FunctionName")
fun TaskJobImpl(parent: kotlinx.coroutines.Job?): CompletableTaskJob = kotlinx.coroutines.Job(parent)

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
fun TaskJob.onCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit) =
    invokeOnCompletion(onCancelling, invokeImmediately, handler)

fun TaskJob.onCompletion(handler: (Throwable?) -> Unit) = invokeOnCompletion(handler)

/**
 * The call job's links to the caller's job (ktor's attachToUserJob): kind 8 cancels the call job
 * ([target]) when the caller's job fails; kind 7 disposes of that registration ([target]) once the
 * call job completes.
 */
class CompletionCallback(private val target: Any?, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 7) (target as kotlinx.coroutines.DisposableHandle).dispose()
        else if (cause != null) (target as kotlinx.coroutines.Job).cancel(kotlinx.coroutines.CancellationException(cause.message))
    }
}

/** The block the engine runs in the call's context (kind 26): its execute of the request. */
class ExecuteBlock(
    private val engine: CoroutineExecutor,
    private val request: io.ktor.client.request.HttpRequestData,
    completion: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { engine.execute(request) }).startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Any?>)
}
