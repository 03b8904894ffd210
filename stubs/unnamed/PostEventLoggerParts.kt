package unnamed

import kotlinx.coroutines.Dispatchers

// kotlinx.coroutines pieces under the names PostEventLogger reads (withContext, Dispatchers.IO).

/** withContext(Dispatchers.IO) over a decompiled suspend block (a Function2 of scope and continuation). */
object BlockingRunner {
    @Suppress("UNCHECKED_CAST")
    suspend fun runCoroutineBlocking(task: Any): Any? =
        kotlinx.coroutines.withContext(DispatcherHolder.dispatcher) { (task as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) }
}

/** The dispatcher of background reads (Dispatchers.IO). */
object DispatcherHolder {
    @JvmField val dispatcher = Dispatchers.IO
}
