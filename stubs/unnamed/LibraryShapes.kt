package unnamed

import android.view.View

// Bases, roles and holders of outside libraries whose library the tree does not tell (the notes
// mark them "unclear"): small first-commit classes extend, implement or hold them, and nothing in
// the tree calls them further. Each has the shape its subclasses use and no more.

/** The base of AbstractSystemHandler. */
abstract class k2

/** The base of BufferedTrackSource: an index and a kind byte. */
abstract class BaseTrackSource(@JvmField val index: Int, @JvmField val kind: Byte)

/** The base of EmptyMessage. */
abstract class MessageBase

/** The base of FontSettings, built with an int. */
abstract class BaseSettings(@JvmField val value: Int)

/** What IdSequence is built for. */
interface IdOwner

/** The role MarkerImpl provides. */
interface Marker

/** The paint a PathState holds. */
interface PaintHandle

/** The listener role Subscription refines. */
interface Listener

/** The regex engine a TextMatcher is handed. */
interface o47

/** What a Transformer transforms. */
interface Attachment

/** The event message a ChunkFilter accepts. */
interface az0

/** The three-valued mode EnumSwitchMap2 switches on (only ordinal 2 has a branch). */
enum class Mode { MODE_0, MODE_1, MODE_2 }

/** A byte tag (ConfigDefaults' default). */
class ByteTag(@JvmField val tag: Byte)

/** The companion ApiConstants exposes. */
object ApiCompanion

/** A retry policy; Defaults2 holds the default one. */
class RetryPolicy

/** The retry policies. */
object Policies {
    @JvmField val DEFAULT = RetryPolicy()
}

/** The error callback ErrorCallback2 refines. */
interface ErrorCallback

/** The failing child that ErrorCallback2 names. */
interface ChildError

/** A path codec and segments (ChainedPath's base). */
interface PathCodec

interface PathSegment

abstract class BasePath(@JvmField val codec: PathCodec, @JvmField val segments: Array<PathSegment>)

/** A failure with its cause and context (IllegalStateFailure's base). */
interface FailureContext

abstract class FailureBase(@JvmField val cause: Throwable, @JvmField val context: FailureContext)

/** What an IndexedComparator compares, and with what. */
interface ComparedItem

interface CompareContext

/** The state and the settings a StateSettings pairs (StateKind: GestureParts.kt). */

interface SettingsValues

/** The controller a ControllerHolder holds; TaskRunnable kind 9 reads its state holder and source. */
open class Controller(@JvmField val holder: Holder, @JvmField val source: SessionSource)

/** A list of entries (EntryLists: EMPTY and create). */
class EntryList(@JvmField val capacity: Int) {
    constructor() : this(10)
}

/** A source of a long value (FixedLongValue). */
interface LongSource {
    fun valueBits(): Long
}

/** A view that callbacks are posted to (RemoveCallbackDisposable removes them again). */
class CallbackHost(@JvmField val view: View)

/** The entries a ResultCache takes (p31) and gives back (ev2). */
interface p31

/** Guava's ImmutableList under its shrunk name (q: copyOf; r: an empty list's iterator; in5 is the list). */
interface ev2 : List<Any?> {
    companion object {
        @JvmStatic fun q(elements: Collection<*>): ev2 = in5(com.google.common.collect.ImmutableList.copyOf(elements))
        @JvmField val r = ListCursor(emptyList<Any?>().listIterator())
    }
}

/** An enum's int value (DeliveryGuarantee; the tree's ValueHolder is a class of another role). */
interface IntValueHolder {
    fun getValue(): Int
}

/** The task an ExecutorCallback pairs with its executor. */
interface Task

/** A view whose bounds MutableRange.captureBounds reads. */
class BoundsSnapshot(@JvmField val view: View)

interface CacheConfig

/** A constant value that converts to its boxed form (LongWrapper's base). */
abstract class AbstractValue {
    abstract fun toValue(): Any?
}

/** A boxed long (LongWrapper.toValue). */
class LongBox(@JvmField val value: Long)

/** The attributes a type parameter's upper bound is erased with (DataToEraseUpperBound). */
interface TypeAttr

/** A value with its owner (KeyedValueHolder), the set it is taken from, and that owner. */
interface Owner

interface KeyedValue {
    fun getValue(): Any?

    fun getOwner(): Owner?
}

open class KeyedSet(@JvmField val owner: Owner?)

/** The channel roles a SyncChannel is handed. */
interface SyncTarget

interface SyncSource

/** Also PlayerView's invalidate after a surface sync (kind 9; TaskRunnable kind 25 runs it). */
open class SyncCallback(@JvmField val host: Any?, @JvmField val kind: Byte) : SurfaceCallback {
    override fun run() { (host as? CameraImageHost)?.view?.invalidate() }
}

interface SyncConfig

interface SyncListener

/**
 * A collection of at most one element with a modification count (SingleElementIterator's
 * collection): its element, cleared by [clear].
 */
class SingleElementCollection(@JvmField var element: Any?) {
    @JvmField var modCount = 0

    fun clear() {
        element = null
        modCount++
    }

    companion object {
        @JvmStatic fun initialModCount(collection: SingleElementCollection) = collection.modCount

        @JvmStatic fun modCount(collection: SingleElementCollection) = collection.modCount

        @JvmStatic fun reportedModCount(collection: SingleElementCollection) = collection.modCount
    }
}

/** The outlined throw of an exhausted iterator. */
object IterationErrors {
    @JvmStatic fun noMoreElements(): Nothing = throw NoSuchElementException()
}

/** A view listener (ViewEventListener) and what it is handed: a renderer to redraw, events, a lifecycle. */
interface ViewListener {
    fun onIndexChanged(index: Int)

    fun onEvent(event: ViewEvent)
}

