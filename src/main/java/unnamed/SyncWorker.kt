package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

class SyncWorker(
    val first: Any?,
    val second: Any?,
    val caseId: Byte,
) {
    /**
     * An observer alone selects the press-and-release case, with the observer in second and first
     * left null.
     */
    constructor(observer: PressObserver) : this(null, observer, 1)

    /**
     * Case 0 expects a coroutine context and a gesture block, and case 2 an event pass and a
     * result holder. Any id other than 0 or 1 runs case 2.
     */
    suspend fun PointerScope.runCase(): Any? =
        when (caseId.toInt()) {
            0 -> runCase0()
            1 -> runCase1()
            else -> runCase2()
        }

    // Repeats the gesture block while the context stays active and waits for all pointers to lift in between.
    suspend fun PointerScope.runCase0(): Any? {
        val context = first as CoroutineContext
        @Suppress("UNCHECKED_CAST")
        val block = second as suspend PointerScope.() -> Unit

        while (context.isActive) {
            try {
                block()
                awaitAllUp(EventPass.Final)
            } catch (error: CancellationException) {
                // The error is rethrown only when the surrounding context has ended. A cancelled
                // gesture inside a live context keeps the loop running.
                if (!context.isActive) {
                    throw error
                }
                // The gesture was cancelled; wait until every pointer is up before starting again.
                awaitAllUp(EventPass.Final)
            }
        }
        return Unit
    }

    // Reports a press on the first down and a release once that pointer is no longer pressed.
    suspend fun PointerScope.runCase1(): Any? {
        val us = second as PressObserver
        val down = awaitFirstDown()

        us.onDown()
        // The loop also ends when an event carries no change for the first pointer, not only when
        // that pointer lifts.
        do {
            val event = awaitEvent(EventPass.Main)
        } while (event.changes.any { it.id == down.id && it.pressed })
        us.onUp()
        return Unit
    }

    // Stores in the holder whether the press was released, turned into a deep press or was cancelled.
    suspend fun PointerScope.runCase2(): Any? {
        val rk = second as ResultRef
        val e = first as EventPass
        while (true) {
            // Release is tested before deep press and cancel, so an event that lifts every pointer
            // always counts as released.
            val d = awaitEvent(e)
            if (d.changes.all { it.wentUp() }) {
                rk.value = PressReleased(d.changes[0])
                return Unit
            }
            if (d.classification == 2) {
                rk.value = DeepPress
                return Unit
            }
            if (d.changes.any { it.isConsumed() || it.isOutside(owner.boundsSize, extendedPadding()) }) {
                rk.value = PressCanceled
                return Unit
            }
            // A change consumed on the final pass cancels the press as well.
            val check = awaitEvent(EventPass.Final)
            if (check.changes.any { it.isConsumed() }) {
                rk.value = PressCanceled
                return Unit
            }
        }
    }
}
