package unnamed

import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.recyclerview.widget.RecyclerView
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.takeFrom
import kotlinx.coroutines.launch
import java.nio.charset.Charset
import java.util.TreeSet

// The library roles of PolymorphicHolder's types (an R8 merge; nothing in the app builds one): DataStore's protobuf
// schema factories (0 and others), Compose's depth-sorted node set (7), managed values (13), velocity trackers (28),
// fling decay (24) and snapshot-observing channel managers (runAndWatch), media3's MP4 WebVTT cue parser (15) and audio
// sink error, RecyclerView's item animation callbacks and child bounds, ktor's URL parameters and fetch (12), the thread
// pool (26), a reader (10), webkit's message listener of the captcha challenge (its DialogBinding), and option
// builders. Where a library serves the class it is handed on to; the rest hold what the branches read and write.

// ---- the interfaces PolymorphicHolder implements ----
interface CharInput { fun read(chars: CharArray, offset: Int, length: Int): Int }
interface KeyFilter { fun accepts(key: MatchKey): Boolean }
interface Resumable { fun resume() }
interface Capability { fun apply(): Action }

/** An options builder: each setting returns the builder; build gives the options. */
interface OptionsBuilder {
    fun items(list: List<*>): OptionsBuilder
    fun mode(mode: Int): OptionsBuilder
    fun build(): Options
    fun layout(setting: LayoutSetting): OptionsBuilder
    fun enable(): OptionsBuilder
    fun disable(): OptionsBuilder
    fun reset(): OptionsBuilder
    fun source(setting: SourceSetting): OptionsBuilder
    fun target(setting: TargetSetting): OptionsBuilder
    fun freeze(): OptionsBuilder
    fun metrics(setting: MetricsSetting): OptionsBuilder
    fun lock(): OptionsBuilder
    fun listener(setting: ListenerSetting): OptionsBuilder
    fun unlock(): OptionsBuilder
    fun locale(setting: LocaleSetting): OptionsBuilder
    fun origin(setting: OriginSetting): OptionsBuilder
    fun seal(): OptionsBuilder
}
interface Options
class DefaultOptions : Options
interface LayoutSetting
interface SourceSetting
interface TargetSetting
interface MetricsSetting
interface ListenerSetting
interface LocaleSetting
interface OriginSetting

/** A key matched against another. */
interface MatchKey { fun matches(other: MatchKey): Boolean }

/** media3's SubtitleParser: parse a sample's bytes into cues for [output]. */
interface CueParser { fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) }
class ParseOptions
fun interface ResultConsumer { fun accept(cues: TimedCues) }

/** RecyclerView's ViewBoundsCheck.Callback: the parent's and a child's edges. */
interface BoundsCallback {
    fun getChildStart(view: View): Int
    fun getChildEnd(view: View): Int
    fun getParentStart(): Int
    fun getParentEnd(): Int
    fun getChildAt(index: Int): View
}

/** Compose's FloatDecayAnimationSpec. */
interface FloatDecaySpec {
    fun getVelocityFromNanos(initialVelocity: Float, playTimeNanos: Long): Float
    fun getValueFromNanos(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float
    fun getDurationNanos(initialVelocity: Float): Long
    fun getTargetValue(initialValue: Float, initialVelocity: Float): Float
    fun absVelocityThreshold(): Float
}

/** ktor's StringValuesBuilder. */
interface ValuesBuilder {
    fun appendAll(name: String, values: Iterable<String>)
    fun entries(): Set<Map.Entry<String, List<String>>>
}

/**
 * The merged base of ktor's parameters builder and Compose's snapshot-observing managers: appending values (the
 * builder) and running a block while reads are observed for a channel (the managers).
 */
abstract class CommonBase {
    @JvmField val values = LinkedHashMap<String, MutableList<String>>()
    open fun appendValues(name: String, values: List<String>) { this.values.getOrPut(name) { ArrayList() }.addAll(values) }
    open fun readObserverFor(channel: WatchChannel): (Any) -> Unit = {}
    open fun beginRun(channel: WatchChannel) {}
    open fun endRun() {}
}

// ---- DataStore's protobuf schemas (default type) ----
interface InfoFactory
class MergedInfoFactory(@JvmField val kind: Byte) : InfoFactory {
    companion object { @JvmField val DEFAULT = MergedInfoFactory(0) }
}
class CompositeInfoFactory : InfoFactory { @JvmField var factories: Array<InfoFactory?> = emptyArray() }
class SchemaRegistry private constructor() { companion object { @JvmField val INSTANCE = SchemaRegistry() } }
object Internals { @JvmField val UTF_8: Charset = Charsets.UTF_8 }

// ---- Compose: the depth-sorted node set (7), managed values (13), checks ----
interface TreeNode {
    fun isAttached(): Boolean
    fun depth(): Int
}
fun interface NodeComparator : Comparator<TreeNode>
object NodeComparators {
    @JvmField val DEPTH = NodeComparator { a, b ->
        val byDepth = a.depth().compareTo(b.depth())
        if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}
class SortedNodeSet(comparator: NodeComparator) {
    private val set = TreeSet<TreeNode>(comparator)
    fun add(node: TreeNode) = set.add(node)
    fun remove(node: TreeNode) = set.remove(node)
    override fun toString() = set.toString()
}
object LayoutChecks { @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message) }
object RuntimeChecks { @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message) }
object CompositionChecks { @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message) }
object ParserChecks {
    @JvmStatic fun checkInput(message: String, expression: Boolean) {
        if (!expression) throw androidx.media3.common.ParserException.createForMalformedContainer(message, null)
    }
}
object WhenBranches { @JvmStatic fun noneMatched(): Nothing = throw NoWhenBranchMatchedException() }

