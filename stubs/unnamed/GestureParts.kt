@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.foundation.gestures.LongPressResult
import androidx.compose.foundation.gestures.awaitAllPointersUp
import androidx.compose.foundation.gestures.awaitFirstDown as foundationAwaitFirstDown
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds

// Compose foundation's gesture helpers (SyncWorker: awaitEachGesture's loop, a press observer, the
// long-press wait's outcome) under the names the code calls them by.

typealias EventPass = PointerEventPass

/** foundation's awaitAllPointersUp(pass). */
suspend fun AwaitPointerEventScope.awaitAllUp(pass: PointerEventPass) = awaitAllPointersUp(pass)

/** foundation's awaitFirstDown(). */
suspend fun AwaitPointerEventScope.awaitFirstDown(): PointerInputChange = foundationAwaitFirstDown()

/** AwaitPointerEventScope.awaitPointerEvent(pass). */
suspend fun AwaitPointerEventScope.awaitEvent(pass: PointerEventPass): PointerEvent = awaitPointerEvent(pass)

/** The scope itself as the owner of the pointer input region ([boundsSize], [extendedPadding]). */
val AwaitPointerEventScope.owner: AwaitPointerEventScope get() = this
val AwaitPointerEventScope.boundsSize get() = size
fun AwaitPointerEventScope.extendedPadding(): Size = extendedTouchPadding

fun PointerInputChange.wentUp() = changedToUp()
fun PointerInputChange.isConsumed() = isConsumed
fun PointerInputChange.isOutside(size: androidx.compose.ui.unit.IntSize, extendedPadding: Size) = isOutOfBounds(size, extendedPadding)

/** An event's classification (2: a deep press); desktop's pointer events carry none, so 0. */
val PointerEvent.classification: Int get() = 0

/** Told of a press on the first down and of its release. */
interface PressObserver {
    fun onDown()
    fun onUp()
}

/** Where the long-press wait leaves its outcome. */
class ResultRef { @JvmField var value: Any? = null }

/** The long-press wait's outcomes (foundation's LongPressResult). */
@Suppress("FunctionName")
fun PressReleased(finalUpChange: PointerInputChange): Any = LongPressResult.Released(finalUpChange)
val DeepPress: Any get() = LongPressResult.Success
val PressCanceled: Any get() = LongPressResult.Canceled

// StateCollectLambda's restricted lambdas on the pointer-event scope: kind 0 waits for every pointer
// to be up (foundation's PointerInputScope.awaitAllPointersUp), kind 1 tells its callback, for each
// event of the Initial pass, whether a pointer is pressed.
typealias EventScope = AwaitPointerEventScope
typealias InputEvent = PointerEvent
typealias Function1Holder = (Boolean) -> Unit

/** Compose's PointerEventPass as StateCollectLambda names it (a StateSettings holds one too). */
class StateKind(@JvmField val pass: PointerEventPass) {
    companion object {
        @JvmField val Initial = StateKind(PointerEventPass.Initial)
    }
}

/** awaitPointerEvent([kind]'s pass), called with the caller's own continuation. */
@Suppress("UNCHECKED_CAST")
fun AwaitPointerEventScope.awaitEvent(kind: StateKind, continuation: Continuation<Any?>): Any? {
    val block: suspend AwaitPointerEventScope.() -> Any? = { awaitPointerEvent(kind.pass) }
    return block.startCoroutineUninterceptedOrReturn(this, continuation)
}

object EventAwaits {
    /** foundation's awaitAllPointersUp([pass]), called with the caller's own continuation. */
    @JvmStatic
    fun collect(scope: AwaitPointerEventScope, pass: StateKind, continuation: Continuation<Any?>): Any? {
        val block: suspend AwaitPointerEventScope.() -> Any? = { awaitAllPointersUp(pass.pass) }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }
}

object EventChecks {
    /** Whether every pointer of [event] is up (foundation's allPointersUp, on the event). */
    @JvmStatic fun test(event: PointerEvent): Boolean = event.changes.none { it.pressed }
}

// SessionTimeoutTask's two blocks: kind 0 sends a packed offset to a holder's sink, kind 1 animates the
// magnifier's position to it (foundation's rememberAnimatedMagnifierPosition: animateTo with its spring).

/** What holds the sink SessionTimeoutTask's kind 0 sends offsets to (its library is not identified). */
interface DragOffsetHolder {
    val offsetSink: kotlinx.coroutines.flow.FlowCollector<Long>
}

object AnimationDefaults {
    /** The magnifier's spring (MotionDefaults.spec, as ComposeLambda2's animated value uses it). */
    @JvmField val offsetSpring = MotionDefaults.spec
}
