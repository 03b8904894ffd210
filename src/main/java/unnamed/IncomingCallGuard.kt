/*
 * Polls the backend for the signed-in user's ringing calls, presents new and recent ones through a
 * caller-supplied callback, and withdraws the local notification for calls that stopped ringing.
 * The singleton keeps two id sets across polls: seenCallIds stops a call from being evaluated
 * twice, and sentCallIds records which calls were actually presented so their notification can be
 * cancelled later. lookupUsername fits the callerUsernameLookup parameter and returns an empty
 * string when no client exists or the query fails.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import com.evmevia.app.feature.call.CallRecord
import com.evmevia.app.feature.call.UsernameRow
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.time.Instant

object IncomingCallGuard {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Ids of calls already evaluated; each is added before the present/drop decision, so a dropped
     * call is never reconsidered on later polls.
     */
    val seenCallIds = mutableSetOf<String>()
    /**
     * Ids of calls actually presented; an id leaves this set once the backend stops reporting it
     * as ringing.
     */
    val sentCallIds = mutableSetOf<String>()

    @JvmField @Volatile var active = false

    suspend fun handleIncomingCalls(
        context: Context,
        callRepository: CallRepository,
        sessionRepository: SessionRepository,
        presentIncomingCall: (Context, IncomingCallPresentation) -> Unit,
        now: Instant,
        callerUsernameLookup: suspend (String) -> String,
    ) {
        // Without a signed-in user there is nothing to fetch, so the poll ends here.
        val uid = sessionRepository.currentUserId() ?: return
        val raw = callRepository.fetchRingingCalls(uid)
        val ringingOnly = raw.filter { it.status == "ringing" }
        val ringingIds = ringingOnly.map { it.id }.toSet()

        // Clear any local incoming-call notification when the call is no longer ringing in backend
        val toRemove = sentCallIds - ringingIds
        for (id in toRemove) {
            sentCallIds.remove(id)
            NotificationChannels.ensureChannels()
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The notification id is fixed, so this cancels the one incoming-call notification
            // whichever call id stopped ringing.
            nm.cancel(null, 51730)
            ActiveCallTracker.endedCallIds.tryEmit(id)
            CallEvents.callsChanged.tryEmit(Unit)
        }

        val list = raw
            .filter { it.status == "ringing" }
            .filter { it.id !in seenCallIds }
            .filter { row ->
                val created = CallRecord.parseInstant(row.createdAt)
                // For example, a call created 25 s before now passes and one created 31 s before
                // is filtered out; an unparseable timestamp counts as recent.
                val isRecent = created?.let { (now.toEpochMilli() - it.toEpochMilli()) <= 30_000 } ?: true
                isRecent
            }

        for (row in list) {
            seenCallIds.add(row.id)

            // Calls of an unknown kind are skipped but stay in seenCallIds, so they are not
            // examined again.
            val callType = when (row.kind) {
                "voice" -> CallType.Voice
                "video" -> CallType.Video
                else -> null
            } ?: continue

            val isAvailable = IncomingCallAvailability.isAvailable()
            val isStale = CallRecord.parseInstant(row.createdAt)
                ?.let { (now.toEpochMilli() - it.toEpochMilli()) > 30_000 } ?: false
            val allowIncoming = context.getSharedPreferences("rind_call_guard", Context.MODE_PRIVATE)
                .getBoolean("allow_incoming", true)
            val blocked = IncomingCallBlock.blocked

            // All four conditions must hold; if allow_incoming is false or the block flag is set,
            // the call is dropped for good because it is already marked seen.
            val decision = if (isAvailable && !isStale && !blocked && allowIncoming) {
                CallDecision.Present
            } else {
                CallDecision.Drop
            }

            if (decision != CallDecision.Present) continue

            val callerUsername = callerUsernameLookup(row.callerId)
            val presentation = IncomingCallPresentation(
                callId = row.id,
                callType = callType,
                callerUserId = row.callerId,
                callerUsername = callerUsername,
                avatarUrl = "",
                receivedAtEpochMillis = now.toEpochMilli(),
            )
            presentIncomingCall(context, presentation)
            // Recorded only after presenting, so a later poll can cancel its notification when the
            // call stops ringing.
            sentCallIds.add(row.id)
        }

        // Signal a change when any call is no longer active, or a shown call stopped ringing
        if (raw.any { !(it.endedAt == null && it.status in setOf("ringing", "answered")) }) {
            CallEvents.callsChanged.tryEmit(Unit)
        } else if ((sentCallIds - ringingOnly.map { it.id }.toSet()).isNotEmpty()) {
            CallEvents.callsChanged.tryEmit(Unit)
        }
    }

    suspend fun lookupUsername(userId: String): String {
        val client = SupabaseClientHolder.currentClient() ?: return ""
        return try {
            val row = client
                .from("profiles")
                .select(columns = Columns.list("username")) {
                    filter { eq("id", userId) }
                }
                .decodeSingleOrNull<UsernameRow>()

            // A missing profile or null username yields an empty string, and longer usernames are
            // cut to 40 characters.
            row?.username.orEmpty().take(40)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ""
        }
    }
}
