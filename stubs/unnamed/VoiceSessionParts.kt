// Stand-ins for the library kinds of VoiceSessionCoroutine, a merged suspend-lambda pool: coil's
// async painter (0), compose-foundation's input lock (1), DataStore's data flow (2), ktor's websocket
// session (3, 4, 7), supabase-kt realtime's presence and receive loop (9, 10, 13), flow plumbing (12,
// 14, 15) and supabase-kt auth's user refresh (16). Nothing in the app builds these kinds; their
// owners' work is handed in through the interfaces below. Members take the caller's continuation
// where the code passes one.
package unnamed

import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.realtime.RealtimeMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

/** Runs a suspend block with the caller's continuation. */
fun <T> runWith(continuation: Continuation<Any?>, block: suspend () -> T): Any? =
    (block as suspend () -> Any?).startCoroutineUninterceptedOrReturn(continuation)

// ---- 0: coil's AsyncImagePainter ----
interface ImageRequestRef { val context: Any? }
interface PainterExecutor { fun execute(request: Any?, continuation: Continuation<Any?>): Any? }
interface PreviewHandler { fun handle(executor: PainterExecutor, request: Any?, continuation: Continuation<Any?>): Any? }
interface PainterInput { val request: Any?; val executor: PainterExecutor }
interface PainterState
interface AsyncPainter {
    val previewHandler: PreviewHandler?
    fun prepareRequest(request: Any?, preview: Boolean): Any?
    fun updateState(state: PainterState)
}
interface LoadSuccess : LoadResult { val image: Any?; val request: ImageRequestRef }
interface LoadError : LoadResult { val image: Any?; val request: ImageRequestRef }
/** A painter drawing a loaded image. */
class DrawPainter(val image: Any?, val context: Any?)
object PainterFactory { @JvmStatic fun fromImage(image: Any?, context: Any?) = DrawPainter(image, context) }
class PainterSuccessState(val painter: DrawPainter, val result: LoadSuccess) : PainterState
class PainterErrorState(val painter: DrawPainter?, val result: LoadError) : PainterState

// ---- 1: the text field's input lock ----
interface StateCell { fun updateState(key: Any?, value: Any?) }
enum class InputPriority { PreventUserInput }
interface InputLock {
    fun acquire(priority: InputPriority, continuation: Continuation<Any?>): Any?
    fun isHeld(): Boolean
    suspend fun release()
}
class InputLockRelease(val lock: InputLock, completion: Any?, val kind: Int) { suspend fun run() = lock.release() }
interface AuthModule {
    suspend fun retrieveUser(accessToken: String): io.github.jan.supabase.auth.user.UserInfo
    suspend fun importSession(session: UserSession, source: Any?)
    companion object {
        /** importSession with its defaults (the mask is Kotlin's default-argument mask). */
        @JvmStatic fun importSessionWithDefaults(auth: AuthModule, session: UserSession, source: Any?, continuation: Continuation<Any?>, mask: Int): Any? =
            runWith(continuation) { auth.importSession(session, source) }
    }
}
object InternalSessionSource { @JvmField val INSTANCE = io.github.jan.supabase.auth.status.SessionSource.Unknown }
/** A [SessionListener] told of a refreshed session. */
interface SessionUpdateListener : SessionListener { fun onSession(session: UserSession) }
fun SessionListener.invoke(session: UserSession) = (this as SessionUpdateListener).onSession(session)
object SuspendOps {
    /** Runs the release with the cell held (the cell's own update hands it on). */
    @JvmStatic fun runOn(cell: StateCell, release: InputLockRelease, continuation: Continuation<Any?>): Any? =
        runWith(continuation) { release.run(); cell.updateState(null, false) }
    @JvmStatic fun fetchUser(auth: AuthModule, accessToken: String, continuation: Continuation<Any?>): Any? =
        runWith(continuation) { auth.retrieveUser(accessToken) }
}

