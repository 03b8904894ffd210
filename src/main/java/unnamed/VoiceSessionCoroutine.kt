/*
 * Runs seventeen separate suspending bodies: image loading, an input-lock guard, a data-store
 * read-then-watch flow, the outgoing half of a web socket session, job joins, delayed query
 * processing with a counter, sign-out, a byte copy into a channel, voice preference and
 * voice-count loading, presence callback registration, the incoming realtime frame loop, flow
 * forwarding, channel removal, join-then-run, a task with before and after hooks, and a user
 * refresh. A caller builds an instance with one of the constructors and calls invoke. invoke calls
 * create, which makes a fresh copy holding the captured values and the lambda parameter, then
 * starts that copy at label 0. invokeSuspend picks the body by variant and the resume point by
 * state. Before each suspending call, a body stores any locals it still needs in arg1 or arg2 and
 * writes the next label. When the call returns COROUTINE_SUSPENDED, the method returns it and is
 * later re-entered with that call's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import com.evmevia.app.feature.voice.VoicePrefs
import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.realtime.RealtimeMessage
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellationException

/**
 * Thrown when invokeSuspend is entered with a label that the chosen body never assigns, such as
 * state 5 under variant 0.
 */
private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"

/**
 * Variant 2 throws with this message when a read yields StoreUninitialized or StoreUnreachable,
 * that is, a state in which no value can be emitted.
 */
private const val DATASTORE_BUG =
    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"

/**
 * Several suspend lambda bodies merged into one class: [variant] selects the body,
 * [state] is the label at which the body resumes.
 */
class VoiceSessionCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Starts at 0 on the first entry. Each body writes the label of its next resume point just
     * before a suspending call, so the re-entry that carries that call's result skips the code
     * that already ran.
     */
    @JvmField
    var state: Byte = 0

    /**
     * Fixed for the life of the instance and read by both create and invokeSuspend; create copies
     * any value outside 0 to 15 as 16, which invokeSuspend sends to its else branch.
     */
    @JvmField
    val variant: Byte

    /**
     * Holds the lambda parameter for variants 7, 12, 13 and 14, or a captured value for variants
     * 4, 5, 6, 11 and 16. Some bodies also keep a local here across a suspension, such as the
     * state cell in variant 8 or the error to rethrow in variants 1, 3 and 15. It is set to null
     * before a final suspending call so this frame stops referencing the value.
     */
    @JvmField
    var arg1: Any? = null

    /**
     * Holds the lambda parameter for variants 2 and 9 and otherwise a captured value. Bodies also
     * keep a local here across a suspension; under variant 3 it holds the Unit returned at label
     * 9.
     */
    @JvmField
    var arg2: Any? = null

    /**
     * Set only by the constructors and never reassigned, so every copy made by create sees the
     * same captured value.
     */
    @JvmField
    val arg3: Any?

    constructor(
        prefsState: ObservableValue,
        voiceCountState: ObservableValue,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Variant 8 keeps the preference cell in arg2 and the count cell in arg3, and leaves arg1
        // free to hold whichever cell is written after the next resume.
        variant = 8
        arg2 = prefsState
        arg3 = voiceCountState
    }

    /**
     * Used for variants 2, 3, 9 and 10, which capture one value; for 2 and 9, create writes the
     * lambda parameter into arg2 after construction.
     */
    constructor(arg3: Any?, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.arg3 = arg3
    }

    /**
     * Used for variants 0, 1, 7, 12, 13, 14 and 15; for 7, 12, 13 and 14, create then writes the
     * lambda parameter into arg1.
     */
    constructor(arg2: Any?, arg3: Any?, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Used for variants 4, 5, 6, 11 and 16, which capture three values and take no lambda
     * parameter.
     */
    constructor(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        completion: Continuation<Any?>?,
        variant: Byte,
    ) : super(2, completion) {
        this.variant = variant
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Each run gets its own copy, so state and the spill slots of one run never leak into another,
     * and this instance can serve as a factory more than once. value is stored only by variants 2,
     * 7, 9, 12, 13 and 14 and is dropped by the rest. Values already spilled into arg1 or arg2 are
     * copied as captures for the variants that capture them.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val arg3 = this.arg3
        val created: VoiceSessionCoroutine = when (variant.toInt()) {
            0 -> VoiceSessionCoroutine(arg2, arg3, continuation, 0)
            1 -> VoiceSessionCoroutine(arg2, arg3, continuation, 1)
            2 -> {
                val coroutine = VoiceSessionCoroutine(arg3, continuation, 2)
                coroutine.arg2 = value
                coroutine
            }
            3 -> VoiceSessionCoroutine(arg3, continuation, 3)
            4 -> VoiceSessionCoroutine(arg1, arg2, arg3, continuation, 4)
            5 -> VoiceSessionCoroutine(arg1, arg2, arg3, continuation, 5)
            6 -> VoiceSessionCoroutine(arg1, arg2, arg3, continuation, 6)
            7 -> {
                val coroutine = VoiceSessionCoroutine(arg2, arg3, continuation, 7)
                coroutine.arg1 = value
                coroutine
            }
            // Casts the captures back to ObservableValue; if arg2 or arg3 holds anything else,
            // this throws ClassCastException before any body runs.
            8 -> VoiceSessionCoroutine(arg2 as ObservableValue, arg3 as ObservableValue, continuation)
            9 -> {
                val coroutine = VoiceSessionCoroutine(arg3, continuation, 9)
                coroutine.arg2 = value
                coroutine
            }
            10 -> VoiceSessionCoroutine(arg3, continuation, 10)
            11 -> VoiceSessionCoroutine(arg1, arg2, arg3, continuation, 11)
            12 -> {
                val coroutine = VoiceSessionCoroutine(arg2, arg3, continuation, 12)
                coroutine.arg1 = value
                coroutine
            }
            13 -> {
                val coroutine = VoiceSessionCoroutine(arg2, arg3, continuation, 13)
                coroutine.arg1 = value
                coroutine
            }
            14 -> {
                val coroutine = VoiceSessionCoroutine(arg2, arg3, continuation, 14)
                coroutine.arg1 = value
                coroutine
            }
            15 -> VoiceSessionCoroutine(arg2, arg3, continuation, 15)
            else -> VoiceSessionCoroutine(arg1, arg2, arg3, continuation, 16)
        }
        // The cast to Continuation<Unit> only changes the static type; the returned object is the
        // new copy, which invoke later casts back to VoiceSessionCoroutine.
        return created as Continuation<Unit>
    }

    /**
     * p1 is the lambda parameter and p2 the caller's continuation. The copy starts at label 0 with
     * a successful Unit result, and whatever it returns, COROUTINE_SUSPENDED or the final value,
     * goes straight back to the caller.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as VoiceSessionCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Every resume point first calls result.getOrThrow(), so a failure delivered on resume is
     * raised exactly where the suspended call sat. Each branch then either finishes, throws, or
     * returns COROUTINE_SUSPENDED after setting state.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit: Any = Unit
        val suspended: Any = COROUTINE_SUSPENDED
        val arg3 = this.arg3
        when (variant.toInt()) {
            0 -> {
                // Loads the image, or hands it to the preview handler when one is set.
                val input = arg3 as PainterInput
                val painter = arg2 as AsyncPainter
                val label = state.toInt()
                val loaded: Any?
                if (label == 0) {
                    result.getOrThrow()
                    // When a preview handler is set, its PainterState is applied directly at label
                    // 1. The request is prepared with true, and the executor is never asked to
                    // load.
                    val previewHandler = painter.previewHandler
                    if (previewHandler != null) {
                        val request = painter.prepareRequest(input.request, true)
                        val executor = input.executor
                        state = 1
                        val preview = previewHandler.handle(executor, request, this)
                        if (preview === suspended) {
                            return suspended
                        }
                        painter.updateState(preview as PainterState)
                        return unit
                    }
                    // Without a preview handler, the request is prepared with false and loaded at
                    // label 2; the LoadResult goes through the mapping below.
                    val request = painter.prepareRequest(input.request, false)
                    val executor = input.executor
                    state = 2
                    loaded = executor.execute(request, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                } else {
                    if (label == 1) {
                        painter.updateState(result.getOrThrow() as PainterState)
                        return unit
                    }
                    if (label != 2) {
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    loaded = result.getOrThrow()
                }
                // LoadSuccess always gets a painter made from its image. LoadError gets a painter
                // only when it carries an image and otherwise keeps a null painter in its error
                // state. Any other LoadResult subtype throws NoWhenBranchMatchedException.
                val loadResult = loaded as LoadResult
                val newState: PainterState
                if (loadResult is LoadSuccess) {
                    val drawPainter = PainterFactory.fromImage(loadResult.image, loadResult.request.context)
                    newState = PainterSuccessState(drawPainter, loadResult)
                } else {
                    if (loadResult !is LoadError) {
                        throw NoWhenBranchMatchedException()
                    }
                    val image = loadResult.image
                    var errorPainter: DrawPainter? = null
                    if (image != null) {
                        errorPainter = PainterFactory.fromImage(image, loadResult.request.context)
                    }
                    newState = PainterErrorState(errorPainter, loadResult)
                }
                painter.updateState(newState)
                return unit
            }
            1 -> {
                // Acts like try and finally. The flag is updated and the lock is acquired with
                // PreventUserInput. Whether this succeeds or fails, the release runs through
                // SuspendOps.runOn whenever the lock is still held, and a captured failure is
                // rethrown after the release.
                val flag = arg2 as StateCell
                val lock = arg3 as InputLock
                val label = state.toInt()
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            // The flag is set before the lock is requested, so it has already
                            // changed even if acquire throws or is cancelled; that failure still
                            // reaches the release check below.
                            flag.updateState(null, true)
                            state = 1
                            if (lock.acquire(InputPriority.PreventUserInput, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    2 -> {
                        result.getOrThrow()
                        return unit
                    }
                    // Label 3 resumes after the release on the failure path and rethrows the
                    // original error saved in arg1, not anything from the release.
                    3 -> {
                        val error = arg1 as Throwable
                        result.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // The failure is parked in arg1 before the release suspends, because locals are
                // lost when the method returns COROUTINE_SUSPENDED.
                if (failure != null) {
                    if (lock.isHeld()) {
                        val release = InputLockRelease(lock, null, 1)
                        arg1 = failure
                        state = 3
                        if (SuspendOps.runOn(flag, release, this) === suspended) {
                            return suspended
                        }
                    }
                    throw failure
                }
                // If the lock was not held by this point, there is nothing to release and the body
                // finishes without calling runOn.
                if (!lock.isHeld()) {
                    return unit
                }
                val release = InputLockRelease(lock, null, 1)
                state = 2
                if (SuspendOps.runOn(flag, release, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            2 -> {
                // The current value is emitted first, then updates are streamed through a
                // pipeline. The read runs in the store scope's coroutine context at label 1.
                // StoreData emits its value at label 2; StoreFinal ends with nothing emitted;
                // StoreReadFailure rethrows its stored error; the two remaining known states throw
                // DATASTORE_BUG.
                val store = arg3 as DataStoreCore
                val label = state.toInt()
                val current: StoreState
                val collector: ValueCollector
                if (label == 2) {
                    current = arg1 as StoreData
                    collector = arg2 as ValueCollector
                    result.getOrThrow()
                } else {
                    val read: Any?
                    if (label == 0) {
                        result.getOrThrow()
                        collector = arg2 as ValueCollector
                        // The collector is written back to arg2 so it survives the read's
                        // suspension and label 1 can cast it out again.
                        arg2 = collector
                        state = 1
                        read = ContextSwitch.withContext(
                            store.scope.getCoroutineContext(),
                            ReadStateBlock(store, null, 1),
                            this,
                        )
                        if (read === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        collector = arg2 as ValueCollector
                        read = result.getOrThrow()
                    } else if (label == 3) {
                        result.getOrThrow()
                        return unit
                    } else {
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    current = read as StoreState
                    // The nesting checks StoreData first. Anything that is neither data nor
                    // uninitialized falls to the inner checks, and an unknown subtype throws
                    // NoWhenBranchMatchedException.
                    if (current !is StoreData) {
                        if (current !is StoreUninitialized) {
                            if (current is StoreReadFailure) {
                                throw current.error
                            }
                            if (current is StoreFinal) {
                                return unit
                            }
                            if (current is StoreUnreachable) {
                                throw IllegalStateException(DATASTORE_BUG)
                            }
                            throw NoWhenBranchMatchedException()
                        }
                        throw IllegalStateException(DATASTORE_BUG)
                    }
                    val value = current.value
                    arg2 = collector
                    // The emitted StoreData is kept in arg1 so that, after label 2,
                    // DataCompareBlock can be seeded with exactly the data the collector has
                    // already seen.
                    arg1 = current
                    state = 2
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                }
                // The chain is built from the inside out: StoreUpdateBlock with the coordinator's
                // version state, then SkipStaleBlock, then DataCompareBlock holding the emitted
                // data, then DistinctFlow, and finally StoreCollectBlock. The outermost operator
                // is the one collected.
                val versionFlow = store.coordinator.versionState as StateCell
                val updates = StoreUpdateBlock(store, null, 4)
                val withVersions = FlowOperator(updates, versionFlow, 1)
                val skipStale = SkipStaleBlock(2, null, 2)
                val fresh = FlowOperator(withVersions, skipStale, 3)
                val compare = DataCompareBlock(current, null, 6)
                val changed = FlowOperator(fresh, compare, 2)
                val distinct = DistinctFlow(changed, 0)
                val onCollect = StoreCollectBlock(store, null)
                val pipeline = FlowOperator(distinct, onCollect, 0)
                // Both slots are cleared before the long-running collect, so this frame does not
                // keep the collector or the first data alive while updates stream.
                arg2 = null
                arg1 = null
                state = 3
                // A ThrowingCollector is not collected into; its stored error is thrown, and state
                // 3 has already been set.
                if (collector is ThrowingCollector) {
                    throw collector.error
                }
                if (pipeline.collect(collector, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            3 -> {
                // Runs the outgoing frame loop, then always cancels the queue and closes the raw session.
                val session = arg3 as WebSocketSessionCore
                val raw = session.rawSession
                val outgoing = session.outgoingQueue
                // 0 finished, 1 send side closed, 2 receive side closed, 3 cancelled, 4 failed,
                // 5 close sequence sent, 6 failure reported
                var outcome = 0
                // sendError is set only when the outgoing loop fails with a general Throwable.
                // cleanupError takes any failure from the close sequence or the exceptional close,
                // and it takes precedence over outcome below.
                var sendError: Throwable? = null
                var cleanupError: Throwable? = null
                when (state.toInt()) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            state = 1
                            if (session.processOutgoing(this) === suspended) {
                                return suspended
                            }
                        } catch (e: SendChannelClosedException) {
                            outcome = 1
                        } catch (e: ReceiveChannelClosedException) {
                            outcome = 2
                        } catch (e: CancellationException) {
                            outcome = 3
                        } catch (e: Throwable) {
                            outcome = 4
                            sendError = e
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: SendChannelClosedException) {
                            outcome = 1
                        } catch (e: ReceiveChannelClosedException) {
                            outcome = 2
                        } catch (e: CancellationException) {
                            outcome = 3
                        } catch (e: Throwable) {
                            outcome = 4
                            sendError = e
                        }
                    }
                    // Label 9 is set only for outcome 6 and returns the Unit stored in arg2 once
                    // the final raw close resumes.
                    9 -> {
                        val done = arg2 as Unit
                        result.getOrThrow()
                        return done
                    }
                    // These labels resume after the final raw close for outcomes 0, 1, 2 and 5,
                    // and they finish with Unit.
                    2, 3, 4, 6, 7 -> {
                        result.getOrThrow()
                        return unit
                    }
                    // Labels 5 and 8 resume after the close sequence and the exceptional close.
                    // Success records outcome 5 or 6; failure moves to cleanupError, which forces
                    // the cleanup-close path below.
                    5 -> try {
                        result.getOrThrow()
                        outcome = 5
                    } catch (e: Throwable) {
                        cleanupError = e
                    }
                    8 -> try {
                        result.getOrThrow()
                        outcome = 6
                    } catch (e: Throwable) {
                        cleanupError = e
                    }
                    10 -> {
                        val error = arg1 as Throwable
                        result.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // On cancellation, a close sequence is sent with close code 1000 and an empty
                // reason before the raw session is closed.
                if (outcome == 3) {
                    try {
                        val reason = CloseFrameReason(1000.toShort(), "")
                        arg1 = null
                        state = 5
                        if (session.sendCloseSequence(reason, null, this) === suspended) {
                            return suspended
                        }
                        outcome = 5
                    } catch (e: Throwable) {
                        cleanupError = e
                    }
                } else if (sendError != null) {
                    try {
                        outgoing.cancel(CancellationFactory.withCause("Failed to send frame", sendError))
                        arg1 = null
                        state = 8
                        if (RawSessionOps.closeExceptionally(raw, sendError, this) === suspended) {
                            return suspended
                        }
                        outcome = 6
                    } catch (e: Throwable) {
                        cleanupError = e
                    }
                }
                // When cleanup itself failed, the queue is cancelled and the raw session closed,
                // then the cleanup error is thrown. It waits in arg1 for label 10 if the close
                // suspends.
                if (cleanupError != null) {
                    outgoing.cancel(null)
                    arg1 = cleanupError
                    state = 10
                    if (RawSessionOps.close(raw, this) !== suspended) {
                        throw cleanupError
                    }
                    return suspended
                }
                // Normal path: the queue is cancelled and the raw session closed for every
                // outcome. The label only records where to resume, and every one of them returns
                // Unit; for example, outcome 1 resumes at label 3.
                outgoing.cancel(null)
                when (outcome) {
                    0 -> state = 2
                    1 -> state = 3
                    2 -> state = 4
                    5 -> {
                        arg1 = null
                        state = 6
                    }
                    else -> {
                        arg1 = null
                        arg2 = unit
                        state = 9
                    }
                }
                if (RawSessionOps.close(raw, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // The job in arg1 is joined before the one in arg2, and only after both complete is
            // the session job cancelled. A resume at label 2 performs the same cancel as the path
            // that did not suspend.
            4 -> {
                val label = state.toInt()
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            (arg3 as WebSocketSessionCore).sessionJob.cancel(null)
                            return unit
                        }
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val firstJob = arg1 as JobHandle
                    state = 1
                    if (firstJob.join(this) === suspended) {
                        return suspended
                    }
                }
                val secondJob = arg2 as JobHandle
                state = 2
                if (secondJob.join(this) === suspended) {
                    return suspended
                }
                (arg3 as WebSocketSessionCore).sessionJob.cancel(null)
                return unit
            }
            5 -> {
                // A null query ends at once without touching the counter. A TextQuery first waits
                // through a delay of 400, and other query types are processed right away. Each
                // processed query raises the counter twice, once before and once after processing:
                // for example, 4 becomes 5 and then 6.
                val query = arg1 as QueryInput?
                val counter = arg3 as IntCounterState
                val label = state.toInt()
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            // Label 2 resumes after processing and adds the second increment,
                            // matching the path below that did not suspend.
                            counter.setIntValue(counter.getIntValue() + 1)
                            return unit
                        }
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    if (query == null) {
                        return unit
                    }
                    if (query is TextQuery) {
                        state = 1
                        if (Delays.delay(400L, this) === suspended) {
                            return suspended
                        }
                    }
                }
                counter.setIntValue(counter.getIntValue() + 1)
                val processor = arg2 as QueryProcessor
                state = 2
                if (processor.process(query, this) === suspended) {
                    return suspended
                }
                counter.setIntValue(counter.getIntValue() + 1)
                return unit
            }
            6 -> {
                // Signs out in this order: local user data is cleared, the sign-in bridge is
                // reset, the backend sign-out runs, then arg2 is set to false and arg3 to
                // SignedOut.
                val label = state.toInt()
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            (arg2 as ObservableValue).setValue(false)
                            (arg3 as ObservableValue).setValue(AuthStatus.SignedOut)
                            return unit
                        }
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val localStore = LocalStore.INSTANCE
                    state = 1
                    if (localStore.clear(AppServices.userData, this) === suspended) {
                        return suspended
                    }
                }
                SignInBridge.get().reset(false, false)
                // State 2 is set before the client check so that a suspended sign-out resumes at
                // label 2, which applies the same two final updates as the path that did not
                // suspend.
                state = 2
                val client = BackendClients.current()
                // With no current backend client, the sign-out call is skipped and the status
                // updates still run. A completed sign-out result is replaced by Unit and is never
                // inspected.
                var signOut: Any?
                if (client != null) {
                    val auth = AuthAccess.auth(client)
                    signOut = AppServices.session.runSignOut(
                        SignOutBlock(auth, null, 0),
                        SignOutBlock(auth, null, 1),
                        this,
                    )
                    if (signOut !== suspended) {
                        signOut = unit
                    }
                } else {
                    signOut = unit
                }
                if (signOut === suspended) {
                    return suspended
                }
                (arg2 as ObservableValue).setValue(false)
                (arg3 as ObservableValue).setValue(AuthStatus.SignedOut)
                return unit
            }
            7 -> {
                // Copies the byte source into the writer's channel, then flushes and closes that
                // channel. The writer stays in arg1 during the copy and is cleared before the
                // final flush.
                val writer = arg1 as ChannelWriterScope
                val label = state.toInt()
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            return unit
                        }
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val source = arg2 as ByteSource
                    val transferScope = arg3 as TransferScope
                    val sink = writer.channel
                    arg1 = writer
                    state = 1
                    // 8193L is passed to ChannelCopyTask unchanged; the copy must finish before
                    // the channel is flushed and closed.
                    if (ChannelCopyTask(transferScope, source, sink, 8193L).execute(true, this) === suspended) {
                        return suspended
                    }
                }
                val sink = writer.channel
                arg1 = null
                state = 2
                if (sink.flushAndClose(this) !== suspended) {
                    return unit
                }
                return suspended
            }
            8 -> {
                // Preferences are loaded into the cell in arg2 first, then voices are listed and
                // their count written into the cell in arg3. arg1 holds whichever cell will be
                // written after the next resume.
                val label = state.toInt()
                val countState: ObservableValue
                val voices: Any?
                if (label == 2) {
                    countState = arg1 as ObservableValue
                    voices = result.getOrThrow()
                } else {
                    val prefsState: ObservableValue
                    val prefs: Any?
                    if (label == 0) {
                        result.getOrThrow()
                        prefsState = arg2 as ObservableValue
                        val repository = SupabaseVoiceRepository.INSTANCE
                        arg1 = prefsState
                        state = 1
                        prefs = repository.loadPrefs(this)
                        if (prefs === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        prefsState = arg1 as ObservableValue
                        prefs = result.getOrThrow()
                    } else {
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    prefsState.setValue(prefs as VoicePrefs)
                    countState = arg3 as ObservableValue
                    val library = AppServices.voices
                    arg1 = countState
                    state = 2
                    voices = library.listAll(this)
                    if (voices === suspended) {
                        return suspended
                    }
                }
                // A null list writes null rather than 0; a list of 3 voices writes 3.
                val list = voices as List<*>?
                var count: Int? = null
                if (list != null) {
                    count = list.size
                }
                countState.setValue(count)
                return unit
            }
            9 -> {
                // Registers a presence callback and removes it again once the producer closes.
                val channel = arg3 as RealtimeChannelCore
                val producer = arg2 as ProducerChannel
                val label = state.toInt()
                val subscription: CallbackSubscription
                if (label == 0) {
                    result.getOrThrow()
                    val forwarder = PresenceForwarder(producer, 3)
                    val registry = channel.presenceCallbacks
                    // The id is taken from the shared atomic counter, so concurrent registrations
                    // get different keys.
                    val id = (registry.idCounter as AtomicInteger).getAndAdd(1)
                    val entries = registry.entries as AtomicReference<Any?>
                    var swapped = false
                    // The callback map is replaced by compare-and-set. The inner loop retries only
                    // while the reference still equals the snapshot. The outer loop rebuilds the
                    // map from a fresh read when another writer replaced it, so no concurrent
                    // entry is lost.
                    while (!swapped) {
                        val current = entries.get()
                        val updated = (current as CallbackMap).put(id, PresenceCallback(forwarder))
                        do {
                            if (entries.compareAndSet(current, updated)) {
                                swapped = true
                                break
                            }
                        } while (entries.get() === current)
                    }
                    subscription = CallbackSubscription(id, 2)
                    // When the channel is already SUBSCRIBED but presence is off in its options, a
                    // debug line is logged and the channel resubscribes. The subscription waits in
                    // arg1 for label 1.
                    if (channel.statusHolder.state.getValue() == ChannelStatus.SUBSCRIBED &&
                        !channel.options.presenceEnabled
                    ) {
                        val logger = channel.logger
                        val sink = logger.sink as LogSink
                        val tag = logger.tag as String
                        val level = LogLevel.DEBUG
                        if (sink.isLoggable(level)) {
                            sink.log(
                                level,
                                tag,
                                null,
                                TextBuilders.build(
                                    StringBuilder("Resubscribing to channel "),
                                    channel.topic,
                                    " to enable presence...",
                                ),
                            )
                        }
                        arg2 = producer
                        arg1 = subscription
                        state = 1
                        if (channel.resubscribe(this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            return unit
                        }
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    subscription = arg1 as CallbackSubscription
                    result.getOrThrow()
                }
                // awaitClose suspends until the producer closes; the remover then removes the
                // callback by the subscription's id. The spill slots are cleared first so this
                // frame holds no references while it waits.
                val remover = SubscriptionRemover(channel, subscription, 20)
                arg2 = null
                arg1 = null
                state = 2
                if (ProducerScopes.awaitClose(producer, remover, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            10 -> {
                // Reads incoming frames until the session ends; on an error, logs it and reconnects.
                val realtime = arg3 as RealtimeCore
                val label = state.toInt()
                // WARNING is used both for ignored binary frames and for the error logged before a
                // reconnect.
                val level = LogLevel.WARNING
                if (label == 0) {
                    result.getOrThrow()
                } else if (label != 1 && label != 2 && label != 3) {
                    throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                try {
                    val connection: ConnectionHolder
                    val core: RealtimeCore
                    var received: Any?
                    if (label == 1) {
                        connection = arg2 as ConnectionHolder
                        core = arg1 as RealtimeCore
                        received = result.getOrThrow()
                    } else {
                        if (label == 0) {
                            // With no connection held, the body ends at once and never schedules a
                            // reconnect.
                            connection = realtime.connectionRef.get() as ConnectionHolder? ?: return unit
                            core = realtime
                        } else {
                            connection = arg2 as ConnectionHolder
                            core = arg1 as RealtimeCore
                            result.getOrThrow()
                        }
                        // Labels 0, 2 and 3 pass through this activity check before reading;
                        // labels 2 and 3 resume here after a text message is handled.
                        if (!SessionChecks.isActive(connection.session)) {
                            return unit
                        }
                        arg1 = core
                        arg2 = connection
                        state = 1
                        received = connection.session.socket.getIncoming().receiveOrNull(this)
                        if (received === suspended) {
                            return suspended
                        }
                    }
                    // A null frame ends the loop. Under protocol V1, a binary frame is only logged
                    // as a warning. Otherwise its data is copied, decoded and dispatched without
                    // suspending. Frame types that are neither binary nor text are skipped.
                    while (true) {
                        val frame = received as SocketFrame? ?: return unit
                        if (frame is BinaryFrame) {
                            if (core.config.protocolVersion == ProtocolVersion.V1) {
                                val logger = core.logger
                                val sink = logger.sink as LogSink
                                val tag = logger.tag as String
                                if (sink.isLoggable(level)) {
                                    sink.log(
                                        level,
                                        tag,
                                        null,
                                        "Received binary payload, but vsn is 1.0.0; binary frames are only supported in 2.0.0",
                                    )
                                }
                            } else {
                                val data = frame.data
                                core.dispatchMessage(MessageCodec.decodeBinary(data.copyOf()))
                            }
                        } else if (frame is TextFrame) {
                            // Text frames are decoded by protocol ordinal: 0 parses JSON into
                            // RealtimeMessage and resumes at label 2, 1 uses MessageCodec and
                            // resumes at label 3, and any other ordinal throws.
                            val ordinal = core.config.protocolVersion.ordinal
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                val message = MessageCodec.decodeText(FrameText.readText(frame))
                                arg1 = core
                                arg2 = connection
                                state = 3
                                if (core.onMessage(message, this) === suspended) {
                                    return suspended
                                }
                            } else {
                                val json = JsonCodecs.shared
                                val text = FrameText.readText(frame)
                                val message = json.decode(text, RealtimeMessage.serializer()) as RealtimeMessage
                                arg1 = core
                                arg2 = connection
                                state = 2
                                if (core.onMessage(message, this) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        if (!SessionChecks.isActive(connection.session)) {
                            return unit
                        }
                        arg1 = core
                        arg2 = connection
                        state = 1
                        received = connection.session.socket.getIncoming().receiveOrNull(this)
                        if (received === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Exception) {
                    // ContextChecks.ensureActive runs before logging, so it can throw out of this
                    // handler before the log or the reconnect is reached.
                    ContextChecks.ensureActive(context)
                    val logger = realtime.logger
                    val sink = logger.sink as LogSink
                    val tag = logger.tag as String
                    if (sink.isLoggable(level)) {
                        sink.log(
                            level,
                            tag,
                            e,
                            "Error while listening for messages. Trying again in " +
                                DurationFormat.format(realtime.config.reconnectDelay),
                        )
                    }
                    // An Exception escaping the loop leads to one log entry and one scheduled
                    // reconnect, and the body then ends normally with Unit.
                    realtime.scheduleReconnect()
                    return unit
                }
            }
            11 -> {
                // Empty text raises the counter once and stops. Otherwise a delay of 400 follows,
                // then the counter is raised, the text is processed as a TextQuery, and the
                // counter is raised again. Starting at 0, empty text ends at 1 and any other text
                // at 2.
                val text = arg1 as String
                val counter = arg3 as IntCounterState
                val label = state.toInt()
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            counter.setIntValue(counter.getIntValue() + 1)
                            return unit
                        }
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    if (text.length == 0) {
                        counter.setIntValue(counter.getIntValue() + 1)
                        return unit
                    }
                    state = 1
                    if (Delays.delay(400L, this) === suspended) {
                        return suspended
                    }
                }
                counter.setIntValue(counter.getIntValue() + 1)
                val processor = arg2 as QueryProcessor
                val query = TextQuery(text)
                state = 2
                if (processor.process(query, this) === suspended) {
                    return suspended
                }
                counter.setIntValue(counter.getIntValue() + 1)
                return unit
            }
            12 -> {
                // Forwards the flow into the producer. With EmptyExecutionContext.INSTANCE it
                // collects directly at label 1; otherwise it collects inside withContext at label
                // 2. Both labels finish with Unit on resume.
                val flow = arg3 as SharedValueFlow
                val executionContext = arg2 as ExecutionContext
                val label = state.toInt()
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    result.getOrThrow()
                    return unit
                }
                result.getOrThrow()
                val producer = arg1 as SendScope
                if (executionContext == EmptyExecutionContext.INSTANCE) {
                    val collector = ForwardingCollector(producer, 0)
                    state = 1
                    flow.collect(collector, this)
                } else {
                    val block = CollectInContextBlock(flow, producer, null, 10)
                    state = 2
                    if (ContextSwitch.withContext(executionContext, block, this) !== suspended) {
                        return unit
                    }
                }
                return suspended
            }
            13 -> {
                // Unsubscribes the channel, then deletes it. The result is wrapped in ResultBox:
                // Unit when the delete succeeds, or ResultFailure holding the delete's error, so
                // that error is returned as a value rather than thrown.
                val channel = arg2 as RealtimeChannelHandle
                val scope = arg1
                val label = state.toInt()
                var outcome: Any? = unit
                if (label == 2) {
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        outcome = ResultFailure(e)
                    }
                } else {
                    // A failed unsubscribe does not keep the channel from being deleted.
                    if (label == 0) {
                        // Any error from unsubscribe, whether thrown directly here or delivered on
                        // resume at label 1, is discarded, so the delete below always runs.
                        result.getOrThrow()
                        try {
                            arg1 = scope
                            state = 1
                            if ((channel as RealtimeChannelCore).unsubscribe(this) === suspended) {
                                return suspended
                            }
                        } catch (ignored: Throwable) {
                        }
                    } else if (label == 1) {
                        try {
                            result.getOrThrow()
                        } catch (ignored: Throwable) {
                        }
                    } else {
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    // Label 2 resumes after deleteChannel, where a delivered failure becomes
                    // ResultFailure in the same way as a failure thrown synchronously here.
                    val realtime = arg3 as RealtimeCore
                    try {
                        arg1 = null
                        state = 2
                        if (realtime.deleteChannel(channel, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        outcome = ResultFailure(e)
                    }
                }
                return ResultBox(outcome)
            }
            14 -> {
                // Joins the job in arg2, then calls the block in arg3 with the lambda parameter.
                // The parameter stays in arg1 across the join and is cleared before the block
                // runs.
                val label = state.toInt()
                val scope: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            return unit
                        }
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    scope = arg1
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    scope = arg1
                    val job = arg2 as AwaitableJob
                    arg1 = scope
                    state = 1
                    if (job.join(this) === suspended) {
                        return suspended
                    }
                }
                val block = arg3 as Function2<Any?, Any?, Any?>
                arg1 = null
                state = 2
                if (block.invoke(scope, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            15 -> {
                // Acts like try and finally. beforeRun runs if it is set, then the runner executes
                // the task, and afterRun runs in every case. A failure from beforeRun skips
                // execute, still runs afterRun, and is rethrown afterwards.
                val task = arg2 as ManagedTask
                val label = state.toInt()
                var failure: Throwable? = null
                var finished = false
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val beforeRun = task.beforeRun
                            if (beforeRun != null) {
                                state = 1
                                if (beforeRun.invoke(this) === suspended) {
                                    return suspended
                                }
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    2 -> try {
                        result.getOrThrow()
                        // finished tells a completed resume at label 2 apart from label 0 or 1, so
                        // execute never runs a second time.
                        finished = true
                    } catch (e: Throwable) {
                        failure = e
                    }
                    3 -> {
                        result.getOrThrow()
                        return unit
                    }
                    4 -> {
                        val error = arg1 as Throwable
                        result.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                if (failure == null && !finished) {
                    try {
                        val runner = arg3 as TaskRunner
                        state = 2
                        if (runner.execute(task, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // On failure, the error waits in arg1 while afterRun suspends, and label 4
                // rethrows it. An error from afterRun itself replaces the original.
                if (failure != null) {
                    val afterRun = task.afterRun
                    if (afterRun != null) {
                        arg1 = failure
                        state = 4
                        if (afterRun.invoke(this) === suspended) {
                            return suspended
                        }
                    }
                    throw failure
                }
                // With no afterRun set, a successful run ends here; otherwise afterRun runs at
                // label 3 and its result is dropped.
                val afterRun = task.afterRun ?: return unit
                state = 3
                if (afterRun.invoke(this) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                // Fetches the user with the session's access token. The session is copied with
                // that user, the listener is told about the copy, and then the copy is imported
                // with InternalSessionSource. The listener is called before the import starts, so
                // it sees the session even if the import later fails.
                val session = arg2 as UserSession
                val auth = arg1 as AuthModule
                val label = state.toInt()
                val fetched: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            return unit
                        }
                        throw IllegalStateException(RESUME_BEFORE_INVOKE)
                    }
                    fetched = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val accessToken = session.accessToken
                    state = 1
                    fetched = SuspendOps.fetchUser(auth, accessToken, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                val updated = session.copy(user = fetched as UserInfo)
                (arg3 as SessionListener).invoke(updated)
                state = 2
                if (AuthModule.importSessionWithDefaults(auth, updated, InternalSessionSource.INSTANCE, this, 2) !== suspended) {
                    return unit
                }
                return suspended
            }
        }
    }
}
