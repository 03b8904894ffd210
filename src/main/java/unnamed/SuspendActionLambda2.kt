/*
 * Runs one of four one-shot suspending actions chosen by caseIndex, with firstArg to thirdArg
 * holding that action's inputs. Each variant does its setup, sets started and makes a single
 * suspending call; a later resume sees started and only checks the result. Variant 0 locks a
 * SwipeAnchor to secondArg before calling d61.N. Variant 1 sets the anchor's value, calls
 * FlowUtils.launch and may then animate and update it. Variant 2 saves a user session through
 * AuthSessionStore, and variant 3 passes a VideoUploadBlock for a file to v47.p0.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.evmevia.app.feature.video.VideoInitResponse
import io.github.jan.supabase.auth.user.UserSession
import java.io.File

class SuspendActionLambda2(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    completion: oz0<*>?,
    val caseIndex: Byte,
) : bp6(1, completion), ValueConsumer {

    /**
     * Set just before the suspending call, so when invokeSuspend is entered again on resume the
     * setup is not repeated.
     */
    var started = false

    /**
     * Copies keep the same arguments and caseIndex but start with started false.
     */
    override fun create(completion: oz0<*>?): oz0<Any?> {
        return when (caseIndex.toInt()) {
            0 -> SuspendActionLambda2(firstArg, secondArg, thirdArg, completion, 0)
            1 -> SuspendActionLambda2(firstArg, secondArg, thirdArg, completion, 1)
            2 -> SuspendActionLambda2(firstArg, secondArg, thirdArg, completion, 2)
            else -> SuspendActionLambda2(firstArg, secondArg, thirdArg, completion, 3)
        }
    }

    override fun invoke(value: Any?): Any? {
        // Each invocation runs on a new copy that is started with Unit.
        return (create(value as oz0<*>?) as SuspendActionLambda2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            0 -> {
                val variant = firstArg as SwipeAnchor
                if (started) {
                    CoroutineResult.check(result)
                } else {
                    CoroutineResult.check(result)
                    variant.lock(secondArg)
                    val anchorTask = AnchorTask(variant, 4)
                    val action = SuspendAction(thirdArg as ScopedBlock, variant, null, 4)
                    started = true
                    if (d61.N(anchorTask, action, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val variant = firstArg as SwipeAnchor
                if (started) {
                    CoroutineResult.check(result)
                } else {
                    CoroutineResult.check(result)
                    variant.value.setValue(secondArg)
                    val action = StateWork(variant, 3)
                    val step = SuspendAction(thirdArg as ScopedBlock, variant, null, 5)
                    started = true
                    if (FlowUtils.launch(action, step, this) == suspended) {
                        return suspended
                    }
                }
                // This runs both when launch finishes at once and after a resume; if enabled
                // returns false for secondArg, offset, progress and ready stay as they were.
                if (variant.enabled.invoke(secondArg) as Boolean) {
                    // The target position comes from the anchor's measure for secondArg and is
                    // animated together with the current state value.
                    val c = variant.measure().position(secondArg)
                    (variant.offset as ProgressState).animate(c, variant.state.value)
                    variant.progress.setValue(secondArg)
                    variant.ready.setValue(secondArg)
                }
                return Unit
            }
            2 -> {
                if (started) {
                    CoroutineResult.check(result)
                } else {
                    CoroutineResult.check(result)
                    val client = firstArg as AuthClient
                    val session = secondArg as UserSession
                    val origin = thirdArg as SessionOrigin
                    started = true
                    if (AuthSessionStore.saveSession(client, session, origin, this, 2) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                if (started) {
                    CoroutineResult.check(result)
                } else {
                    CoroutineResult.check(result)
                    val repository = firstArg as VideoRepository
                    val api = repository.videoApi
                    val response = secondArg as VideoInitResponse
                    val file: File = (thirdArg as VideoFile).file
                    val closeTask = ScopeCloseTask(repository, 12)
                    started = true
                    val dispatcher = ll1.a
                    val outcome = v47.p0(
                        Scopes.default,
                        VideoUploadBlock(file, api, response, closeTask, null, 1),
                        this,
                    )
                    // A call that completes without suspending ends the action with Unit here;
                    // otherwise the resume takes the started branch and also returns Unit.
                    if (outcome != suspended) {
                        return Unit
                    }
                    return suspended
                }
                return Unit
            }
        }
    }
}
