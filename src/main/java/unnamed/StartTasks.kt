package unnamed

import android.content.Context
import android.content.Intent
import com.evmevia.app.EvmeViaApplication
import io.github.jan.supabase.auth.auth
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The app start's background tasks and the call screen's state effect (merged lambdas): kind 25 loads the map tile
 * manifest, kind 2 is the call screen's ticker ([runCallTicker]).
 */
class CoroutineDispatchTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    completion: Continuation<*>?,
    private val kind: Byte,
) : ScopedSuspendBlock() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun run(scope: CoroutineScope) {
        if (kind.toInt() == 2) {
            return runCallTicker(first as android.app.Activity, second as String, third as CallType, fourth as jf4<*>, fifth as ju4)
        }
        MultiKindPolicy.KIND_0.loadTileManifest(first as File, second as String, third as TileFetcher, 10_000L, fourth as Function1<TileManifest?, Any?>,
            fifth as TileManifest)
    }
}

/** The incoming-call poll started at app start (kind 3): handleIncomingCallsLoop. */
class AppSyncCoroutine(
    private val isPollingEnabled: () -> Boolean,
    private val app: EvmeViaApplication,
    private val callRepository: CallRepository,
    private val sessionRepository: SessionRepository,
    private val onIncomingCall: (Context, IncomingCallPresentation) -> Unit,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        scope.handleIncomingCallsLoop(isPollingEnabled, app, callRepository, sessionRepository, onIncomingCall)
}

/**
 * The signed-in user as the call poll asks for it: kind 17 answers whether to poll (a user is
 * signed in), kind 18 gives the user's id.
 */
class InstantProvider(private val kind: Byte) : () -> Boolean, SessionRepository {
    override fun invoke(): Boolean = currentUserId() != null

    override fun currentUserId(): String? = SupabaseClientProvider.client()?.auth?.currentUserOrNull()?.id
}

/** Hands a ringing call on to the call screen (kind 4): CallActivity with the call's id, peer and media, presented as a push's call is ([LazyFactory.present]). */
class ProgressHolder(private val kind: Byte) : (Context, IncomingCallPresentation) -> Unit {
    override fun invoke(context: Context, call: IncomingCallPresentation) {
        LazyFactory.present(context,
            Intent().setClassName(context, "com.evmevia.app.feature.call.CallActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("call_id", call.callId)
                .putExtra("peer_id", call.callerUserId)
                .putExtra("peer_name", call.callerUsername)
                .putExtra("media", call.callType.name), call.callerUsername, call.callType
        )
    }
}