/** A store of values kept across compositions: disposed, entered, and how often it joined one. */
class ManagedValuesStore {
    @JvmField var isDisposed = false
    @JvmField var isInComposition = false
    @JvmField var participants = 0
    fun participate() { participants++ }
}

// ---- velocity (28) and fling decay (24) ----
/** A velocity tracker per axis (Compose's VelocityTracker1D). */
class AxisTracker {
    @JvmField val real = androidx.compose.ui.input.pointer.util.VelocityTracker1D(false)
    fun calculateVelocity(maximumVelocity: Float) = real.calculateVelocity(maximumVelocity)
}
class TrackerPair(@JvmField val kind: Byte) {
    @JvmField val horizontal: Any = AxisTracker()
    @JvmField val vertical: Any = AxisTracker()
}

/** Compose's Velocity packed in a Long: x in the high 32 bits, y in the low. */
object VelocityValues {
    @JvmStatic fun x(packed: Long) = Float.fromBits((packed ushr 32).toInt())
    @JvmStatic fun y(packed: Long) = Float.fromBits(packed.toInt())
    @JvmStatic fun format(packed: Long) = "(${x(packed)}, ${y(packed)}) px/sec"
}
object FloatPacking {
    @JvmStatic fun pack(first: Float, second: Float) = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}

/** The density a fling is measured in. */
class DensityInfo(@JvmField val density: Float)

object ScrollDefaults { @JvmField val FRICTION = 0.015f }
object FlingConstants { @JvmField val DECELERATION_RATE = Math.log(0.78) / Math.log(0.9) }

/** A fling's duration (ms), distance and starting velocity. */
class FlingInfo(@JvmField val initialVelocity: Float, @JvmField val distance: Float, @JvmField val duration: Long)

/** The spline a fling follows: the share of distance covered and the velocity factor at a time fraction. */
class SplinePoint(@JvmField val distanceCoefficient: Float, @JvmField val velocityCoefficient: Float)
object SplineTable {
    /** A fling that eases out: distance 1 - (1 - t)^3 covered by fraction t, its slope the velocity factor. */
    @JvmStatic fun interpolate(fraction: Float): SplinePoint {
        val t = fraction.coerceIn(0f, 1f)
        val rest = 1f - t
        return SplinePoint(1f - rest * rest * rest, 3f * rest * rest)
    }
}

/** Compose's FlingCalculator: a fling's deceleration, distance and duration from its velocity and the screen density. */
class FlingCalculator(@JvmField val friction: Float, density: DensityInfo) {
    /** Earth's gravity in pixels per second squared at this density (9.80665 m/s², 39.37 in/m, 160 dp/in). */
    @JvmField val physicalCoefficient = 9.80665f * 39.37f * 160f * density.density * 0.84f

    fun splineDeceleration(velocity: Float) = Math.log(0.35 * Math.abs(velocity) / (friction * physicalCoefficient))

    fun flingInfo(velocity: Float): FlingInfo {
        val l = splineDeceleration(velocity)
        val rate = FlingConstants.DECELERATION_RATE
        val distance = friction * physicalCoefficient * Math.exp(rate / (rate - 1.0) * l)
        return FlingInfo(velocity, distance.toFloat(), (Math.exp(l / (rate - 1.0)) * 1000.0).toLong())
    }
}

