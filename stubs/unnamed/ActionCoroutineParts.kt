package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

// Library roles ActionCoroutine's functions read (no app path reaches them; the backend stand-in has no
// realtime socket): supabase-kt's postgres-changes callback registry on a realtime channel, a snapshot-flow
// collector of a list's state, and a recomposer's session run.

// ---- subscribePostgres: the channel's callback registry ----
interface ChannelHandle
interface ChannelHandleImpl : ChannelHandle { val callbackRegistry: CallbackRegistry2 }
/** The registry's entries: a new map for each change (the registry swaps it in with compareAndSet). */
class CallbackHashMap(@JvmField val entries: Map<Int, Any?> = emptyMap()) : CallbackMap {
    override fun put(id: Int, callback: Any?): CallbackMap = CallbackHashMap(entries + (id to callback))
}
/** Hands each postgres change to the producer (kind 26). */
class ChannelForwarder(@JvmField val sink: EventSink, private val producer: ProducerChannel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(change: Any?) = producer.send(change)
}
class PostgresCallback(@JvmField val forwarder: ChannelForwarder, @JvmField val config: io.github.jan.supabase.realtime.PostgresJoinConfig)
class CallbackIdMatcher(@JvmField val id: Int, val kind: Int) : (Int) -> Boolean {
    override fun invoke(other: Int) = other == id
}
/** Drops the callbacks [matcher] picks from [channel]'s registry (ChannelCleanup kind 23). */
@Suppress("UNCHECKED_CAST")
fun releaseCallbacks(channel: ChannelHandle, matcher: CallbackIdMatcher) {
    ((channel as ChannelHandleImpl).callbackRegistry.entries as AtomicReference<Any?>).updateAndGet { current ->
        CallbackHashMap((current as CallbackHashMap).entries.filterKeys { !matcher(it) })
    }
}
/** kotlinx's awaitClose: suspends until the producer is closed or cancelled, then runs [onClose]'s release. */
object Producers {
    suspend fun awaitClose(producer: ProducerChannel, onClose: ChannelCleanup) {
        try { awaitCancellation() } finally { onClose.release() }
    }
}

// ---- collectListUpdates: a list's state as a flow ----
interface ListViewState { val firstVisibleItemIndex: Int }
fun interface ItemCallback { fun onItem(key: String, value: Any?) }
class ItemState { @JvmField var value: Any? = null }
class StateReader(private val state: ListViewState, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.firstVisibleItemIndex
}
class FlowAdapter(private val flow: Flow<Any?>, val kind: Int) : Flow<Any?> by flow
/** Keeps the latest value and tells [callback] under [key]. */
class FlowHandler(private val key: String, private val callback: ItemCallback, private val itemState: ItemState, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { itemState.value = value; callback.onItem(key, value) }
}
object CoroutineOps {
    @JvmStatic fun distinctUntilChanged(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()
    suspend fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?) = kotlinx.coroutines.withContext(context, block)
}

// ---- runSession: a recomposer's run ----
class ProgressTracker { @JvmField var state: Any? = null }
object StateMapper { @JvmStatic fun map(status: Any?): Any? = status }
/** What a session runs on: its status, its dispatcher and the body it runs. */
class RecomposeRunner(@JvmField val status: Any?, @JvmField val dispatcher: CoroutineContext, @JvmField val body: suspend () -> Unit)
class SessionTask(private val runner: RecomposeRunner, completion: Any?) : suspend () -> Unit {
    override suspend fun invoke() = runner.body()
}
object ContextTools {
    /** The context's frame clock (none: the empty context). */
    @JvmStatic fun clockOf(context: CoroutineContext): CoroutineContext = context[androidx.compose.runtime.MonotonicFrameClock] ?: EmptyCoroutineContext
}
class ContextTask(val runner: RecomposeRunner, private val task: SessionTask, private val clock: CoroutineContext, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = kotlinx.coroutines.withContext(clock) { task() }
}
