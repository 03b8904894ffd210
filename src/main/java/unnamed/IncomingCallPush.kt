package unnamed

import android.content.Context

/** How a presented call reaches the user: the call screen and a notification, or a notification only. */
enum class CallRoute { ActivityAndNotify, NotifyOnly }

/** The call feature switch (the server switch get_calls_enabled is not tied to it in the code). */
object CallFeature {
    @JvmStatic fun isEnabled(): Boolean = true
}

/** Checks an id handed in by a push. */
fun interface IdValidator {
    fun isValid(id: String): Boolean
}

/** Call and user ids are UUIDs. */
object CallIds {
    private val uuid = Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")
    @JvmField val validator = IdValidator { uuid.matches(it) }
}

/** A call announced by a push, as it is handed on to the call screen. */
class IncomingCall(
    @JvmField val callId: String,
    @JvmField val kind: CallType,
    @JvmField val from: String,
    @JvmField val name: String,
    @JvmField val ticket: String,
    @JvmField val receivedAt: Long,
)

/** The push token prefs: a new token is kept until a session registers it (see [PushTokenStore]). */
object CallGuardPrefs {
    @JvmStatic fun record(kind: Int, context: Context, token: String) {
        context.getSharedPreferences("rind_push", Context.MODE_PRIVATE).edit().putString("pending_token", token).apply()
    }

    /** The push registration (ve5.a) in the form TaskContinuation kind 11 calls it: kind 6 asks FCM for the token and registers it. */
    @JvmStatic fun report(kind: Int, context: Context, completion: String?) = ve5.a(kind, context, completion)
}

/** The notification channel of each push kind (created on first use, named after the kind). */
object PushChannels {
    @JvmStatic fun channelIdFor(kind: String?): String =
        ("push_" + (kind ?: "other")).also { NotificationChannels.ensure(it, kind ?: "other", android.app.NotificationManager.IMPORTANCE_DEFAULT) }
}
