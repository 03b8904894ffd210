package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.CancellationSignal
import android.os.Handler
import android.os.ResultReceiver
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.foundation.gestures.Orientation
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicReference

// The library frames of ActionFunction's kinds that nothing in the app builds (Compose foundation,
// animation and text input, androidx.credentials' BeginSignIn start), and the lazy-list pieces of
// its list kinds 9/10, whose screen the tree does not hold. Each is the shape the code reads.

/** Kind 0's value with its bound ([constrain]) and its holder (a value under a constraint). */
abstract class ConstrainedValue(@JvmField val valueHolder: SharedState) {
    abstract fun constrain(value: Any?): Any?
}

/** A holder of a value state. */
class SharedState(@JvmField val valueState: androidx.compose.runtime.MutableState<Any?>)

/** kotlin's Ref.BooleanRef under the name Flag. */
class Flag { @JvmField var value = false }

/** A per-frame scope (Compose's snapshot-flow and forEachFrameWhileActive loops): its current value; [cancel] ends the loop. */
abstract class FrameValueScope(@JvmField val current: MutableValue<Any?>) {
    /** Reads [holder]'s state inside the scope, so that a change of it runs the scope again. */
    abstract fun read(holder: SharedState)
    abstract fun cancel()
}

/** The legacy text field's state (kind 1): its edit processor, callbacks and input session. */
abstract class TextInputFieldState(@JvmField val processor: Vector, @JvmField val onValueChange: Provider, @JvmField val onImeActionPerformed: Provider) {
    @JvmField var inputSession: Handle? = null
    abstract fun hasFocus(): Boolean
}

/** The text input service adapter (kind 1): the platform service and the current session. */
class InputServiceAdapter(@JvmField val platform: InputPlatform) {
    @JvmField val session = AtomicReference<Handle?>(null)
}
interface InputPlatform { fun startInput(value: ActionArgs, imeOptions: ActionSource, onEditCommand: TransformCallback, onImeAction: Provider) }
interface ActionArgs
interface Vector
interface Provider
/** An input session on [platform], owned by [adapter]. */
class Handle(@JvmField val adapter: InputServiceAdapter, @JvmField val platform: InputPlatform)
/** The edit-command callback: the processor's commands go to [onValueChange] through the session in [transformer]. */
class TransformCallback(@JvmField val processor: Vector, @JvmField val onValueChange: Provider, @JvmField val transformer: PostTransformer, private val kind: Byte)
/** A merged lambda's result, by kind. */
class ActionResult(@JvmField val kind: Byte)

/** androidx.credentials' BeginSignIn controller as kind 2 reads it: its context and result receiver. */
class RequestHolder(@JvmField val context: Context, @JvmField val resultReceiver: ResultReceiver)
/** Play's BeginSignInResult: the pending intent of the sign-in UI. */
class SignInResult(@JvmField val tag: PendingIntent)
interface ResultCallback : CredentialManagerCallback<GetCredentialResponse, GetCredentialException>

object CancellationHelper {
    /** CredentialProviderPlayServicesImpl's cancellation check: a cancelled signal stops the flow. */
    @JvmStatic fun isCanceled(signal: CancellationSignal?): Boolean = signal?.isCanceled == true
}

object IntentExtras {
    /** The hidden activity's intent: the request type and where its result goes (androidx.credentials' extras). */
    @JvmStatic fun putCallerInfo(receiver: ResultReceiver, intent: Intent, type: String) {
        intent.putExtra("TYPE", type)
        intent.putExtra("RESULT_RECEIVER", receiver)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    }
}

/** Kind 7: the UI could not start, so the caller gets an unknown-error result. */
class ResultRunnable(private val callback: ResultCallback, private val kind: Byte) : Runnable {
    override fun run() = callback.onError(GetCredentialUnknownException("Failed to launch the selector UI."))
}

/** InfiniteTransition's clock (kind 3): start time, its animations and whether any still runs. */
class TimerState(@JvmField val holders: HolderList, @JvmField val running: androidx.compose.runtime.MutableState<Boolean>) {
    @JvmField var startTime = AnimationConstants.UnspecifiedTime
}
/** Compose's MutableVector of the transition's animations ([StateHolder]s): its array and size. */
class HolderList(@JvmField var content: Array<Any?>, @JvmField var size: Int)
/** kotlin's Ref.FloatRef under the name Progress. */
class Progress { @JvmField var value = 0f }

/** kotlin's Ref.IntRef under the name Counter. */
class Counter { @JvmField var count = 0 }
/** A lazy layout's measured-item pass (kind 4): its orientation and measured cells. */
class KeyLayout(@JvmField val orientation: Orientation)
class ItemMeasure(@JvmField val cells: Cells?)
interface Cells {
    fun count(): Int
    /** The item's size as IntSize packs it (width high, height low). */
    fun packedSizeAt(index: Int): Long
}

/** Kind 5: a binding gets its binder (the modifiers, a handler and the layout). */
class Binding { @JvmField var binder: Binder? = null }
class Binder(@JvmField val modifiers: Source, @JvmField val handler: Handler, @JvmField val layout: Layout)
class DeferredResult(@JvmField val binding: Binding, private val kind: Byte)

/** Kind 8: a scroll step consumed through [consume]. */
interface Easing { fun consume(velocity: Velocity, delta: Float): Float }
interface Velocity
interface Predicate : kotlin.jvm.functions.Function1<Any?, Any?>

/** LazyListScope as kinds 9/10 call it. */
interface LazyItems {
    fun item(content: Any?)
    fun items(count: Int, key: Any?, contentType: Any?, content: ComposableBlock)
}
/** A lazy list's key and content-type lambdas over [items], by kind; the key is [selector]'s of the item. */
class IndexedItemKeys(private val selector: OnReportSubmitted, private val items: List<*>, private val kind: Byte) : ItemKeys {
    override fun keyAt(index: Int): Any? = selector.invoke(items[index])
}
class ItemTypes(private val items: List<*>, private val kind: Byte)
class HeaderContent(@JvmField val entries: List<*>, private val kind: Byte)
class ItemContent(@JvmField val items: List<*>, @JvmField val onClick: OnReportSubmitted, private val kind: Byte)
class ResourceItemContent(@JvmField val items: List<*>, @JvmField val onClick: OnReportSubmitted, @JvmField val resources: Resources, private val kind: Byte)
/** A report's key in the list: the report itself (a guess; the lambda's body is not in the tree). */
class KeyMapper(private val kind: Byte) : OnReportSubmitted {
    override fun invoke(p1: Any?): Any? = p1
}
/** A paged list's state: whether the next page is loading. */
class PagedListState { @JvmField var loadingMore = false }
/** The list's fixed rows (empty state, section header, loading row, footer). */
object ListSlots {
    @JvmField val emptyState: Any? = null
    @JvmField val sectionHeader: Any? = null
    @JvmField val loadingRow: Any? = null
}
object FooterSlots { @JvmField val loadingIndicator: Any? = null }

/** The sign-up birthday's zone. */
object DateZones { @JvmField val offset: ZoneOffset = ZoneOffset.UTC }
