package unnamed

import android.content.Context
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.time.Duration
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

// The library names MultiStepSuspendLambda's twelve blocks call (kotlin, kotlinx.coroutines, Compose,
// supabase-kt realtime, play-services-tasks), handed on to the served libraries. A call that the file
// makes with the caller's continuation as its last (or first) argument starts the library's suspend
// function on that continuation (runWith).

/** kotlin's CoroutineSingletons (its COROUTINE_SUSPENDED marker). */
object CoroutineSingletons {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

typealias ObjectRef<T> = kotlin.jvm.internal.Ref.ObjectRef<T>
typealias FloatRef = kotlin.jvm.internal.Ref.FloatRef
typealias DurationUnit = kotlin.time.DurationUnit
typealias Channel<E> = kotlinx.coroutines.channels.Channel<E>
typealias SendChannel<E> = kotlinx.coroutines.channels.SendChannel<E>
typealias ProducerScope = kotlinx.coroutines.channels.ProducerScope<Any?>
typealias SharingStarted = kotlinx.coroutines.flow.SharingStarted
typealias BufferOverflow = kotlinx.coroutines.channels.BufferOverflow

/** KotlinNothingValueException: a Nothing-typed call that returned. */
class NothingValueException(kind: Int) : RuntimeException()

/** kotlin's throwOnFailure on a raw result value, and kotlinx's withTimeout. */
object CoroutineHelpers {
    @JvmStatic fun throwOnFailure(result: Any?) {
        FailureChecks.exceptionOrNull(result)?.let { throw it }
    }

    @JvmStatic fun runWithTimeout(millis: Long, block: suspend (kotlinx.coroutines.CoroutineScope) -> Any?, continuation: Continuation<Any?>): Any? =
        runWith(continuation) { withTimeout(millis) { block(this) } }

    /** A kotlin.Result as the raw value a decompiled invokeSuspend reads (a failure as [ResultFailure]). */
    @JvmStatic fun raw(result: Result<Any?>): Any? = result.exceptionOrNull()?.let { ResultFailure(it) } ?: result.getOrNull()
}

object DurationFactory {
    @JvmStatic fun toDuration(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)
}

/** kotlinx's toDelayMillis and awaitCancellation. */
object DelayHelpers {
    @JvmStatic fun toMillis(duration: Duration): Long = duration.inWholeMilliseconds
    @JvmStatic fun awaitCancellation(continuation: Continuation<Any?>): Any? = runWith(continuation) { kotlinx.coroutines.awaitCancellation() }
}

object ContextHelpers {
    /** Compose's snapshotFlow over the block. */
    @JvmStatic fun flowFrom(block: () -> Any?): Flow<Any?> = snapshotFlow { block() }
    @JvmStatic fun jobOf(context: CoroutineContext): Job = context[Job]!!
    @JvmStatic fun isActive(context: CoroutineContext): Boolean = context.isActive
}

object ScopeHelpers {
    @JvmStatic fun isActive(scope: kotlinx.coroutines.CoroutineScope): Boolean = scope.isActive
}

object ContinuationHelpers {
    @JvmStatic fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()
}

object NonCancellableContext {
    @JvmField val instance: CoroutineContext = NonCancellable
}

val EmptyContext.instance: CoroutineContext get() = EmptyCoroutineContext

/** kotlinx's launch (with its defaults for a null context or start), withContext and distinctUntilChanged. */
object CoroutineOperators {
    @JvmStatic fun launch(
        scope: kotlinx.coroutines.CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend (kotlinx.coroutines.CoroutineScope) -> Any?,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }

    @JvmStatic fun withContext(context: CoroutineContext, block: suspend (kotlinx.coroutines.CoroutineScope) -> Any?, continuation: Continuation<Any?>): Any? =
        // The block is handed to kotlinx as it is (its own create starts it on another dispatcher), as ImageUploader does.
        @Suppress("UNCHECKED_CAST")
        runWith(continuation) { withContext(context, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) }

