/*
 * Holds twelve suspend blocks in one class, each a resumable state machine. A constructor puts the
 * captured values into the four captured slots and fixes caseId. create rebuilds a fresh instance
 * from those slots plus the incoming receiver, invoke starts it through invokeSuspend, and
 * invokeStep branches first on caseId and then on resumeLabel. Before each suspending call a block
 * saves the locals it will need into the captured fields and sets resumeLabel, returns
 * COROUTINE_SUSPENDED if the call suspends, and reads those fields back when it resumes. The
 * blocks cover a rules-notice flag, an event loop, flow sharing, a frame loop, location lookup, a
 * text classifier, push token registration, single-active runs, post counts, share export, a
 * Supabase realtime subscription and a request loop.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState

import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.voice.VoicePrefs
import com.evmevia.app.feature.voice.VoicePrefsRepository
import com.google.firebase.messaging.FirebaseMessaging

import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.realtime.BroadcastJoinConfig
import io.github.jan.supabase.realtime.PresenceJoinConfig

import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/**
 * Several suspend blocks sharing one class; [caseId] selects the block that runs.
 */
class MultiStepSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point inside the running block: 0 on first entry, and set just before each suspending
     * call so the next invokeStep continues after that call. Any label a block does not handle
     * throws IllegalStateException.
     */
    @JvmField
    var resumeLabel: Byte = 0

    /**
     * Fixed at construction and picks the branch that create, invoke and invokeStep take. Values 0
     * to 10 have their own branches, and every other value goes to the request-worker branch.
     */
    @JvmField
    val caseId: Byte

    /**
     * Slot whose meaning depends on caseId. In some blocks it holds a constructor argument, and in
     * others a local kept across a suspension, such as the FloatRef in block 3, the holder in
     * block 5 or the receiver scope in block 6.
     */
    @JvmField
    var capturedT: Any? = null

    /**
     * Holds a constructor argument, or the receiver scope in blocks 1, 3 and the worker branch. In
     * block 10 it carries the failure that is rethrown after cleanup.
     */
    @JvmField
    var capturedU: Any? = null

    /**
     * Usually the last captured constructor argument. Block 10 keeps its ProducerScope here and
     * sets it to null once subscription begins.
     */
    @JvmField
    var capturedV: Any? = null

    /**
     * Mostly carries a local across a suspension, such as a mutex, file, token or entry, and is
     * reset to null when the next step no longer needs it. Blocks 2 and 3 keep a constructor
     * argument here, and blocks 4 and 7 keep the receiver scope.
     */
    @JvmField
    var capturedS: Any? = null

    /**
     * Builds block 8. The arity 2 given to the superclass matches invoke taking a receiver and a
     * continuation.
     */
    constructor(
        repository: PostRepository,
        key: String,
        countState: MutableState<Int>,
        completion: Continuation<Any?>
    ) : super(2, completion) {
        caseId = 8
        capturedU = repository
        capturedV = key
        capturedT = countState
    }

    /**
     * Builds block 3 with the observed state and the frame state; the scope arrives later through
     * create.
     */
    constructor(state: MutableState<*>, frameState: FrameState, completion: Continuation<Any?>) : super(2, completion) {
        caseId = 3
        capturedS = state
        capturedV = frameState
    }

    /**
     * Builds block 10. The ProducerScope arrives only through create, which passes arity 2.
     */
    constructor(arity: Int, completion: Continuation<Any?>) : super(arity, completion) {
        caseId = 10
    }

    /**
     * Builds block 2 with the sharing mode, the upstream flow, the collector and an optional Float
     * that is handed on to the collectLatest block.
     */
    constructor(
        started: SharingStarted,
        upstream: Flow<Any?>,
        collector: SharedFlowCollector,
        value: Float?,
        completion: Continuation<Any?>
    ) : super(2, completion) {
        caseId = 2
        capturedS = started
        capturedT = upstream
        capturedU = collector
        capturedV = value
    }

    /**
     * Builds block 0 from the prefs provider and the two notice states.
     */
    constructor(
        provider: VoicePrefsProvider,
        noticeSeen: MutableState<Boolean?>,
        noticeShown: MutableState<Boolean>,
        completion: Continuation<Any?>
    ) : super(2, completion) {
        caseId = 0
        capturedV = provider
        capturedT = noticeSeen
        capturedU = noticeShown
    }

    /**
     * Generic builder for blocks that capture one value; it goes into capturedV.
     */
    constructor(first: Any?, completion: Continuation<Any?>, id: Byte) : super(2, completion) {
        caseId = id
        capturedV = first
    }

    /**
     * Generic builder for two captured values, placed in capturedU then capturedV.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>, id: Byte) : super(2, completion) {
        caseId = id
        capturedU = first
        capturedV = second
    }

    /**
     * Generic builder for three captured values, placed in capturedT, capturedU and capturedV in
     * that order.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>, id: Byte) : super(2, completion) {
        caseId = id
        capturedT = first
        capturedU = second
        capturedV = third
    }

    /**
     * Returns a new instance for each start, so resumeLabel and the scratch slots begin clean. It
     * passes the captured slots back to the matching constructor. Blocks that use the receiver (1,
     * 3, 4, 6, 7, 10 and the worker branch) also store value in the slot that block reads it from;
     * blocks 0, 2, 5, 8 and 9 ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseId.toInt()) {
            0 -> MultiStepSuspendLambda(
                capturedV as VoicePrefsProvider,
                capturedT as MutableState<Boolean?>,
                capturedU as MutableState<Boolean>,
                continuation
            )
            1 -> {
                val copy = MultiStepSuspendLambda(capturedV as EventProcessor, continuation, 1)
                copy.capturedU = value
                copy
            }
            2 -> MultiStepSuspendLambda(
                capturedS as SharingStarted,
                capturedT as Flow<Any?>,
                capturedU as SharedFlowCollector,
                capturedV as Float?,
                continuation
            )
            3 -> {
                val copy = MultiStepSuspendLambda(capturedS as MutableState<*>, capturedV as FrameState, continuation)
                copy.capturedU = value
                copy
            }
            4 -> {
                val copy = MultiStepSuspendLambda(
                    capturedT as LocationLookup,
                    capturedU as String?,
                    capturedV as Channel<*>,
                    continuation,
                    4
                )
                copy.capturedS = value
                copy
            }
            5 -> MultiStepSuspendLambda(
                capturedU as TextClassifierHolder,
                capturedV as Function2<Any?, Any?, Any?>,
                continuation,
                5
            )
            6 -> {
                val copy = MultiStepSuspendLambda(capturedU as String?, capturedV as DeviceRepository, continuation, 6)
                copy.capturedT = value
                copy
            }
            7 -> {
                val copy = MultiStepSuspendLambda(
                    capturedT as Function1<Any?, Any?>,
                    capturedU as AtomicReference<*>,
                    capturedV as Function2<Any?, Any?, Any?>,
                    continuation,
                    7
                )
                copy.capturedS = value
                copy
            }
            8 -> MultiStepSuspendLambda(
                capturedU as PostRepository,
                capturedV as String,
                capturedT as MutableState<Int>,
                continuation
            )
            9 -> MultiStepSuspendLambda(capturedT as Post, capturedU as Context, capturedV as Bitmap, continuation, 9)
            10 -> {
                val copy = MultiStepSuspendLambda(2, continuation)
                copy.capturedV = value
                copy
            }
            else -> {
                // Any caseId not listed above, including 11, rebuilds the worker block with id 11.
                val copy = MultiStepSuspendLambda(capturedV as RequestWorker, continuation, 11)
                copy.capturedU = value
                copy
            }
        }
    }

    /**
     * Starts a block: it creates a new instance for receiver p1 and runs its first step with a
     * successful Unit result. Block 10 casts p1 to ProducerScope and every other block casts it to
     * CoroutineScope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId.toInt()) {
            3 -> {
                // This block never completes normally.
                (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Result.success(Unit))
                // Whatever block 3's first step returns is discarded, and COROUTINE_SUSPENDED is
                // reported to the caller.
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            10 -> (create(p1 as ProducerScope, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as MultiStepSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Passes the result through CoroutineHelpers.raw. Each branch calls throwOnFailure on the
     * value before it uses it.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = invokeStep(CoroutineHelpers.raw(result))

    fun invokeStep(result: Any?): Any? {
        return when (caseId.toInt()) {
            // Loads the notice flag only while noticeSeen is still null. After that, whenever the
            // flag is false, one run sets noticeShown. The next run hides it, marks the notice
            // seen locally and saves that through markRulesNoticeSeen.
            0 -> {
                val noticeShown = capturedU as MutableState<Boolean>
                val provider = capturedV as VoicePrefsProvider
                val noticeSeen = capturedT as MutableState<Boolean?>
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var target: MutableState<Boolean?>? = null
                var loaded: Any? = null
                when (resumeLabel.toInt()) {
                    0 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        if (noticeSeen.value == null) {
                            // noticeSeen is saved in capturedS so that a resume at label 1 knows
                            // which state to fill with the loaded value.
                            capturedS = noticeSeen
                            resumeLabel = 1
                            loaded = (provider as VoicePrefsRepository).loadPrefs(this)
                            if (loaded === suspended) {
                                return suspended
                            }
                            target = noticeSeen
                        }
                    }
                    1 -> {
                        target = capturedS as MutableState<Boolean?>
                        CoroutineHelpers.throwOnFailure(result)
                        loaded = result
                    }
                    2 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (target != null) {
                    // A null VoicePrefs and a null rulesNoticeSeen both fall back to true. With
                    // true, the check below fails and the notice is never shown.
                    val voicePrefs = loaded as VoicePrefs?
                    target.value = voicePrefs?.rulesNoticeSeen ?: true
                }
                // Example: flag false and noticeShown false sets noticeShown to true and ends. A
                // later run with noticeShown true clears it, sets the flag true and saves that.
                if (noticeSeen.value == false) {
                    if (!noticeShown.value) {
                        noticeShown.value = true
                    } else {
                        noticeShown.value = false
                        noticeSeen.value = true
                        // The scratch slot is cleared before the last suspension, because label 2
                        // only returns Unit.
                        capturedS = null
                        resumeLabel = 2
                        if ((provider as VoicePrefsRepository).markRulesNoticeSeen(this) === suspended) {
                            return suspended
                        }
                    }
                }
                Unit
            }
            // Event loop. While the scope is active, it receives an event from processor.events. A
            // BeginEvent triggers onBegin and then runSession with a block that shares the event
            // ref. After the session, a CompleteEvent goes to onComplete and a CancelEvent to
            // reset. A CancellationException from those steps leads to a reset before listening
            // resumes, and other events are ignored.
            1 -> {
                val processor = capturedV as EventProcessor
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var scope: CoroutineScope
                var ref: ObjectRef<ProcessorEvent?>? = null
                var received: Any? = null
                var step: Int
                // Maps each resume label to the inner step after the call that suspended. Label 1
                // goes to 5, 2 to 1, 3 to 4, and 4, 5 and 6 go back to 0. A CancellationException
                // at labels 3, 4 or 5 sends control to the reset step instead.
                when (resumeLabel.toInt()) {
                    0 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        scope = capturedU as CoroutineScope
                        step = 0
                    }
                    1 -> {
                        ref = capturedS as ObjectRef<ProcessorEvent?>
                        scope = capturedU as CoroutineScope
                        CoroutineHelpers.throwOnFailure(result)
                        received = result
                        step = 5
                    }
                    2 -> {
                        ref = capturedS as ObjectRef<ProcessorEvent?>
                        scope = capturedU as CoroutineScope
                        CoroutineHelpers.throwOnFailure(result)
                        step = 1
                    }
                    3 -> {
                        ref = capturedS as ObjectRef<ProcessorEvent?>
                        scope = capturedU as CoroutineScope
                        step = try {
                            CoroutineHelpers.throwOnFailure(result)
                            4
                        } catch (e: CancellationException) {
                            3
                        }
                    }
                    4, 5 -> {
                        scope = capturedU as CoroutineScope
                        step = try {
                            CoroutineHelpers.throwOnFailure(result)
                            0
                        } catch (e: CancellationException) {
                            3
                        }
                    }
                    6 -> {
                        scope = capturedU as CoroutineScope
                        CoroutineHelpers.throwOnFailure(result)
                        step = 0
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    when (step) {
                        0 -> {
                            // Wait for the next event while the scope is active.
                            if (!ScopeHelpers.isActive(scope)) {
                                return Unit
                            }
                            // A new ObjectRef is made for each event and given to the session
                            // block. Step 4 reads its element again after the session, so whatever
                            // is left there chooses onComplete or reset.
                            val newRef = ObjectRef<ProcessorEvent?>()
                            ref = newRef
                            val events = processor.events
                            if (events != null) {
                                capturedU = scope
                                capturedS = newRef
                                capturedT = newRef
                                resumeLabel = 1
                                received = events.receive(this)
                                if (received === suspended) {
                                    return suspended
                                }
                            } else {
                                received = null
                            }
                            step = 5
                        }
                        5 -> {
                            // The received value is stored in the ref. Only a BeginEvent starts a
                            // session; anything else, null included, goes back to waiting.
                            val current = ref!!
                            current.element = received as ProcessorEvent?
                            val event = current.element
                            if (event is BeginEvent) {
                                capturedU = scope
                                capturedS = current
                                capturedT = null
                                resumeLabel = 2
                                if (processor.onBegin(event, this) === suspended) {
                                    return suspended
                                }
                                step = 1
                            } else {
                                step = 0
                            }
                        }
                        // Runs the session. Any result other than COROUTINE_SUSPENDED is ignored,
                        // and control moves to step 4.
                        1 -> {
                            step = try {
                                val block = SuspendBlock(ref, processor, null)
                                capturedU = scope
                                capturedS = ref
                                resumeLabel = 3
                                if (processor.runSession(block, this) === suspended) {
                                    return suspended
                                }
                                4
                            } catch (e: CancellationException) {
                                3
                            }
                        }
                        4 -> {
                            step = try {
                                val event = ref!!.element
                                // Only a CompleteEvent or a CancelEvent triggers a call here. Any
                                // other element goes straight back to waiting without either call.
                                if (event is CompleteEvent) {
                                    capturedU = scope
                                    capturedS = null
                                    resumeLabel = 4
                                    if (processor.onComplete(event, this) === suspended) {
                                        return suspended
                                    }
                                } else if (event is CancelEvent) {
                                    capturedU = scope
                                    capturedS = null
                                    resumeLabel = 5
                                    if (processor.reset(this) === suspended) {
                                        return suspended
                                    }
                                }
                                0
                            } catch (e: CancellationException) {
                                3
                            }
                        }
                        else -> {
                            // Reset after a cancelled session, then keep listening.
                            capturedU = scope
                            // The ref is dropped before reset, because a resume at label 6 only
                            // returns to waiting.
                            capturedS = null
                            resumeLabel = 6
                            if (processor.reset(this) === suspended) {
                                return suspended
                            }
                            step = 0
                        }
                    }
                }
            }
            // Collects upstream into the collector according to the started mode. In eagerly mode
            // it collects at once. In lazily mode it first waits, via FlowTerminals.first with
            // SubscriberWait, on the subscription count. Any other mode turns its commands into a
            // flow passed twice through distinct, then runs collectLatest with a block that also
            // gets the Float value.
            2 -> {
                val upstream = capturedT as Flow<Any?>
                val collector = capturedU as SharedFlowCollector
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (resumeLabel.toInt()) {
                    0 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        val started = capturedS as SharingStarted
                        // The comparison is by identity, so only the exact eagerly and lazily
                        // instances take their special paths.
                        if (started === SharingModes.eagerly) {
                            resumeLabel = 1
                            if (upstream.collect(collector, this) === suspended) {
                                return suspended
                            }
                            return Unit
                        }
                        if (started !== SharingModes.lazily) {
                            val subscriptionCount = collector.subscriptionCount()
                            val command = SharingCommand(started, null)
                            val commandFlow = CommandFlow(command, subscriptionCount, EmptyContext.instance, -2, BufferOverflow.SUSPEND)
                            val filter = CommandFilter(2, null, 7.toByte())
                            val flow = CoroutineOperators.distinct(
                                CoroutineOperators.distinct(FilteredFlow(commandFlow, filter, 2.toByte()))
                            )
                            val block = SuspendBlock(upstream, collector, capturedV as Float?, null, 18.toByte())
                            resumeLabel = 4
                            if (FlowCollectors.collectLatest(flow, block, this) === suspended) {
                                return suspended
                            }
                            return Unit
                        }
                        val subscriptionCount = collector.subscriptionCount()
                        val wait = SubscriberWait(2, null)
                        resumeLabel = 2
                        if (FlowTerminals.first(subscriptionCount, wait, this) === suspended) {
                            return suspended
                        }
                    }
                    // Labels 1, 3 and 4 each follow a final call, so resuming there only rethrows
                    // a failure and finishes.
                    1, 3, 4 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        return Unit
                    }
                    // Label 2 resumes after the subscriber wait and falls through to the shared
                    // collect below.
                    2 -> CoroutineHelpers.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                resumeLabel = 3
                if (upstream.collect(collector, this) === suspended) {
                    return suspended
                }
                Unit
            }
            // Frame loop. Progress starts at 1.0, and each pass runs withFrame on the context's
            // frame clock with a FrameCallback that gets the state, frame state, progress and
            // scope. While progress is not zero the loop asks for another frame. At 0.0 it waits
            // for the first value from a flow built from the scope that passes FramePredicate,
            // then resumes frames.
            3 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var scope: CoroutineScope
                var progress: FloatRef
                var step: Int
                when (resumeLabel.toInt()) {
                    0 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        scope = capturedU as CoroutineScope
                        // The FloatRef is passed to each FrameCallback, and the loop reads its
                        // element after every frame. A 0.0 written there pauses the frames.
                        progress = FloatRef()
                        progress.element = 1.0f
                        step = 0
                    }
                    1 -> {
                        progress = capturedT as FloatRef
                        scope = capturedU as CoroutineScope
                        CoroutineHelpers.throwOnFailure(result)
                        step = 1
                    }
                    2 -> {
                        progress = capturedT as FloatRef
                        scope = capturedU as CoroutineScope
                        CoroutineHelpers.throwOnFailure(result)
                        step = 0
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    // Example: progress 1.0 after a frame sends step back to 0 for another frame,
                    // while progress 0.0 goes to the wait below.
                    if (step != 0) {
                        if (progress.element != 0.0f) {
                            step = 0
                            continue
                        }
                        // Idle until the observed value lets frames run again.
                        val flow = ContextHelpers.flowFrom(ScopeSnapshot(scope, 23.toByte()))
                        val predicate = FramePredicate(2, null)
                        capturedU = scope
                        capturedT = progress
                        resumeLabel = 2
                        if (FlowTerminals.first(flow, predicate, this) === suspended) {
                            return suspended
                        }
                        step = 0
                    } else {
                        val state = capturedS as MutableState<*>
                        val frameState = capturedV as FrameState
                        val callback = FrameCallback(state, frameState, progress, scope, 3.toByte())
                        capturedU = scope
                        capturedT = progress
                        resumeLabel = 1
                        // This check comes after resumeLabel is set. When the key is present in
                        // the context, FrameErrors.fail() runs and the block returns null without
                        // calling withFrame.
                        if (context.get(ContextKeys.frameGuard) != null) {
                            FrameErrors.fail()
                            return null
                        }
                        if (FrameClocks.of(context).withFrame(callback, this) === suspended) {
                            return suspended
                        }
                        step = 1
                    }
                }
            }
            // Looks up a location for the captured query and sends it once on the captured
            // channel. A failed lookup sends null instead of throwing, and a failed send ends the
            // block normally.
            4 -> {
                val scope = capturedS as CoroutineScope?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // Label 2 resumes after the send, and any failure from it is swallowed before
                // returning Unit.
                val label = resumeLabel.toInt()
                if (label == 2) {
                    try {
                        CoroutineHelpers.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // Send failures are ignored.
                    }
                    return Unit
                }
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                var found: Any?
                if (label == 0) {
                    CoroutineHelpers.throwOnFailure(result)
                    val lookup = capturedT as LocationLookup
                    val query = capturedU as String?
                    found = try {
                        capturedS = scope
                        resumeLabel = 1
                        val raw = lookup.invoke(query, this)
                        if (raw === suspended) {
                            return suspended
                        }
                        raw as Location?
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    // Label 1 resumes after the lookup, and the same wrapping turns a failed
                    // result into ResultFailure.
                    found = try {
                        CoroutineHelpers.throwOnFailure(result)
                        result as Location?
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                }
                // A failed lookup sends null.
                if (found is ResultFailure) {
                    found = null
                }
                val location = found as Location?
                val channel: SendChannel<Any?> = capturedV as Channel<Any?>
                try {
                    // capturedS is cleared before the send, because a resume at label 2 needs
                    // nothing saved.
                    capturedS = null
                    resumeLabel = 2
                    if (channel.send(this, location) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    // Send failures are ignored.
                }
                Unit
            }
            // Gets a usable TextClassifier under holder.mutex. It reuses holder.classifier unless
            // that is null or destroyed; otherwise ClassifierLoader is run through runWithTimeout
            // with 300 ms. The mutex is released, and then SuspendTask runs with the classifier
            // and the captured function through runWithTimeout with 200 ms. Its result is
            // returned.
            5 -> {
                val millis = DurationUnit.MILLISECONDS
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                // Label 3 resumes after the 200 ms task, and its result becomes the block's
                // result.
                if (label == 3) {
                    CoroutineHelpers.throwOnFailure(result)
                    return result
                }
                val mutex: Mutex
                var classifier: TextClassifier?
                if (label == 2) {
                    mutex = capturedS as Mutex
                    try {
                        CoroutineHelpers.throwOnFailure(result)
                        classifier = result as TextClassifier?
                    } catch (e: Throwable) {
                        mutex.unlock(null)
                        throw e
                    }
                } else {
                    val holder: TextClassifierHolder
                    if (label == 0) {
                        CoroutineHelpers.throwOnFailure(result)
                        holder = capturedU as TextClassifierHolder
                        mutex = holder.mutex
                        capturedS = mutex
                        capturedT = holder
                        resumeLabel = 1
                        // The mutex and holder are stored before lock so that a resume at label 1
                        // can restore both.
                        if (mutex.lock(this) === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        holder = capturedT as TextClassifierHolder
                        mutex = capturedS as Mutex
                        CoroutineHelpers.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // While the lock is held, every path unlocks it: the catch blocks on failure
                    // and the unlock after this branch on success.
                    try {
                        classifier = holder.classifier
                        if (classifier == null || classifier.isDestroyed) {
                            // Load a new classifier, giving up after 300 ms.
                            val timeout = DurationFactory.toDuration(300L, millis)
                            val loader = ClassifierLoader(holder, null, 5.toByte())
                            capturedS = mutex
                            capturedT = null
                            resumeLabel = 2
                            // The loaded value is used directly as the classifier for the task
                            // below. The holder itself is not changed in this block.
                            val loaded = CoroutineHelpers.runWithTimeout(DelayHelpers.toMillis(timeout), loader, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                            classifier = loaded as TextClassifier?
                        }
                    } catch (e: Throwable) {
                        mutex.unlock(null)
                        throw e
                    }
                }
                // The lock is released before the 200 ms task, so the task runs without holding
                // the mutex.
                mutex.unlock(null)
                val timeout = DurationFactory.toDuration(200L, millis)
                val task = SuspendTask(classifier, capturedV as Function2<Any?, Any?, Any?>, null, 4.toByte())
                capturedS = null
                capturedT = null
                resumeLabel = 3
                val outcome = CoroutineHelpers.runWithTimeout(DelayHelpers.toMillis(timeout), task, this)
                if (outcome !== suspended) {
                    return outcome
                }
                suspended
            }
            // Registers the push token. It uses the captured token, or asks Firebase Messaging for
            // one when that is null. A null token, or one equal to PushTokenState.lastToken, ends
            // the block. Otherwise the token goes into TokenCache and is sent with registerToken.
            // lastToken is updated only on success, and a failure is recorded through ErrorReports
            // instead of thrown.
            6 -> {
                val scope = capturedT as CoroutineScope?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                var token: String?
                val outcome: Any?
                if (label == 2) {
                    token = capturedS as String?
                    outcome = try {
                        CoroutineHelpers.throwOnFailure(result)
                        Unit
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    if (label == 0) {
                        CoroutineHelpers.throwOnFailure(result)
                        token = capturedU as String?
                        if (token == null) {
                            // Ask Firebase Messaging for the current token.
                            capturedT = scope
                            resumeLabel = 1
                            // Bridges the token Task into this coroutine. getResult returns either
                            // the value at once or COROUTINE_SUSPENDED, and in that case the block
                            // resumes at label 1.
                            val continuation = CancellableContinuationImpl(1, ContinuationHelpers.intercepted(this))
                            continuation.initCancellability()
                            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenListener(continuation))
                            val fetched = continuation.getResult()
                            if (fetched === suspended) {
                                return suspended
                            }
                            token = fetched as String?
                            if (token == null) {
                                return Unit
                            }
                        }
                    } else if (label == 1) {
                        CoroutineHelpers.throwOnFailure(result)
                        token = result as String?
                        if (token == null) {
                            return Unit
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Skips registering a token that has not changed. Example: a token equal to
                    // lastToken returns here without touching TokenCache or the repository.
                    if (token == PushTokenState.lastToken) {
                        return Unit
                    }
                    TokenCache.put(token)
                    val repository = capturedV as DeviceRepository
                    outcome = try {
                        capturedT = null
                        // The token is saved in capturedS, so that after a resume at label 2 it
                        // can still be stored as lastToken.
                        capturedS = token
                        resumeLabel = 2
                        val registered = repository.registerToken(token, this)
                        if (registered === suspended) {
                            return suspended
                        }
                        Unit
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                }
                if (outcome !is ResultFailure) {
                    PushTokenState.lastToken = token
                }
                // The failure is recorded, not rethrown, so a failed registration still ends the
                // block normally.
                val error = Results.exceptionOrNull(outcome)
                if (error != null) {
                    ErrorReports.record(error)
                }
                Unit
            }
            // Lets only one entry be active at a time. A new entry pairs the scope's Job with a
            // value from the captured function and replaces the previous one in the
            // AtomicReference. The previous job is cancelled and joined, then the captured
            // two-argument block runs with the value. Whether the block finishes, fails or
            // resumes, the slot is cleared only if it still holds this entry.
            7 -> {
                val active = capturedU as AtomicReference<ActiveEntry?>
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val entry: ActiveEntry
                var outcome: Any?
                when (resumeLabel.toInt()) {
                    0 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        val scope = capturedS as CoroutineScope
                        entry = ActiveEntry(
                            ContextHelpers.jobOf(scope.coroutineContext),
                            (capturedT as Function1<Any?, Any?>).invoke(scope)
                        )
                        // Cancel the previous run and wait for it to finish.
                        val previous = active.getAndSet(entry)
                        if (previous != null) {
                            val job = previous.job
                            capturedS = entry
                            resumeLabel = 1
                            job.cancel(null)
                            val joined = job.join(this)
                            // A join result other than COROUTINE_SUSPENDED is treated as Unit, and
                            // control continues to run the block.
                            if ((if (joined !== suspended) Unit else joined) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> {
                        entry = capturedS as ActiveEntry
                        CoroutineHelpers.throwOnFailure(result)
                    }
                    // Label 2 resumes after the block. Its result is returned once the slot is
                    // cleared, and a failure clears the slot before rethrowing.
                    2 -> {
                        entry = capturedS as ActiveEntry
                        try {
                            CoroutineHelpers.throwOnFailure(result)
                            outcome = result
                        } catch (e: Throwable) {
                            // The slot is cleared on failure too, so a failed entry is not left
                            // for the next run to cancel and join.
                            while (!active.compareAndSet(entry, null) && active.get() === entry) {
                            }
                            throw e
                        }
                        while (!active.compareAndSet(entry, null) && active.get() === entry) {
                        }
                        return outcome
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val block = capturedV as Function2<Any?, Any?, Any?>
                    val value = entry.value
                    // The entry is saved so that a resume at label 2 can clear the slot after the
                    // block finishes.
                    capturedS = entry
                    resumeLabel = 2
                    outcome = block.invoke(value, this)
                } catch (e: Throwable) {
                    while (!active.compareAndSet(entry, null) && active.get() === entry) {
                    }
                    throw e
                }
                if (outcome === suspended) {
                    return suspended
                }
                // Clear the slot unless a newer entry already replaced it.
                while (!active.compareAndSet(entry, null) && active.get() === entry) {
                }
                outcome
            }
            // Asks the repository whether it is ready. Only if it is, it fetches the count for the
            // key and writes it into the count state; a false answer leaves the state unchanged.
            8 -> {
                val repository = capturedU as PostRepository
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val ready: Any?
                when (resumeLabel.toInt()) {
                    0 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        resumeLabel = 1
                        ready = repository.isReady(this)
                        if (ready === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        ready = result
                    }
                    2 -> {
                        val state = capturedS as MutableState<Int>
                        CoroutineHelpers.throwOnFailure(result)
                        // Label 2 resumes with the fetched count. The Number cast accepts any
                        // numeric result, and toInt truncates it.
                        state.value = (result as Number).toInt()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (ready as Boolean) {
                    val state = capturedT as MutableState<Int>
                    val key = capturedV as String
                    // The state is copied to capturedS for the label 2 resume, which reads it from
                    // there.
                    capturedS = state
                    resumeLabel = 2
                    val count = repository.fetchCount(key, this)
                    if (count === suspended) {
                        return suspended
                    }
                    state.value = (count as Number).toInt()
                }
                Unit
            }
            // Exports a share card on the IO dispatcher from the context, bitmap and post, which
            // yields a File. It then records a share for the post id, logs a share_card_export
            // analytics event with story format and share origin, and passes the file to
            // FileAction.
            9 -> {
                val post = capturedT as Post
                val appContext = capturedU as Context
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                val file: File
                if (label == 2) {
                    file = capturedS as File
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    val exported: Any?
                    if (label == 0) {
                        CoroutineHelpers.throwOnFailure(result)
                        @Suppress("UNCHECKED_CAST") val export = AppActionContinuation(appContext, capturedV as Bitmap, post, null, 9.toByte()) as suspend (kotlinx.coroutines.CoroutineScope) -> Any?
                        resumeLabel = 1
                        // withContext returns either the File from the export block or
                        // COROUTINE_SUSPENDED, in which case the block resumes at label 1.
                        exported = CoroutineOperators.withContext(IoDispatcher.instance, export, this)
                        if (exported === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        CoroutineHelpers.throwOnFailure(result)
                        exported = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    file = exported as File
                    val repository = PostRepository.instance
                    val postId = post.id
                    // The file is saved for the label 2 resume, because the result of recordShare
                    // itself is not used.
                    capturedS = file
                    resumeLabel = 2
                    if (repository.recordShare(postId, this) === suspended) {
                        return suspended
                    }
                }
                AnalyticsTracker.current().logEvent(
                    "share_card_export",
                    mapOf("format" to "story", "via" to "share")
                )
                FileAction(appContext, 1.toByte()).invoke(file)
                Unit
            }
            // Joins a Supabase realtime channel for the current user, reusing an existing channel
            // for the same topic. It launches a SuspendTask on the producer with that channel,
            // subscribes, and then waits until cancelled. After the channel is chosen, every exit
            // ends in ChannelCleanup run under NonCancellableContext, and then the cause is
            // rethrown.
            10 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var realtime: Realtime? = null
                var channel: RealtimeChannel? = null
                var error: Exception? = null
                var fatal: Throwable? = null
                when (resumeLabel.toInt()) {
                    0 -> {
                        val producer = capturedV as ProducerScope
                        CoroutineHelpers.throwOnFailure(result)
                        // With no current client, the block ends at once without touching
                        // realtime.
                        val client = SupabaseClients.current() ?: return Unit
                        realtime = ClientPlugins.realtime(client)
                        val currentClient = SupabaseClients.current()
                        val info: UserInfo? = if (currentClient != null) AuthPlugins.auth(currentClient).currentUser() else null
                        val userId = info?.id
                        // Example: user id ABC gives the topic realtime:messages-changes:abc, and
                        // with no signed-in user the topic is realtime:messages-changes:anon.
                        val suffix = if (userId != null) userId.lowercase(Locale.ROOT) else "anon"
                        val channelName = "messages-changes:" + suffix
                        val topic = "realtime:" + channelName
                        val broadcastConfig = BroadcastJoinConfig(false, false, false)
                        val presenceConfig = PresenceJoinConfig()
                        val impl = realtime as RealtimeImpl
                        val key = "realtime:" + channelName
                        val channels = impl.channels
                        // Reuse an existing channel for this topic.
                        if (channels.containsKey(key)) {
                            channel = channels.get(key) as RealtimeChannel
                        } else {
                            // A new channel is registered through addChannel, so a later start
                            // finds it under the same key.
                            val created = RealtimeChannelImpl(impl, topic, broadcastConfig, presenceConfig, false)
                            channel = created
                            impl.addChannel(created)
                        }
                        try {
                            // The task is launched in the producer before subscribe is called, so
                            // it runs alongside the rest of this block.
                            CoroutineOperators.launch(producer, null, null, SuspendTask(channel, producer, null, 13.toByte()), 3)
                            capturedV = null
                            capturedS = realtime
                            capturedT = channel
                            resumeLabel = 1
                            if ((channel as RealtimeChannelImpl).subscribe(true, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            error = e
                        } catch (e: Throwable) {
                            fatal = e
                        }
                    }
                    1 -> {
                        channel = capturedT as RealtimeChannel?
                        realtime = capturedS as Realtime?
                        try {
                            CoroutineHelpers.throwOnFailure(result)
                        } catch (e: Exception) {
                            error = e
                        } catch (e: Throwable) {
                            fatal = e
                        }
                    }
                    2 -> {
                        channel = capturedT as RealtimeChannel?
                        realtime = capturedS as Realtime?
                        try {
                            CoroutineHelpers.throwOnFailure(result)
                            // awaitCancellation never returns normally, so a normal resume here is
                            // turned into an error.
                            throw NothingValueException(0)
                        } catch (e: Exception) {
                            error = e
                        } catch (e: Throwable) {
                            fatal = e
                        }
                    }
                    3 -> {
                        channel = capturedT as RealtimeChannel?
                        realtime = capturedS as Realtime?
                        try {
                            CoroutineHelpers.throwOnFailure(result)
                            throw NothingValueException(0)
                        } catch (e: Throwable) {
                            fatal = e
                        }
                    }
                    4 -> {
                        // Label 4 resumes after cleanup and rethrows the cause saved in capturedU.
                        val cause = capturedU as Throwable
                        CoroutineHelpers.throwOnFailure(result)
                        throw cause
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (error == null && fatal == null) {
                    // Stay subscribed until cancelled.
                    try {
                        capturedV = null
                        capturedS = realtime
                        capturedT = channel
                        resumeLabel = 2
                        DelayHelpers.awaitCancellation(this)
                        return suspended
                    } catch (e: Exception) {
                        error = e
                    } catch (e: Throwable) {
                        fatal = e
                    }
                }
                if (fatal == null) {
                    // Other failures also wait for cancellation; cancellation goes to cleanup.
                    try {
                        // Example: cancellation during the first wait resumes label 2 with a
                        // failure. The CancellationException is caught as error, rethrown here
                        // into fatal, and then cleanup runs and the exception is rethrown.
                        if (error is CancellationException) {
                            throw error
                        }
                        capturedV = null
                        capturedS = realtime
                        capturedT = channel
                        capturedU = null
                        resumeLabel = 3
                        DelayHelpers.awaitCancellation(this)
                        return suspended
                    } catch (e: Throwable) {
                        fatal = e
                    }
                }
                // By this point fatal is set: either both waits ended in errors, or the error was
                // a CancellationException.
                val cause: Throwable = fatal!!
                val cleanup = ChannelCleanup(realtime, channel, null, 6.toByte())
                capturedV = null
                capturedS = null
                capturedT = null
                capturedU = cause
                resumeLabel = 4
                // Cleanup runs under NonCancellableContext, so it can still suspend after
                // cancellation. If it does not suspend, the cause is rethrown here; otherwise it
                // is rethrown at label 4.
                if (CoroutineOperators.withContext(NonCancellableContext.instance, cleanup, this) !== suspended) {
                    throw cause
                }
                suspended
            }
            else -> {
                // Worker loop. While the scope's context is active, it receives a Request from
                // worker.requests and passes it, with the handler read for that request, to
                // process. worker.activeJob is set to null when the loop ends, whether because the
                // context became inactive or because of a failure, which is rethrown.
                val worker = capturedV as RequestWorker
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var scope: CoroutineScope
                var received: Any? = null
                var handler: RequestHandler? = null
                var target: RequestWorker? = null
                var step: Int
                when (resumeLabel.toInt()) {
                    0 -> {
                        CoroutineHelpers.throwOnFailure(result)
                        scope = capturedU as CoroutineScope
                        step = 0
                    }
                    1 -> {
                        handler = capturedT as RequestHandler?
                        target = capturedS as RequestWorker?
                        scope = capturedU as CoroutineScope
                        try {
                            CoroutineHelpers.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // A failed receive clears activeJob too before the failure is
                            // rethrown.
                            worker.activeJob = null
                            throw e
                        }
                        received = result
                        step = 1
                    }
                    2 -> {
                        scope = capturedU as CoroutineScope
                        try {
                            CoroutineHelpers.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // A failure from process, seen on resume at label 2, also clears
                            // activeJob before it is rethrown.
                            worker.activeJob = null
                            throw e
                        }
                        step = 0
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    while (true) {
                        if (step != 0) {
                            val request = received as Request
                            capturedU = scope
                            capturedS = null
                            capturedT = null
                            resumeLabel = 2
                            if (target!!.process(handler, request, this) === suspended) {
                                return suspended
                            }
                            step = 0
                        } else {
                            // Handle queued requests while the coroutine is active.
                            if (!ContextHelpers.isActive(scope.coroutineContext)) {
                                break
                            }
                            // The handler is read from the worker for each request, so a change to
                            // worker.handler applies from the next request.
                            handler = worker.handler
                            val requests = worker.requests
                            capturedU = scope
                            // The worker and handler are saved so that, after resuming at label 1,
                            // the received request can be processed with them.
                            capturedS = worker
                            capturedT = handler
                            resumeLabel = 1
                            received = requests.receive(this)
                            if (received === suspended) {
                                return suspended
                            }
                            target = worker
                            step = 1
                        }
                    }
                } catch (e: Throwable) {
                    worker.activeJob = null
                    throw e
                }
                worker.activeJob = null
                Unit
            }
        }
    }
}
