// Stand-ins for the sync engine that SyncCoroutine and SyncRunnerLambda drive (a library the tree
// names only through these two lambdas; nothing in the app starts it). The engine's own work is
// handed in: the runner and the block are interfaces its owner implements.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

/** The restricted receiver of a sync block (kotlin's SequenceScope). */
typealias SyncScope = SequenceScope<Any?>
interface SyncRepository
/** The work of one sync pass, reporting to its success and failure consumers. */
interface SyncBlock {
    fun run(scope: SyncScope?, coroutineScope: CoroutineScope, repository: SyncRepository, onSuccess: ValueConsumer, onFailure: ValueConsumer, continuation: Continuation<Any?>): Any?
}
object SyncTasks {
    @JvmStatic
    fun execute(scope: SyncScope?, coroutineScope: CoroutineScope, repository: SyncRepository, onSuccess: ValueConsumer, block: SyncBlock, onFailure: ValueConsumer, continuation: Continuation<Any?>): Any? =
        block.run(scope, coroutineScope, repository, onSuccess, onFailure, continuation)
}

/** The outcome of a sync; a failed connect is an [ErrorResult]. */
interface SyncResult
class ErrorResult(val error: Throwable, val code: Int) : SyncResult
/** A state whose updates the runner collects. */
interface SyncState { val updates: Flow<Any?> }
/** The runner's status cell. */
interface SyncStatus { fun snapshot(): Any? }
/** A one-shot signal (a CompletableDeferred) the runner completes once it is ready. */
class ReadySignal(val deferred: kotlinx.coroutines.CompletableDeferred<Unit> = kotlinx.coroutines.CompletableDeferred()) {
    /** await with the caller's continuation. */
    fun await(continuation: Continuation<Any?>): Any? = (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(continuation)
}
/** Where the runner keeps its [ReadySignal]. */
interface Readiness { val signal: Any? }
interface SyncRunner {
    val readiness: Readiness
    val status: SyncStatus
    fun currentState(): SyncState
    fun connect(continuation: Continuation<Any?>): Any?
    fun sync(force: Boolean, continuation: Continuation<Any?>): Any?
    suspend fun onUpdate(value: Any?)
}
/** Hands each collected update to its runner. */
class SyncCollector(val owner: SyncRunner, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.onUpdate(value)
}
object FlowOps {
    /** Flow.buffer(capacity) (-1: kotlinx's BUFFERED). */
    @JvmStatic fun buffer(flow: Flow<Any?>, capacity: Int): Flow<Any?> = flow.buffer(capacity)
}
/** Flow.collect with the caller's continuation. */
fun Flow<Any?>.collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? =
    (suspend { collect(collector) }).startCoroutineUninterceptedOrReturn(continuation)

object CoreResults {
    /** The exception of a boxed kotlin.Result (a Result<Any?> handed on as Any?), else null. */
    @JvmStatic fun boxedFailure(result: Any?): Throwable? = (result as? Result<*>)?.exceptionOrNull()
}

/** The service a session's background sync runs against its repository (SupabaseAuthCoroutine mode 0). */
interface SyncService { suspend fun run(repository: SyncRepository) }
/** A stream of events the repository takes in (SupabaseAuthCoroutine mode 0). */
interface EventStream { val events: Flow<Any?> }
/** What the repository does with each event of an [EventStream]. */
interface EventTaker { suspend fun onEvent(event: Any?) }

/** The background sync job: kind 0 runs the service against the repository. */
class SyncLambda(val repository: SyncRepository, val service: SyncService, completion: Continuation<Any?>?, val kind: Byte) :
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        @Suppress("UNCHECKED_CAST") (suspend { service.run(repository) }).startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
}

/**
 * Merged suspend lambdas launched with two captured values (MultiCaseLambda's LaunchedBlock too); kinds 19 and 5
 * feed an event stream to its taker, kind 15 asks a ConsentUploader for consent.
 */
class FlowLambda(val first: Any?, val second: Any?, completion: Continuation<Any?>?, val kind: Byte) :
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST") val continuation = p2 as Continuation<Any?>
        return when (kind.toInt()) {
            14 -> (suspend { (first as ConsentUploader).recordConsent(second as String?) }).startCoroutineUninterceptedOrReturn(continuation)
            19 -> (suspend { (second as EventStream).events.collect { (first as EventTaker).onEvent(it) } }).startCoroutineUninterceptedOrReturn(continuation)
            5 -> (suspend { (first as EventStream).events.collect { (second as EventTaker).onEvent(it) } }).startCoroutineUninterceptedOrReturn(continuation)
            // Guess: the plain upload consent, the editor opened once it is given (nothing in the tree builds kind 15).
            15 -> (suspend { (first as ConsentUploader).requestConsent(false) { (second as ProfileEditor).invoke() } }).startCoroutineUninterceptedOrReturn(continuation)
            else -> error("FlowLambda kind $kind")
        }
    }
}
