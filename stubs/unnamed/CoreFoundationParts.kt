// Stand-ins for the Compose foundation and coroutine roles of core's small Kotlin files
// (PagerStepContinuation, DelayedEmitLambda, ScopeCloseTask, IntValueCoroutine): the shrunk names hand on to the real classes where desktop Compose has them.
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.PagerState
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/** compose-foundation's PagerState. */
typealias Pager = PagerState
/** compose-foundation's MutatePriority. */
typealias ChannelSource = MutatePriority
/** PagerState.scroll(priority, block). */
suspend fun Pager.runOn(priority: ChannelSource, block: suspend ScrollScope.() -> Unit) = scroll(priority, block)

/** compose-foundation's PressGestureScope and Compose's Offset. */
typealias PressGestureScope = androidx.compose.foundation.gestures.PressGestureScope
typealias Offset = androidx.compose.ui.geometry.Offset
/** What a press handler reports: the press at an offset, then its release (true) or cancellation. */
interface PressHandler {
    suspend fun onPress(state: androidx.compose.runtime.MutableState<String>, offset: Offset)
    suspend fun onRelease(state: androidx.compose.runtime.MutableState<String>, released: Boolean)
}

/** Something closed by a suspend call. */
interface Closer { suspend fun close() }
/** A scope that closes once, on its own context. */
interface ClosableScope {
    val closed: AtomicBoolean
    val context: CoroutineContext
    fun closeNow()
}
/** The block ClosableScopeCloseWrapper runs on the scope's context: marks it closed and closes it. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ScopeCloseAction(scope: ClosableScope, completion: kotlin.coroutines.Continuation<Any?>?, kind: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    if (scope.closed.compareAndSet(false, true)) scope.closeNow()
}

/** The receiver of an int value with an optional extra (IntValueCoroutine). */
interface ValueTarget { fun accept(value: Int, extra: Any?): Any? }
fun ValueProvider.provide(target: ValueTarget, value: Int, extra: Any?): Any? = target.accept(value, extra)

