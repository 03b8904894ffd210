/*
 * Packs eight small suspend blocks into one lambda class, picked by label. They cover registering
 * a flag in a SettingsScope, a string lookup, a frame loop, a background task, two byte uploads, a
 * push-permission report and a work run. invoke goes through create, which builds an instance with
 * the same label and stores the argument in data, then calls invokeStep directly. Resumes come
 * through invokeSuspend into the same invokeStep. Blocks 1 and 3 to 7 clear data and set started
 * before their suspending call, so a resume skips the call.
 */
package unnamed

import com.evmevia.app.core.network.Uploaded
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// label picks the block this instance runs; started is set once the block has suspended
class UploadCoroutine : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Holds the invoke argument until its block uses it. Block 2 also keeps the scope here across
     * frame suspensions.
     */
    var data: Any? = null
    val label: Byte
    var started: Boolean = false

    /**
     * Used for label 0 only. Here started is the flag value that block 0 registers, not a resume
     * marker.
     */
    constructor(started: Boolean, completion: Continuation<*>?) : super(2, completion) {
        label = 0
        this.started = started
    }

    /**
     * Used by create for labels 1 to 7, with started left false.
     */
    constructor(arity: Int, completion: Continuation<*>?, label: Byte) : super(arity, completion) {
        this.label = label
    }

    /**
     * Builds a label-3 instance with started false.
     */
    constructor() : super(2, null) {
        label = 3
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Keeps the label of this instance. Only label 0 passes started on; any label above 6 maps
        // to 7.
        val coroutine = when (label.toInt()) {
            0 -> UploadCoroutine(started, completion)
            1 -> UploadCoroutine(2, completion, 1)
            2 -> UploadCoroutine(2, completion, 2)
            3 -> UploadCoroutine(2, completion, 3)
            4 -> UploadCoroutine(2, completion, 4)
            5 -> UploadCoroutine(2, completion, 5)
            6 -> UploadCoroutine(2, completion, 6)
            else -> UploadCoroutine(2, completion, 7)
        }
        coroutine.data = value
        @Suppress("UNCHECKED_CAST")
        return coroutine as Continuation<Unit>
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (label.toInt()) {
            // Block 0 never suspends, so its result is dropped and Unit returned.
            0 -> {
                (create(value as SettingsScope?, completion as Continuation<Any?>) as UploadCoroutine).invokeStep(Unit)
                Unit
            }
            1 -> (create(value as String?, completion as Continuation<Any?>) as UploadCoroutine).invokeStep(Unit)
            2 -> (create(value as CoroutineScope?, completion as Continuation<Any?>) as UploadCoroutine).invokeStep(Unit)
            3 -> (create(value as String?, completion as Continuation<Any?>) as UploadCoroutine).invokeStep(Unit)
            4 -> (create(value as ByteArray?, completion as Continuation<Any?>) as UploadCoroutine).invokeStep(Unit)
            5 -> (create(value as CoroutineScope?, completion as Continuation<Any?>) as UploadCoroutine).invokeStep(Unit)
            6 -> (create(value as WorkTarget?, completion as Continuation<Any?>) as UploadCoroutine).invokeStep(Unit)
            else -> (create(value as ByteArray?, completion as Continuation<Any?>) as UploadCoroutine).invokeStep(Unit)
        }
    }

    /**
     * Resumes share invokeStep with invoke, which passes Unit as a fresh start.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = invokeStep(CoroutineHelpers.raw(result))

    fun invokeStep(result: Any?): Any? {
        return when (label.toInt()) {
            0 -> {
                val scope = data as SettingsScope
                ResultHelper.throwOnFailure(result)
                val registry = scope.registry
                val key = SettingsKeys.flagKey
                // Copied before registering, so the registered lambda always returns the value
                // started had at this moment.
                val enabled = started
                registry.register(key) { enabled }
                Unit
            }
            1 -> {
                val str = data as String?
                var outcome = result
                if (started) {
                    if (started) {
                        ResultHelper.throwOnFailure(outcome)
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultHelper.throwOnFailure(outcome)
                    val service = LookupService.INSTANCE
                    data = null
                    started = true
                    // The lookup result, COROUTINE_SUSPENDED included, is returned as is, so a
                    // suspension passes straight to the caller.
                    outcome = service.lookup(str, this)
                }
                outcome
            }
            2 -> {
                val scope: CoroutineScope
                if (started) {
                    if (!started) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = data as CoroutineScope
                    ResultHelper.throwOnFailure(result)
                } else {
                    ResultHelper.throwOnFailure(result)
                    scope = data as CoroutineScope
                }
                var outcome: Any? = Unit
                // waits for one frame after another while the scope is active
                while (scope.coroutineContext.isActive) {
                    val onFrame = FrameCallback(20)
                    // data is stored again before each wait, so the resume at the top of this
                    // block can read the scope back.
                    data = scope
                    started = true
                    if (FrameClocks.of(context).awaitFrame(onFrame, this) === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                        break
                    }
                }
                // Ends with Unit once the scope is inactive, or with COROUTINE_SUSPENDED while a
                // frame is awaited.
                outcome
            }
            3 -> {
                val str = data as String?
                var outcome = result
                if (started) {
                    if (!started) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelper.throwOnFailure(outcome)
                } else {
                    ResultHelper.throwOnFailure(outcome)
                    data = null
                    started = true
                    // Suspends in the background context. Whether it returns directly or resumes
                    // later, the TaskResult value is returned.
                    outcome = TaskRunner.runIn(TaskContexts.background, BackgroundTask(str, null, 17), this)
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (outcome as TaskResult).value
            }
            4 -> {
                val bytes = data as ByteArray?
                var outcome = result
                if (started) {
                    if (!started) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelper.throwOnFailure(outcome)
                } else {
                    ResultHelper.throwOnFailure(outcome)
                    val client = UploadClient.INSTANCE
                    data = null
                    started = true
                    // The returned Uploaded is reduced to its url, both on a direct return and
                    // after a resume.
                    outcome = UploadClient.uploadDefault(client, bytes, null, this, 4)
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (outcome as Uploaded).url
            }
            5 -> {
                var outcome: Any? = Unit
                if (started) {
                    if (started) {
                        try {
                            ResultHelper.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // failures of the report are ignored
                        }
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultHelper.throwOnFailure(result)
                    val reporter = PushPermissionReporter.INSTANCE
                    try {
                        val source = PushPermissionSource.PushSystem
                        data = null
                        started = true
                        // The report is sent with the PushSystem source. The block ends with Unit
                        // unless the report suspends.
                        if (reporter.report(source, "android_prompt", null, this) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        // failures of the report are ignored
                    }
                }
                outcome
            }
            6 -> {
                val target = data as WorkTarget?
                var outcome = result
                if (started) {
                    if (started) {
                        ResultHelper.throwOnFailure(outcome)
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultHelper.throwOnFailure(outcome)
                    // The target is verified before data is cleared and the run starts. A throw
                    // here ends the block before started is set.
                    WorkChecks.verify(target)
                    data = null
                    started = true
                    outcome = WorkRunner.run(target, false, this)
                }
                outcome
            }
            else -> {
                val bytes = data as ByteArray?
                var outcome = result
                if (started) {
                    if (started) {
                        ResultHelper.throwOnFailure(outcome)
                    } else {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultHelper.throwOnFailure(outcome)
                    val client = UploadClient.INSTANCE
                    data = null
                    started = true
                    // The upload result, including COROUTINE_SUSPENDED, is returned unchanged.
                    outcome = client.uploadBytes(bytes, null, this)
                }
                outcome
            }
        }
    }
}