// ---- 2: DataStore's data flow (its store, coordinator and states are internal to datastore-core: these stay) ----
interface StoreCoordinator { val versionState: Any? }
interface DataStoreCore { val scope: CoroutineScope; val coordinator: StoreCoordinator }
interface StoreState
class StoreData(val value: Any?, val valueHash: Int = value?.hashCode() ?: 0) : StoreState
object StoreUninitialized : StoreState
class StoreReadFailure(val error: Throwable) : StoreState
class StoreFinal(val error: Throwable?) : StoreState
object StoreUnreachable : StoreState
interface ValueCollector { fun emit(value: Any?, continuation: Continuation<Any?>): Any? }
class ThrowingCollector(val error: Throwable) : ValueCollector {
    override fun emit(value: Any?, continuation: Continuation<Any?>): Any? = throw error
}
/** The blocks of the store's flow: each is handed its store and kind; the store's own flow runs them. */
class ReadStateBlock(val store: DataStoreCore, completion: Any?, val kind: Int)
class StoreUpdateBlock(val store: DataStoreCore, completion: Any?, val kind: Int)
class SkipStaleBlock(val arity: Int, completion: Any?, val kind: Int)
class DataCompareBlock(val current: Any?, completion: Any?, val kind: Int)
class StoreCollectBlock(val store: DataStoreCore, completion: Any?)
interface CollectableFlow { fun collect(collector: ValueCollector, continuation: Continuation<Any?>): Any? }
/** A flow operator over an upstream and a block; collecting it hands the operator to the block's store. */
class FlowOperator(val upstream: Any?, val block: Any?, val kind: Int) : CollectableFlow {
    override fun collect(collector: ValueCollector, continuation: Continuation<Any?>): Any? =
        (upstream as CollectableFlow).collect(collector, continuation)
}
class DistinctFlow(val upstream: Any?, val kind: Int) : CollectableFlow {
    override fun collect(collector: ValueCollector, continuation: Continuation<Any?>): Any? =
        (upstream as CollectableFlow).collect(collector, continuation)
}
object ContextSwitch {
    /** withContext(context, block) for a block that is a suspend function of its scope. */
    @JvmStatic fun withContext(context: Any?, block: Any?, continuation: Continuation<Any?>): Any? =
        runWith(continuation) {
            @Suppress("UNCHECKED_CAST")
            kotlinx.coroutines.withContext(context as CoroutineContext, block as suspend CoroutineScope.() -> Any?)
        }
}

// ---- 3, 4, 7: ktor's websocket session ----
typealias SendChannelClosedException = kotlinx.coroutines.channels.ClosedSendChannelException
typealias ReceiveChannelClosedException = kotlinx.coroutines.channels.ClosedReceiveChannelException
typealias CloseFrameReason = io.ktor.websocket.CloseReason
interface WebSocketSessionCore {
    val rawSession: Any?
    val outgoingQueue: Channel<Any?>
    val sessionJob: Job
    fun processOutgoing(continuation: Continuation<Any?>): Any?
    fun sendCloseSequence(reason: CloseFrameReason, cause: Throwable?, continuation: Continuation<Any?>): Any?
}
object CancellationFactory {
    @JvmStatic fun withCause(message: String, cause: Throwable?) = kotlinx.coroutines.CancellationException(message, cause)
}
interface RawSession {
    suspend fun close()
    suspend fun closeExceptionally(cause: Throwable)
}
object RawSessionOps {
    @JvmStatic fun close(raw: Any?, continuation: Continuation<Any?>): Any? = runWith(continuation) { (raw as RawSession).close() }
    @JvmStatic fun closeExceptionally(raw: Any?, cause: Throwable, continuation: Continuation<Any?>): Any? =
        runWith(continuation) { (raw as RawSession).closeExceptionally(cause) }
}
interface JobHandle { fun join(continuation: Continuation<Any?>): Any? }
interface WriteChannelRef { fun flushAndClose(continuation: Continuation<Any?>): Any? }
interface ChannelWriterScope { val channel: WriteChannelRef }
interface ByteSource
interface TransferScope { suspend fun copy(source: ByteSource, sink: WriteChannelRef, limit: Long, flush: Boolean) }
/** Copies a source into a sink (at most [limit] bytes a round). */
class ChannelCopyTask(val scope: TransferScope, val source: ByteSource, val sink: WriteChannelRef, val limit: Long) {
    fun execute(flush: Boolean, continuation: Continuation<Any?>): Any? = runWith(continuation) { scope.copy(source, sink, limit, flush) }
}

