package unnamed

/** CallService's companion: it holds nothing the code calls. */
class CallServiceCompanion

/** The ringing alert of an incoming call: nothing in the tree starts one, so dismiss has nothing to stop. */
object IncomingCallAlert {
    @JvmStatic fun dismiss() {}
}