interface ViewEvent

interface Renderer {
    fun redraw()
    /** media3's Renderer.handleMessage (a player message to the renderer; none by default). */
    fun handleMessage(what: Int, obj: Any?) {}

    companion object {
        /** A renderer composable's restart hook (ActionInvoker3 kind 1, which nothing builds): the tree holds no such composable. */
        @JvmStatic fun render(changed: Int, enabled: Int, composer: Composer, modifier: Modifier3?) {}
    }
}

interface Lifecycle

/** A host of a pending task (ModeValueProvider completes it). */
interface PendingHost {
    fun getPending(): PendingTask?
}

/** What a RangeChangeListener reports a range change of, and to whom. */
interface RangeSource

interface RangeHandler {
    fun onRangeChanged(source: RangeSource, start: Int, end: Int)
}

/** What a SharedFlowCloseable signals for. */
interface ActionModeSpec

/** A resource closed once done (SharedFlowCloseable). */
interface CloseableResource : AutoCloseable

/** A signal: a shared flow that [emit] offers a value to without suspending. */
class ScaleHandler(@JvmField val flow: kotlinx.coroutines.flow.MutableSharedFlow<Any?>) {
    fun emit(value: Any?): Boolean = flow.tryEmit(value)

    /** A node's own signal (BindingSourceFactory). */
    constructor(node: BindingSourceNode) : this(kotlinx.coroutines.flow.MutableSharedFlow<Any?>())
}

/**
 * A data input stream that counts its position (exifinterface's ByteOrderedDataInputStream as
 * SeekableByteOrderedDataInputStream extends it): [offset] bytes read or skipped from [stream].
 */
open class OrderedDataInputStream(input: java.io.InputStream) : java.io.InputStream() {
    constructor(bytes: ByteArray) : this(java.io.ByteArrayInputStream(bytes))

    @JvmField val stream = java.io.DataInputStream(input)
    @JvmField var offset = 0

    override fun read(): Int = stream.read().also { if (it >= 0) offset++ }

    /** Skips exactly [count] bytes, or fails at the end of the stream. */
    fun skipFully(count: Int) {
        var left = count
        while (left > 0) {
            val skipped = stream.skip(left.toLong()).toInt()
            if (skipped <= 0) throw java.io.EOFException("Reached EOF while skipping $count bytes.")
            left -= skipped
            offset += skipped
        }
    }
}


/** A logger under shrunk names (QueueLogger; slf4j's event-recording logger): a..e level checks, f..j log calls. */
interface eu3 {
    fun a(): Boolean
    fun b(): Boolean
    fun c(): Boolean
    fun d(): Boolean
    fun e(): Boolean
    fun f(message: String, throwable: Throwable?)
    fun g(message: String, throwable: Throwable?)
    fun h(message: String)
    fun i(message: String)
    fun j(message: String)
}

/** The logger a QueueLogger's records name, and a record: its level (a) and logger (b). */
interface eh6

class gh6 {
    @JvmField var a = 0
    @JvmField var b: eh6? = null
}

/** The icon a RenderLambda paints (IconPainter takes any icon value). */
interface IconSource

/** Compose's MutableInteractionSource as the clickable's press jobs use it (b = emit). */
interface ke4 {
    suspend fun b(interaction: Any?)
}

/** Compose foundation's TapIndicationDelay (an0.a): the platform's tap timeout, in ms. */
object an0 {
    @JvmField val a: Long = android.view.ViewConfiguration.getTapTimeout().toLong()
}

/** compose-foundation's press interactions under the names OnConnectedCoroutine emits. */
typealias ConnectionEvent = androidx.compose.foundation.interaction.PressInteraction.Press
typealias ReleaseEvent = androidx.compose.foundation.interaction.PressInteraction.Release
typealias CancelEvent = androidx.compose.foundation.interaction.PressInteraction.Cancel

/** A clickable's interaction source (the press's sink), as OnConnectedCoroutine reads it. */
interface PressSource {
    val eventSink: androidx.compose.foundation.interaction.MutableInteractionSource?
}

/** What ActionClickableSpan asks for its action at click time (null: the click does nothing). */
interface ActionProvider {
    fun get(): PendingAction? = null
}

/** What SpacingConstants builds: an int and an [sq1] (its library is not identified; nothing reads it). */
class h27(@JvmField val value: Int, @JvmField val kind: sq1)

/** The second part of an [h27]; SpacingConstants names its `b`. */
class sq1 private constructor() {
    companion object { @JvmField val b = sq1() }
}

/**
 * The bodies of SharedStyles' four composable singletons. Their code is not in the tree and nothing composes
 * SharedStyles, so each is a body that composes nothing.
 */
object ComposableBodies {
    @JvmField val primaryBody: Any = { _: Any?, _: Any? -> Unit }
    @JvmField val secondaryBody: Any = { _: Any?, _: Any? -> Unit }
    @JvmField val firstStyleBody: Any = { _: Any?, _: Any? -> Unit }
    @JvmField val secondStyleBody: Any = { _: Any?, _: Any? -> Unit }
}

/**
 * ResultCaptureFunction's merged callbacks (one Ref each; nothing in the tree calls them): kind 0 keeps a RootNode,
 * kind 1 the first StatusResponse whose status is "waiting", kind 2 the first complete CompletionEvent (the tree's
 * Response and Event are other things, so the file names these two), kind 4 the first node whose layout state is
 * dirty, kind 5 each NodeWrapper's element.
 */
interface RootNode
interface StatusResponse { fun getStatus(): String? }
abstract class CompletionEvent { @JvmField var complete = false }
class NodeLayoutState { @JvmField var isDirty = false }
abstract class NodeWrapper : ModifierNode2() { @JvmField var element: NodeElement? = null }
