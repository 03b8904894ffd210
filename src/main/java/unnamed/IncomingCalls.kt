package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import com.evmevia.app.R
import kotlinx.coroutines.flow.MutableSharedFlow

enum class CallType { Voice, Video }

/** Whether an incoming call is shown or dropped. */
enum class CallDecision { Present, Drop }

/** A ringing call found by the incoming-call guard, as it is handed on to the call screen. */
data class IncomingCallPresentation(
    val callId: String,
    val callType: CallType,
    val callerUserId: String,
    val callerUsername: String,
    val avatarUrl: String,
    val receivedAtEpochMillis: Long,
)

/** The signed-in user, as the incoming-call guard asks for it. */
fun interface SessionRepository {
    fun currentUserId(): String?
}

/** A new call can be shown while no call is in progress on this device. */
object IncomingCallAvailability {
    @JvmStatic fun isAvailable(): Boolean = !LazyFactory.busy
}

/** Incoming calls are held back while the call screen is open. */
object IncomingCallBlock {
    @JvmStatic val blocked: Boolean get() = LazyFactory.active
}

/** Ids of calls that ended (stopped ringing) while shown. */
object ActiveCallTracker {
    @JvmField val endedCallIds = MutableSharedFlow<String>(extraBufferCapacity = 16)
}

/** Ticks whenever the set of calls may have changed (lists of calls reload). */
object CallEvents {
    @JvmField val callsChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
}

/**
 * The app's notification channels that the code posts to without creating them (CallService creates its ongoing-call
 * channel itself): the incoming-call channel of notification 51730 ([LazyFactory.present]) and each push kind's
 * ([PushChannels.channelIdFor]). Created on the app's context (CoreUtils.appContext, set at the app's start).
 */
object NotificationChannels {
    const val INCOMING_CALLS = "call_incoming"

    @JvmStatic fun ensureChannels() {
        val context = CoreUtils.appContext ?: return
        ensure(INCOMING_CALLS, context.getString(R.string.st_calls), NotificationManager.IMPORTANCE_HIGH)
    }

    @JvmStatic fun ensure(id: String, name: String, importance: Int) {
        val context = CoreUtils.appContext ?: return
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(NotificationChannel(id, name, importance))
    }
}
