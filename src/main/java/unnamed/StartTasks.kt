package unnamed

import android.content.Context
import android.content.Intent
import com.evmevia.app.EvmeViaApplication
import io.github.jan.supabase.auth.auth
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The app start's background tasks (merged lambdas); kind 25 loads the map tile manifest. */
class CoroutineDispatchTask(
    private val dir: File,
    private val url: String,
    private val fetcher: TileFetcher,
    private val onManifest: Function1<TileManifest?, Any?>,
    private val bundled: TileManifest,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MultiKindPolicy.KIND_0.loadTileManifest(dir, url, fetcher, 10_000L, onManifest, bundled)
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

/** Hands a ringing call on to the call screen (kind 4): CallActivity with the call's id, peer and media. */
class ProgressHolder(private val kind: Byte) : (Context, IncomingCallPresentation) -> Unit {
    override fun invoke(context: Context, call: IncomingCallPresentation) {
        context.startActivity(
            Intent().setClassName(context, "com.evmevia.app.feature.call.CallActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("call_id", call.callId)
                .putExtra("peer_id", call.callerUserId)
                .putExtra("peer_name", call.callerUsername)
                .putExtra("media", call.callType.name)
        )
    }
}