// ---- channels observed while a block runs (runAndWatch) ----
interface WatchChannel
fun interface Thunk { fun call(): Any? }
class ChannelSubscription(@JvmField val subscription: Any?, @JvmField val channel: WatchChannel)

/** Subscriptions in a scatter set: its element slots and metadata words. */
class SubscriptionSet(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)

/** A manager of one channel's subscriptions (one, or a set). */
open class SingleChannelManager : CommonBase() {
    @JvmField var channel: WatchChannel? = null
    @JvmField var subscription: Any? = null
    @JvmField var subscriptions: SubscriptionSet? = null
    @JvmField var disposed = false
    fun dispose() { disposed = true }
}

/** A manager of subscriptions over several channels. */
class MultiChannelManager : CommonBase() {
    @JvmField val entries = ArrayList<ChannelSubscription>()
}

/** Compose's Snapshot: a nested snapshot made current while a block runs. */
class StateSnapshot(@JvmField val real: Snapshot) {
    fun takeNested(readObserver: (Any) -> Unit) = StateSnapshot(real.takeNestedSnapshot(readObserver))
    /** Snapshot.makeCurrent (internal in Compose): this snapshot is current on this thread; the one before is returned. */
    fun makeCurrent(): Snapshot? = Snapshot::class.java.getMethod("makeCurrent").invoke(real) as Snapshot?
    fun dispose() = real.dispose()

    companion object {
        /** Snapshot.restoreCurrent (internal in Compose). */
        @JvmStatic fun restoreCurrent(previous: Snapshot?) {
            val companion = Snapshot.Companion
            companion.javaClass.getMethod("restoreCurrent", Snapshot::class.java).invoke(companion, previous)
        }
    }
}
object SnapshotAccess { @JvmStatic fun currentSnapshot() = StateSnapshot(Snapshot.current) }

// ---- media3: the MP4 WebVTT cues (15), the audio sink error ----
/** ParsableByteArray on media3's. */
class ByteReader {
    @JvmField val real = androidx.media3.common.util.ParsableByteArray()
    val data: ByteArray get() = real.data
    val position: Int get() = real.position
    fun reset(limit: Int, data: ByteArray) = real.reset(data, limit)
    fun setPosition(position: Int) = real.setPosition(position)
    fun bytesLeft() = real.bytesLeft()
    fun readInt() = real.readInt()
    fun skip(count: Int) = real.skipBytes(count)
}

/** A cue (media3's Cue) and the cues of one time span. */
class SubtitleCue(@JvmField val text: CharSequence?, @JvmField val line: Float, @JvmField val position: Float, @JvmField val size: Float)
class TimedCues(@JvmField val startTimeUs: Long, @JvmField val durationUs: Long, @JvmField val cues: List<SubtitleCue>)

class CueBuilder {
    @JvmField var text: CharSequence? = null
    @JvmField var bitmap: android.graphics.Bitmap? = null
    @JvmField var line = androidx.media3.common.text.Cue.DIMEN_UNSET
    @JvmField var position = androidx.media3.common.text.Cue.DIMEN_UNSET
    @JvmField var size = androidx.media3.common.text.Cue.DIMEN_UNSET
    fun build() = SubtitleCue(text, line, position, size)
}

/** A WebVTT cue's settings (line, position, size) and text. */
class CueInfoBuilder {
    @JvmField var text: CharSequence? = null
    @JvmField var line = androidx.media3.common.text.Cue.DIMEN_UNSET
    @JvmField var position = androidx.media3.common.text.Cue.DIMEN_UNSET
    @JvmField var size = androidx.media3.common.text.Cue.DIMEN_UNSET
    fun toBuilder() = CueBuilder().also { it.text = text; it.line = line; it.position = position; it.size = size }
}

/** WebVTT cue settings ("line:10% position:50% size:80%") and cue text (its tags dropped). */
object CueTextParser {
    @JvmField val PATTERN: java.util.regex.Pattern = java.util.regex.Pattern.compile("(\\S+?):(\\S+)")

    @JvmStatic fun parseSettings(settings: String, info: CueInfoBuilder) {
        val matcher = PATTERN.matcher(settings)
        while (matcher.find()) {
            val value = matcher.group(2)!!.substringBefore(',')
            val percent = if (value.endsWith("%")) value.dropLast(1).toFloatOrNull()?.div(100f) else null
            when (matcher.group(1)) {
                "line" -> info.line = percent ?: value.toFloatOrNull() ?: info.line
                "position" -> info.position = percent ?: info.position
                "size" -> info.size = percent ?: info.size
            }
        }
    }

