package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// Compose ui's animation scale (AnimationScaleProvider): the system animator duration setting as a flow per
// context, on kotlinx.coroutines and the Android ContentResolver.

/**
 * Compose's MotionDurationScale as a Java context element ([ContextElement2]); Compose looks it up by the real
 * MotionDurationScale.Key, which this element answers besides its own key.
 */
interface MotionDurationScale : ContextElement2, androidx.compose.ui.MotionDurationScale {
    override val key: ContextKey get() = MotionScaleKey

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (key === androidx.compose.ui.MotionDurationScale.Key || key === MotionScaleKey) this as E else null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (key === androidx.compose.ui.MotionDurationScale.Key || key === MotionScaleKey) EmptyCoroutineContext else this
}

object MotionScaleKey : ContextKey

/** A MutableFloatState (the scale's cached value). */
class ProgressField(initial: Float) : MutableFloatState by mutableFloatStateOf(initial)

/** A CoroutineScope over a context. */
class CoroutineScopeImpl(override val coroutineContext: CoroutineContext) : CoroutineScope

/** kotlinx.coroutines' Job under the code's name (a launched job). */
class Job(real: kotlinx.coroutines.Job) : kotlinx.coroutines.Job by real

/** The scale flows, one per context. */
class ContextMap : HashMap<Any?, Any?>()
object ScaleStateCreator { @JvmField val cache = ContextMap() }

/** A channel of change signals. */
class EventChannel(real: Channel<Any?>) : Channel<Any?> by real
object ChannelFactory {
    /** Channel(capacity) (-1 = conflated); mask 6 leaves overflow and undelivered handling at their defaults. */
    @JvmStatic fun create(capacity: Int, mask: Int, onUndelivered: Any?) = EventChannel(Channel(capacity))
}

object Handlers { @JvmStatic fun createAsync(looper: Looper): Handler = Handler.createAsync(looper) }

/** Signals the channel on each change of the observed setting. */
class ScaleObserver(private val channel: EventChannel, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        channel.trySend(Unit)
    }
}

/**
 * The scale flow's body (kind 7): registers the observer, emits the setting (1 when unset) on each signal, and
 * unregisters when collection ends.
 */
class ContentObserverFlowAction(
    private val resolver: ContentResolver, private val uri: Uri, private val observer: ScaleObserver,
    private val channel: EventChannel, private val context: Context, completion: Any?, private val kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            for (signal in channel) {
                collector.emit(Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f))
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}

/** flow { block } (kind 2). */
class FlowBuilder(private val block: suspend (FlowCollector<Any?>) -> Unit, private val kind: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = block(collector)
}

object JobFactory { @JvmStatic fun supervisorJob(): JobHandle = Jobs.supervisor() }
object CoroutineDispatchers { @JvmField val DEFAULT = SchedulerDispatchers.DEFAULT }
object MainDispatcherHolder { @JvmField val dispatcher: CoroutineContext = MainLooperDispatcher }

/** SharingStarted.WhileSubscribed() with its defaults. */
class StartPolicy : SharingStarted by SharingStarted.WhileSubscribed()

/** A StateFlow of the scale. */
class ScaleValue(real: StateFlow<Any?>) : StateFlow<Any?> by real
object FlowOperators {
    @JvmStatic fun stateIn(flow: Flow<Any?>, scope: CoroutineScope, started: SharingStarted, initial: Any?) = ScaleValue(flow.stateIn(scope, started, initial))
}

/** The scale's collection (kind 0): each new scale goes to the provider's cached value. */
class LoadMessagesAction(private val scale: ScaleValue, private val provider: AnimationScaleProvider, completion: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scale.collect { provider.scaleState.floatValue = (it as Number).toFloat() }
    }

    /** launch with defaults. */
    fun launchIn(scope: CoroutineScope, context: CoroutineContext?) = Job(scope.launch(context ?: EmptyCoroutineContext) { invoke(this) })
}
