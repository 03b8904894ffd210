package unnamed

// Stand-ins for ktor's websocket ping and pong frames as the code names them (ProfileStatsLoader's
// ping loop; the realtime websocket is left out, so nothing sends them here), and for the small logger the decompiled coroutines call.

import kotlinx.coroutines.DisposableHandle

/** A websocket frame received: a ping with its data. */
sealed class IncomingMessage {
    class Ping(@JvmField val data: ByteArray) : IncomingMessage()
}

/** A websocket frame to send: a pong with the ping's data and the handle to dispose once sent. */
sealed class OutgoingMessage {
    class Pong(@JvmField val data: ByteArray, @JvmField val handle: DisposableHandle) : OutgoingMessage()
}

/** The handle of a frame that holds nothing to dispose. */
object NoOpHandle : DisposableHandle {
    override fun dispose() {}
}

/** The decompiled code's logger: info to java.util.logging, fail throws (a coroutine resumed before its start). */
object Logger {
    @JvmStatic fun info(message: String) = java.util.logging.Logger.getLogger("unnamed").info(message)

    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun warn(message: String) = java.util.logging.Logger.getLogger("unnamed").warning(message)
}