    @JvmStatic fun parseText(id: String?, text: String, styles: List<*>): CharSequence = text.replace(Regex("<[^>]*>"), "")
}

object PlatformInfo { @JvmField val DEVICE: String = android.os.Build.DEVICE }

object Logs {
    @JvmStatic fun error(tag: String, message: String, error: Throwable?) = androidx.media3.common.util.Log.e(tag, message, error)
}

/** The audio renderer's event dispatcher (its handler, null without listeners). */
class AudioEventDispatcher(@JvmField val handler: Any?, @JvmField val listener: ((Exception) -> Unit)?)
class AudioRenderer(@JvmField val eventDispatcher: AudioEventDispatcher)

/** An event posted to the dispatcher's listener (kind 5: an audio sink error). */
class TaggedRunnable(@JvmField val dispatcher: AudioEventDispatcher, @JvmField val value: Any?, @JvmField val kind: Byte) : Runnable {
    override fun run() { dispatcher.listener?.invoke(value as Exception) }
}

// ---- RecyclerView: item animation (processAppeared/Disappeared) and bounds ----
class HolderInfo(@JvmField val left: Int, @JvmField val top: Int)

/** The default item animator's part the callbacks use: a move, resetting, the pending additions and removals. */
interface ItemMoveAnimator {
    val pendingAdditions: MutableList<RecyclerView.ViewHolder>
    val pendingRemovals: MutableList<RecyclerView.ViewHolder>
    fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean
    fun resetAnimation(holder: RecyclerView.ViewHolder)
}

/** A layout manager's padding and children, and a child's layout params with its decoration insets. */
interface ItemLayoutManager {
    val height: Int
    fun topPadding(): Int
    fun bottomPadding(): Int
    fun childAt(index: Int): View
}
class ItemLayoutParams(width: Int, height: Int) : android.view.ViewGroup.MarginLayoutParams(width, height) {
    @JvmField val decorInsets = android.graphics.Rect()
}

/** RecyclerView's members under their shrunk names: the item animator (c0), posting the animation runner (P), the recycler (s) and adding an animating view (e). */
val RecyclerView.c0: Any? get() = itemAnimator
fun RecyclerView.P() { RecyclerView::class.java.getDeclaredMethod("postAnimationRunner").also { it.isAccessible = true }.invoke(this) }
val RecyclerView.s: RecyclerRef get() = RecyclerRef(this)
fun RecyclerView.e(holder: RecyclerView.ViewHolder) {
    RecyclerView::class.java.getDeclaredMethod("addAnimatingView", RecyclerView.ViewHolder::class.java).also { it.isAccessible = true }.invoke(this, holder)
}
class RecyclerRef(private val view: RecyclerView) {
    /** Recycler.unscrapView. */
    fun n(holder: RecyclerView.ViewHolder) {
        val recycler = RecyclerView::class.java.getDeclaredField("mRecycler").also { it.isAccessible = true }.get(view)
        recycler.javaClass.getDeclaredMethod("unscrapView", RecyclerView.ViewHolder::class.java).also { it.isAccessible = true }.invoke(recycler, holder)
    }
}
/** ViewHolder.isRemoved (package-private in RecyclerView). */
fun RecyclerView.ViewHolder.isRemoved(): Boolean =
    RecyclerView.ViewHolder::class.java.getDeclaredMethod("isRemoved").also { it.isAccessible = true }.invoke(this) as Boolean

/** A rectangle's edges. */
class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

// ---- ktor: URL parameters and a GET (fetch) ----
object UrlEncoding {
    /** A URL component percent-encoded (a value's spaces as '+'). */
    @JvmStatic fun encode(text: String, spaceToPlus: Boolean): String =
        java.net.URLEncoder.encode(text, Charsets.UTF_8).let { if (spaceToPlus) it else it.replace("+", "%20") }
}
object ValuesBuilders { @JvmStatic fun build(builder: ParamsBuilder): Any = BuiltValues(builder.values.mapValues { it.value.toList() }) }
class BuiltValues(private val map: Map<String, List<String>>) { fun entries(): Set<Map.Entry<String, List<String>>> = map.entries }

/** The HTTP client (ktor's HttpClient) a fetch runs on. */
class WebClient(@JvmField val real: io.ktor.client.HttpClient) : PluginHookScope {
    override val hooks = PluginHooks()
    override val plugins: Map<Any, Any> = mapOf(PluginKeys.CORE to real)
}
object PluginKeys { @JvmField val CORE: Any = "core" }

