package unnamed

import java.io.Closeable

// ================================================================================
// EXECUTOR INTERFACE
// ================================================================================

/**
 * Core interface for query execution strategies.
 */
interface CoroutineExecutor : CoroutineScope, Closeable {

    val config: ExecutorConfig

    val supportedCapabilities: Set<ExecutorCapability>
        get() = ExecutorCapabilities.defaults

    /**
     * Executes a query and returns its result.
     */
    suspend fun execute(request: io.ktor.client.request.HttpRequestData): Any?

    /**
     * Runs the request asynchronously in a child job of the request's job and awaits its result.
     */
    suspend fun runSuspend(request: io.ktor.client.request.HttpRequestData): Any? {
        // The call job is a child of the request's execution job, so ending that job reaches this
        // call.
        val callJob: CompletableTaskJob = TaskJobImpl(request.executionJob)
        val callContext = coroutineContext.plus(callJob).plus(ExecutorContext.callMarker)

        // Links the call job to the caller's job, if there is one
        val userJob = kotlin.coroutines.coroutineContext.get(TaskJobKey.key) as TaskJob?
        if (userJob != null) {
            val registration = userJob.onCompletion(true, true, CompletionCallback(callJob, 8))
            callJob.onCompletion(CompletionCallback(registration, 7))
        }

        // The element carries the full call context, including the call job and call marker, to
        // the executing block.
        val deferred = CoroutineBuilders.startAsync(
            this,
            callContext.plus(CallContextElement(callContext)),
            ExecuteBlock(this, request, null, 26),
            2
        )
        return deferred.await()
    }

    fun install(hook: InstallHook)
}
