package unnamed

/** CallService's companion: it holds nothing the code calls. */
class CallServiceCompanion

/**
 * The ringing alert of an incoming call: its alert is notification 51730 alone ([LazyFactory.present] posts it, on a
 * channel of high importance), which IncomingCallDismissReceiver cancels itself, so dismiss has nothing more to stop.
 */
object IncomingCallAlert {
    @JvmStatic fun dismiss() {}
}
