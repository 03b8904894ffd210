// Stand-ins for the library roles of core's small continuation and lambda files (ResumeContinuation,
// SessionPair, SuspendStateMachine, SuspendWrapper, LaunchConditionalTask): the frames of suspend
// functions whose bodies the tree does not hold. Nothing in the app builds these frames; the
// stand-ins give them the types they name.
package unnamed

import kotlin.coroutines.Continuation

/** The function a [ResumeContinuation] re-enters. */
interface ResumeHost { fun run(first: Any?, second: Any?, continuation: Continuation<Any?>): Any? }

/** The two halves of a [SessionPair] (unknown library types). */
interface AccountState
interface WaitResult

/** kotlin's ContinuationImpl under the name SuspendStateMachine extends. */
abstract class ContinuationFrame(completion: Continuation<Any?>?) : BaseContinuation(completion)

/** The store whose suspending load a [SuspendStateMachine] resumes. */
interface RemoteStore { fun load(request: LoadRequest?, continuation: Continuation<Any?>): Any? }
interface PendingCall { fun resumeWith(result: Any?) }

/** A switch read by the suspend frames that keep one ([SuspendWrapper], TaskContinuation kind 4). */
interface ConfigSource { fun isEnabled(): Boolean }
interface RealtimeSerializer

/** The guards of a [LaunchConditionalTask]. */
interface ActionState {
    fun canStartPrimary(): Boolean
    fun canStartSecondary(): Boolean
}

/** The job a [LaunchConditionalTask] launches: kind 0 the primary, 1 the secondary action of its state. */
class DarkThemeBackgroundCache(val state: ActionState, completion: Continuation<Any?>?, val kind: Byte) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (DarkThemeBackgroundCache(state, completion as Continuation<Any?>, kind) as Continuation<Unit>)
    override fun invoke(p1: Any?, p2: Any?): Any? =
        @Suppress("UNCHECKED_CAST") (create(p1, p2 as Continuation<*>) as DarkThemeBackgroundCache).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(result: Result<Any?>): Any? = Unit
}

/** Compose's AnimationSpec under the name the chat's animations and SettingsItem give it. */
interface ChatUiState
