// Shrunk kotlinx.coroutines names: j62.l = SupervisorJob() (a go6, CompletableJob), ll1.a =
// Dispatchers.Default (a kb1), d61.c = CoroutineScope(context) (an i90).
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

interface go6 : CompletableJob

object j62 {
    @JvmStatic fun l(): go6 = object : go6, CompletableJob by SupervisorJob() {}

    /** Play's Objects.equal (same shrunk holder). */
    @JvmStatic fun y(first: Any?, second: Any?): Boolean = first == second
}

class kb1(@JvmField val dispatcher: CoroutineDispatcher)

object ll1 {
    @JvmField val a = kb1(Dispatchers.Default)
}


/** d61.c = CoroutineScope(context). */
object d61 {
    @JvmStatic fun c(context: kotlin.coroutines.CoroutineContext): i90 = i90.of(context)

    /** The call screen's block dialog title (a composable singleton lambda: [BlockDialogTitle]). */
    @JvmField val d = ks0(-1, false, BlockDialogTitle())

    /** foundation's restartable with the caller's continuation: [action] runs for the latest [inputs]. */
    @JvmStatic fun N(inputs: () -> Any?, action: SuspendAction, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        runWith(continuation) { restartable(inputs) { action.invoke() } }
}
