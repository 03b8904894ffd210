// Stand-ins for the supabase-kt auth roles that core's session files name (SessionCoroutine,
// SuspendActionLambda2 kind 2): the session store is supabase-kt's own Auth.importSession.
package unnamed

import io.github.jan.supabase.auth.status.SessionSource
import io.github.jan.supabase.auth.user.UserSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A session source that names no origin (supabase-kt's SessionSource.Unknown). */
class EmptyHolder

/** supabase-kt's session store: importSession (auto-refresh on) with the session's origin. */
object AuthSessionStore {
    suspend fun applySession(client: AuthClient, session: UserSession, holder: Any? = null) =
        client.importSession(session, true, holder as? SessionSource ?: SessionSource.Unknown)

    /** [applySession] with the caller's continuation; the mask is Kotlin's default-argument mask. */
    @JvmStatic
    fun saveSession(client: AuthClient, session: UserSession, origin: Any?, continuation: Continuation<Any?>, mask: Int): Any? =
        suspend { applySession(client, session, origin) }.startCoroutineUninterceptedOrReturn(continuation)
}