// ---- 9, 10, 13: supabase-kt realtime ----
typealias ChannelStatus = io.github.jan.supabase.realtime.RealtimeChannel.Status
interface CallbackMap { fun put(id: Int, callback: Any?): CallbackMap }
class CallbackRegistry2(@JvmField val idCounter: Any?, @JvmField val entries: Any?) {
    /** The id counter under the name ActionCoroutine reads. */
    val nextId: Any? get() = idCounter
}
/** The channel's status as a state flow (getValue = value). */
interface StatusCell { fun getValue(): Any? }
interface StatusHolder { val state: StatusCell }
interface ChannelOptions { val presenceEnabled: Boolean }
interface RealtimeChannelHandle
interface RealtimeChannelCore : RealtimeChannelHandle {
    val presenceCallbacks: CallbackRegistry2
    val statusHolder: StatusHolder
    val options: ChannelOptions
    val logger: PluginLogger
    val topic: String
    fun resubscribe(continuation: Continuation<Any?>): Any?
    fun unsubscribe(continuation: Continuation<Any?>): Any?
    fun removePresenceCallback(id: Int)
}
interface ProducerChannel { fun send(value: Any?) }
/** Hands each presence action to the producer (kind 3). */
class PresenceForwarder(val producer: ProducerChannel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = producer.send(p1)
}
class PresenceCallback(val forwarder: PresenceForwarder)
class CallbackSubscription(val id: Int, val kind: Int)
class SubscriptionRemover(val channel: RealtimeChannelCore, val subscription: CallbackSubscription, val kind: Int) : () -> Unit {
    override fun invoke() = channel.removePresenceCallback(subscription.id)
}
object TextBuilders {
    @JvmStatic fun build(builder: StringBuilder, vararg parts: Any?): String { parts.forEach { builder.append(it) }; return builder.toString() }
}
interface ProducerScopeRef { suspend fun awaitClose(onClose: () -> Unit) }
object ProducerScopes {
    @JvmStatic fun awaitClose(producer: ProducerChannel, onClose: () -> Unit, continuation: Continuation<Any?>): Any? =
        runWith(continuation) { (producer as ProducerScopeRef).awaitClose(onClose) }
}
enum class ProtocolVersion { V1, V2 }
interface RealtimeConfigRef { val protocolVersion: ProtocolVersion; val reconnectDelay: kotlin.time.Duration }
interface SocketFrame
class BinaryFrame(val data: ByteArray) : SocketFrame
class TextFrame(val data: ByteArray) : SocketFrame
object FrameText { @JvmStatic fun readText(frame: TextFrame) = String(frame.data, Charsets.UTF_8) }
interface IncomingFrames { fun receiveOrNull(continuation: Continuation<Any?>): Any? }
interface SocketRef { fun getIncoming(): IncomingFrames }
interface WsSession { val socket: SocketRef }
interface ConnectionHolder { val session: WsSession }
interface RealtimeCore {
    val connectionRef: java.util.concurrent.atomic.AtomicReference<Any?>
    val config: RealtimeConfigRef
    val logger: PluginLogger
    fun dispatchMessage(message: Any?)
    fun onMessage(message: Any?, continuation: Continuation<Any?>): Any?
    fun scheduleReconnect()
    fun deleteChannel(channel: RealtimeChannelHandle, continuation: Continuation<Any?>): Any?
}
interface ActiveCheck { fun isActive(): Boolean }
object SessionChecks { @JvmStatic fun isActive(session: WsSession) = (session as? ActiveCheck)?.isActive() ?: true }
object MessageCodec {
    /** The V2 codec: a frame's JSON text (binary frames carry it as UTF-8). */
    @JvmStatic fun decodeBinary(data: ByteArray): RealtimeMessage = decodeText(String(data, Charsets.UTF_8))
    @JvmStatic fun decodeText(text: String): RealtimeMessage = JsonCodecs.shared.decode(text, RealtimeMessage.serializer()) as RealtimeMessage
}
class JsonCodec(private val json: kotlinx.serialization.json.Json) {
    fun decode(text: String, serializer: kotlinx.serialization.KSerializer<*>): Any? = json.decodeFromString(serializer, text)
}
object JsonCodecs { @JvmField val shared = JsonCodec(kotlinx.serialization.json.Json { ignoreUnknownKeys = true }) }
object ContextChecks { @JvmStatic fun ensureActive(context: CoroutineContext) = context[Job]?.ensureActive() }
object DurationFormat { @JvmStatic fun format(duration: kotlin.time.Duration) = duration.toString() }
class ResultBox(val value: Any?)

// ---- 12, 14, 15: flow and task plumbing ----
interface SharedValueFlow { fun collect(collector: Any?, continuation: Continuation<Any?>): Any? }
typealias ExecutionContext = CoroutineContext
object EmptyExecutionContext { @JvmField val INSTANCE: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext }
interface SendScope { suspend fun send(value: Any?) }
/** Sends each collected value to the producer. */
class ForwardingCollector(val producer: SendScope, val kind: Int)
class CollectInContextBlock(val flow: SharedValueFlow, val producer: SendScope, completion: Any?, val kind: Int)
interface ManagedTask {
    val beforeRun: ((Continuation<Any?>) -> Any?)?
    val afterRun: ((Continuation<Any?>) -> Any?)?
}
interface TaskRunner {
    fun execute(task: ManagedTask, continuation: Continuation<Any?>): Any?

    companion object {
        /** withContext(context, block) on the caller's continuation (UploadCoroutine block 3). */
        @JvmStatic fun runIn(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: Continuation<Any?>): Any? =
            runWith(continuation) { kotlinx.coroutines.withContext(context, block) }
    }
}

/** A scope's context under its Java getter name. */
fun CoroutineScope.getCoroutineContext(): CoroutineContext = coroutineContext
/** MutableState.value = [value], as the code calls it on an [ObservableValue]. */
fun ObservableValue.setValue(value: Any?) { this.value = value }
/** Job.join with the caller's continuation. */
fun Job.join(continuation: Continuation<Any?>): Any? = runWith(continuation) { join() }

/** Credential Manager's sign-in bridge (Android-only): a plain stand-in; reset clears nothing here. */
class SignInBridge {
    fun reset(clearCredentials: Boolean, silent: Boolean) {}
    companion object { private val instance = SignInBridge(); @JvmStatic fun get() = instance }
}
/** Delays.delay with the caller's continuation (Kotlin callers; Java reaches the suspend member directly). */
fun Delays.delay(millis: Long, continuation: Continuation<Any?>): Any? = runWith(continuation) { kotlinx.coroutines.delay(millis) }
