package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evmevia.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.collect
import kotlinx.serialization.json.Json

/**
 * The app's process-wide flags, plus shrunk statics of kotlin.coroutines.intrinsics and of the Json
 * builder that the code calls through this name.
 */
object LazyFactory {
    /** Set once the activity tracker is registered. */
    @JvmField @Volatile var initialized = false

    /** Activities between onStart and onStop (the app is in the foreground while above zero). */
    @JvmField @Volatile var startedCount = 0

    /** A call is in progress on this device. */
    @JvmField @Volatile var busy = false

    /** The call screen is open. */
    @JvmField @Volatile var active = false

    /** Presents a call announced by a push: the call screen accepts it with its ticket. */
    @JvmStatic
    fun startCall(context: Context, call: IncomingCall) {
        present(context,
            Intent().setClassName(context, "com.evmevia.app.feature.call.CallActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("call_id", call.callId)
                .putExtra("ticket", call.ticket)
                .putExtra("peer_id", call.from)
                .putExtra("peer_name", call.name)
                .putExtra("media", call.kind.name), call.name, call.kind
        )
        // Recorded as the poll records the calls it presents, so the guard clears 51730 once this one stops ringing.
        IncomingCallGuard.sentCallIds.add(call.callId)
    }

    /**
     * Presents an incoming call (the push's [startCall], the poll's ProgressHolder): the incoming-call notification
     * 51730, whose full-screen intent opens [screen] and whose removal runs IncomingCallDismissReceiver, and, with the
     * app in the foreground, [screen] at once ([CallRoute.ActivityAndNotify]; in the background, [CallRoute.NotifyOnly]).
     * Where full-screen intents are not allowed (API 34+), fsi_pending has MainActivity ask for them.
     */
    @JvmStatic
    fun present(context: Context, screen: Intent, name: String, kind: CallType) {
        NotificationChannels.ensureChannels()
        val open = PendingIntent.getActivity(context, 51730, screen, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val dismiss = PendingIntent.getBroadcast(context, 51730,
            Intent().setClassName(context, "com.evmevia.app.feature.call.IncomingCallDismissReceiver"), PendingIntent.FLAG_IMMUTABLE)
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.notify(51730, NotificationCompat.Builder(context, NotificationChannels.INCOMING_CALLS)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(name)
            .setContentText(context.getString(if (kind == CallType.Video) R.string.call_incoming_video else R.string.call_incoming_voice))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(open)
            .setFullScreenIntent(open, true)
            .setDeleteIntent(dismiss)
            .build())
        if (Build.VERSION.SDK_INT >= 34 && !manager.canUseFullScreenIntent()) {
            context.getSharedPreferences("rind_call_guard", Context.MODE_PRIVATE).edit().putBoolean("fsi_pending", true).apply()
        }
        if (startedCount > 0) context.startActivity(screen)
    }

    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): oz0<Any?> = oz0.of(continuation.intercepted())

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createCoroutineUnintercepted(receiver: Any?, completion: Continuation<Any?>, block: Function2<*, *, *>): Continuation<Unit> =
        (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun startUnintercepted(block: Function2<*, *, *>, receiver: Any?, completion: Continuation<Any?>): Any? =
        (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion)

    /** kotlinx.serialization's Json { } with the options the builder sets. */
    @JvmStatic
    fun create(builder: Function1<MemberOptions, *>): VerdictSerializer {
        val options = MemberOptions()
        builder(options)
        return VerdictSerializer(Json { ignoreUnknownKeys = options.enabled })
    }

    /** kotlinx.coroutines' terminal Flow.collect() (SuspendingContinuation3 is its frame). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun collect(flow: kotlinx.coroutines.flow.Flow<*>?, completion: Continuation<Any?>): Any? =
        suspend { flow!!.collect() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    /** The pager's snap: whether a fling of [velocity] goes towards the next page (against a reversed layout, the other way). */
    @JvmStatic
    fun isForward(scroller: PageScroller, velocity: Float): Boolean = if (scroller.state.layoutInfo.reverseLayout) velocity < 0f else velocity > 0f

    /** The pager's snap: how far, in pixels, the current page is scrolled from its snapped position. */
    @JvmStatic
    fun scrollOffset(scroller: PageScroller): Float = scroller.state.currentPageOffsetFraction * scroller.pageSpan()
}