    @JvmStatic fun distinct(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()
}

object FlowTerminals {
    @JvmStatic fun first(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean, continuation: Continuation<Any?>): Any? =
        runWith(continuation) { flow.first { predicate(it) } }
}

object FlowCollectors {
    @JvmStatic fun collectLatest(flow: Flow<Any?>, block: suspend (Any?) -> Unit, continuation: Continuation<Any?>): Any? =
        runWith(continuation) { flow.collectLatest { block(it) } }
}

fun <E> SendChannel<E>.send(continuation: Continuation<Any?>, element: E): Any? = runWith(continuation) { send(element) }
fun <E> ReceiveChannel<E>.receive(continuation: Continuation<Any?>): Any? = runWith(continuation) { receive() }

/** kotlinx's Mutex, locked with the caller's continuation. */
class Mutex(private val mutex: kotlinx.coroutines.sync.Mutex = kotlinx.coroutines.sync.Mutex()) {
    fun lock(continuation: Continuation<Any?>): Any? = runWith(continuation) { mutex.lock() }
    fun unlock(owner: Any?) = mutex.unlock(owner)
}

// ---- case 2: shareIn's launchSharing ----

object SharingModes {
    @JvmField val eagerly: SharingStarted = SharingStarted.Eagerly
    @JvmField val lazily: SharingStarted = SharingStarted.Lazily
}

/** The MutableSharedFlow that the upstream is collected into. */
interface SharedFlowCollector : FlowCollector<Any?> {
    fun subscriptionCount(): StateFlow<Int>
}

/** The sharing strategy whose commands drive the sharing. */
class SharingCommand(@JvmField val started: SharingStarted, completion: Any?)

/** The strategy's command flow over the subscription count. */
fun CommandFlow(command: SharingCommand, subscriptionCount: StateFlow<Int>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow): Flow<Any?> =
    command.started.command(subscriptionCount).buffer(capacity, overflow)

/** Drops the commands before the first START. */
class CommandFilter(arity: Int, completion: Any?, kind: Byte) : suspend (Any?) -> Boolean {
    override suspend fun invoke(command: Any?): Boolean = command != kotlinx.coroutines.flow.SharingCommand.START
}

fun FilteredFlow(flow: Flow<Any?>, filter: suspend (Any?) -> Boolean, kind: Byte): Flow<Any?> = flow.dropWhile { filter(it) }

/** Waits for a subscriber (Lazily). */
class SubscriberWait(arity: Int, completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(count: Any?): Boolean = (count as Int) > 0
}

/** launchSharing's block for one command: START collects the upstream into the shared flow. */
fun SuspendBlock(upstream: Flow<Any?>, collector: SharedFlowCollector, value: Float?, completion: Any?, kind: Byte): suspend (Any?) -> Unit = { command ->
    if (command == kotlinx.coroutines.flow.SharingCommand.START) upstream.collect(collector)
}

// ---- case 1: Draggable's event loop ----

typealias ProcessorEvent = Any
interface BeginEvent
interface CompleteEvent

/** The drag node: its events, and what it does on a start, a session, a stop and a cancel. */
interface EventProcessor {
    val events: ReceiveChannel<Any?>?
    fun onBegin(event: BeginEvent, continuation: Continuation<Any?>): Any?
    fun runSession(block: suspend (Any?) -> Unit, continuation: Continuation<Any?>): Any?
    fun onComplete(event: CompleteEvent, continuation: Continuation<Any?>): Any?
    fun reset(continuation: Continuation<Any?>): Any?
    fun onEvent(event: Any?)
}

/** The drag session: each event goes to the node until a stop or a cancel, which stays in [ref]. */
fun SuspendBlock(ref: ObjectRef<ProcessorEvent?>?, processor: EventProcessor, completion: Any?): suspend (Any?) -> Unit = {
    while (true) {
        val event = processor.events?.receive() ?: break
        ref?.element = event
        if (event is CompleteEvent || event is CancelEvent) break
        processor.onEvent(event)
    }
}

// ---- case 3: a frame loop (its frame and snapshot bodies are not in the tree) ----

interface FrameState

class FrameCallback(state: Any?, frameState: FrameState?, progress: FloatRef?, scope: Any?, kind: Byte) : (Long) -> Any? {
    /** UploadCoroutine's frame loop makes one of a kind alone. */
    constructor(kind: Int) : this(null, null, null, null, kind.toByte())

