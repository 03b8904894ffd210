package unnamed

/** kotlin's Result under its shrunk name: a = exceptionOrNull of a raw result value ([gq5] or another failure holder). */
object hq5 {
    @JvmStatic fun a(result: Any?): Throwable? = (result as? gq5)?.exception ?: FailureChecks.exceptionOrNull(result)
}

/** kotlinx's ReceiveChannel of the ids [collectChatFlow] handles one by one. */
typealias BlockSource = kotlinx.coroutines.channels.ReceiveChannel<String>