/** A deferred result: completed with a value or failed. */
class CompletableResult(@JvmField val real: kotlinx.coroutines.CompletableDeferred<Any?>) {
    suspend fun await(): Any? = real.await()
    fun complete(value: Any?) = real.complete(value)
    fun fail(error: Throwable) = real.completeExceptionally(error)
}
object Deferreds { @JvmStatic fun create() = CompletableResult(kotlinx.coroutines.CompletableDeferred()) }

object UrlProtocol { @JvmField val DEFAULT = io.ktor.http.URLProtocol.HTTPS }
fun io.ktor.http.URLBuilder.resolvedProtocol(): io.ktor.http.URLProtocol = protocol
fun io.ktor.http.URLBuilder.setPort(value: Int) { port = value }
object UrlParsing { @JvmStatic fun takeFrom(builder: io.ktor.http.URLBuilder, url: String) = builder.takeFrom(url) }

/** A request ready to run on a client. */
class PreparedCall(@JvmField val builder: RequestBuilder, @JvmField val client: WebClient)
class FetchOutcome(@JvmField val status: Int, @JvmField val body: String)
class FetchResult(@JvmField val outcome: FetchOutcome)

/** Runs the call and completes the result with its outcome (or its failure). */
class FetchTask(private val call: PreparedCall, private val result: CompletableResult, completion: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val response = call.client.real.request(call.builder)
            result.complete(FetchOutcome(response.status.value, response.bodyAsText()))
        } catch (e: Exception) {
            result.fail(e)
        }
    }
}
object Launcher {
    @JvmStatic fun launch(client: WebClient, context: Any?, start: Any?, task: FetchTask, flags: Int) =
        kotlinx.coroutines.CoroutineScope(client.real.coroutineContext).launch { task() }
}

// ---- the rest: the logger binding, the thread factory, a byte reader's chars ----
class LoggerBinding(@JvmField val logger: Any?, @JvmField val tag: Any?)
interface WorkerThreadFactory : java.util.concurrent.ThreadFactory
fun interface ByteInput { fun read(buffer: ByteArray, offset: Int, length: Int): Int }

/** Chars decoded from [input] in [charset]. */
class CharDecoder(input: ByteInput, charset: Charset) {
    private val reader = java.io.InputStreamReader(object : java.io.InputStream() {
        override fun read(): Int { val one = ByteArray(1); return if (input.read(one, 0, 1) <= 0) -1 else one[0].toInt() and 0xff }
        override fun read(b: ByteArray, off: Int, len: Int) = input.read(b, off, len)
    }, charset)
    fun read(chars: CharArray, offset: Int, length: Int) = reader.read(chars, offset, length)
}

// ---- webkit: the captcha challenge's messages ----
object BoundaryProxies {
    @JvmStatic fun <T> castTo(type: Class<T>, handler: java.lang.reflect.InvocationHandler?): Any? =
        org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
object WebViewFeatures { @JvmField val ARRAY_BUFFER = androidx.webkit.internal.WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER }

/** A transferred message port. */
class MessagePortHolder(@JvmField val kind: Byte, @JvmField val closed: Boolean) {
    @JvmField var port: org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface? = null
}

/** A message's payload: text or an array buffer. */
class MessagePayload private constructor(@JvmField val text: String?, @JvmField val bytes: ByteArray?) {
    constructor(text: String?) : this(text, null)
    constructor(bytes: ByteArray) : this(null, bytes)
    @JvmField val isBinary = bytes != null
}

/** The reply proxy a JS reply boundary stands for, made once per boundary. */
class ReplyProxy(@JvmField val boundary: org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface)
class PeerFactory(private val boundary: org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface, kind: Byte) : java.util.concurrent.Callable<Any> {
    override fun call(): Any = ReplyProxy(boundary)
}

/** The captcha dialog: the token's result, the page's container and the dialog. */
class DialogBinding(@JvmField val result: Any?, @JvmField val container: Any?, @JvmField val dialog: Any?)

/** What the challenge page posts: interactive (show the dialog), a token, or an error. */
interface ChallengeEvent
class InteractiveEvent private constructor() : ChallengeEvent { companion object { @JvmField val INSTANCE = InteractiveEvent() } }
class TokenEvent(@JvmField val token: String) : ChallengeEvent
enum class ChallengeState { Failed }
class ChallengeFailure(@JvmField val state: ChallengeState) : Exception(state.name)
object ElementSerializer { @JvmField val INSTANCE = kotlinx.serialization.json.JsonElement.serializer() }