    override fun invoke(frameTime: Long): Any? = throw UnsupportedOperationException("the frame body is not in the tree")
}

class ScopeSnapshot(scope: Any?, kind: Byte) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException("the snapshot body is not in the tree")
}

/** Frames run again once the observed value is true (guess). */
class FramePredicate(arity: Int, completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value == true
}

val ContextKeys.frameGuard: CoroutineContext.Key<*> get() = androidx.compose.ui.platform.InfiniteAnimationPolicy.Key

object FrameErrors {
    @JvmStatic fun fail(): Nothing = throw kotlinx.coroutines.CancellationException("infinite animations are disabled")
}

object FrameClocks {
    @OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
    @JvmStatic fun of(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}

fun MonotonicFrameClock.withFrame(onFrame: (Long) -> Any?, continuation: Continuation<Any?>): Any? =
    runWith(continuation) { withFrameNanos(onFrame) }

// ---- case 5: the text classifier under a lock ----

class TextClassifierHolder(@JvmField val context: Context) {
    @JvmField val mutex = Mutex()
    @JvmField var classifier: TextClassifier? = null
}

/** Loads the system's text classifier into the holder. */
class ClassifierLoader(private val holder: TextClassifierHolder, completion: Any?, kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? =
        holder.context.getSystemService(TextClassificationManager::class.java)?.textClassifier.also { holder.classifier = it }
}

// ---- case 7: SessionMutex's session ----

class ActiveEntry(@JvmField val job: Job, @JvmField val value: Any?)

// ---- case 11: a request worker (library not identified) ----

interface RequestWorker {
    var activeJob: Job?
    val handler: RequestHandler?
    val requests: ReceiveChannel<Any?>
    fun process(handler: RequestHandler?, request: Request, continuation: Continuation<Any?>): Any?
}

// ---- case 10: supabase-kt realtime ----

typealias Realtime = io.github.jan.supabase.realtime.Realtime
typealias RealtimeImpl = io.github.jan.supabase.realtime.Realtime
typealias RealtimeChannel = io.github.jan.supabase.realtime.RealtimeChannel
typealias RealtimeChannelImpl = io.github.jan.supabase.realtime.RealtimeChannel

object ClientPlugins {
    @JvmStatic fun realtime(client: SupabaseClient): Realtime = client.realtime
}

object AuthPlugins {
    @JvmStatic fun auth(client: SupabaseClient): Auth = client.auth
}

fun Auth.currentUser(): UserInfo? = currentUserOrNull()

/** The channels by topic. */
val Realtime.channels: Map<String, RealtimeChannel> get() = subscriptions

/** Realtime.channel already keeps the channel it builds under its topic. */
fun Realtime.addChannel(channel: RealtimeChannel) {}

/** 3.1.4's broadcast config has two flags; the third is not served. */
fun BroadcastJoinConfig(acknowledgeBroadcasts: Boolean, receiveOwnBroadcasts: Boolean, third: Boolean) =
    io.github.jan.supabase.realtime.BroadcastJoinConfig(acknowledgeBroadcasts, receiveOwnBroadcasts)

fun PresenceJoinConfig() = io.github.jan.supabase.realtime.PresenceJoinConfig("")

/** A channel on [topic] with these configs, built by supabase-kt's Realtime.channel. */
fun RealtimeChannelImpl(
    realtime: Realtime,
    topic: String,
    broadcast: io.github.jan.supabase.realtime.BroadcastJoinConfig,
    presence: io.github.jan.supabase.realtime.PresenceJoinConfig,
    isPrivate: Boolean,
): RealtimeChannel = realtime.channel(topic.removePrefix("realtime:")) {
    broadcast { acknowledgeBroadcasts = broadcast.acknowledgeBroadcasts; receiveOwnBroadcasts = broadcast.receiveOwnBroadcasts }
    presence { key = presence.key }
    this.isPrivate = isPrivate
}

fun RealtimeChannel.subscribe(blockUntilSubscribed: Boolean, continuation: Continuation<Any?>): Any? =
    runWith(continuation) { subscribe(blockUntilSubscribed) }

/** The blocks that the file launches or runs with a timeout: 13 sends the channel's message changes to the producer, 4 runs a task on the classifier. */
class SuspendTask(private val first: Any?, private val second: Any?, completion: Any?, private val kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    init { if (kind.toInt() == 13) channelUsers.computeIfAbsent(first as RealtimeChannel) { java.util.concurrent.atomic.AtomicInteger() }.incrementAndGet() }
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = when (kind.toInt()) {
        // A channel reused by a later screen is joined already, and supabase-kt takes no new postgresChangeFlow then:
        // that screen's callback goes straight to the channel's callbacks, under the same messages change.
        13 -> (first as RealtimeChannel).let { channel -> if (channel.status.value != ChannelStatus.SUBSCRIBED)
            channel.postgresChangeFlow<PostgresAction>("public") { table = "messages" } else kotlinx.coroutines.flow.callbackFlow {
                val id = channel.callbackManager.addPostgresCallback(io.github.jan.supabase.realtime.PostgresJoinConfig("public", "messages", null, "*")) { trySend(it) }
                awaitClose { channel.callbackManager.removeCallbackById(id) }
            } }.collect { (second as ProducerScope).send(it) }
        else -> (second as suspend (Any?) -> Any?).invoke(first)
    }
}

/** How many screens collect each messages channel (SuspendTask kind 13); the last one's cleanup leaves it. */
private val channelUsers = java.util.concurrent.ConcurrentHashMap<RealtimeChannel, java.util.concurrent.atomic.AtomicInteger>()

/** Leaves the channel and drops it from the client (kind 6). */
class ChannelCleanup(private val realtime: Any?, private val channel: Any?, completion: Any?, private val kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    /** Kind 23 (ActionCoroutine.subscribePostgres): a channel's postgres callback, dropped from its registry on [release]. */
    constructor(channel: ChannelHandle, matcher: CallbackIdMatcher, config: Any?, kind: Int) : this(channel, matcher, config, kind.toByte())
    fun release() = releaseCallbacks(realtime as ChannelHandle, channel as CallbackIdMatcher)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        check(kind.toInt() == 6) { "ChannelCleanup kind $kind is not written" }
        val channel = channel as RealtimeChannel? ?: return Unit
        // A channel another screen still collects (SuspendTask kind 13) stays for it.
        if ((channelUsers[channel]?.decrementAndGet() ?: 0) > 0) return Unit
        channelUsers.remove(channel)
        (realtime as Realtime?)?.removeChannel(channel) ?: channel.unsubscribe()
        return Unit
    }
}

// ---- case 6: the push token ----

/** kotlinx's CancellableContinuationImpl as the Task listener uses it: the result now, or a resume later. */
class CancellableContinuationImpl(mode: Int, private val delegate: Continuation<Any?>) {
    private var outcome: Result<Any?>? = null
    private var suspended = false

    fun initCancellability() {}

    @Synchronized fun resumeWith(result: Result<Any?>) {
        if (suspended) delegate.resumeWith(result) else outcome = result
    }

    @Synchronized fun getResult(): Any? {
        outcome?.let { return it.getOrThrow() }
        suspended = true
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
}

/** Resumes the continuation with the task's result (kotlinx's Task.await). */
class TokenListener(private val continuation: CancellableContinuationImpl) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        val error = task.exception
        continuation.resumeWith(if (error == null) Result.success(task.result) else Result.failure(error))
    }
}
