package unnamed

import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonObject

// The sign-out's pieces (VoiceSessionCoroutine kind 6) and the search-as-you-type names (kinds 5
// and 11) that the tree names but never wrote.

/** The signed-in state the settings screen shows. */
enum class AuthStatus { SignedOut }

/** The auth plugin of a backend client. */
object AuthAccess { @JvmStatic fun auth(client: SessionHolder): AuthClient = AuthClientFactory.clientFor(client) }

/** The sign-out's two steps: 0 signs out on the server (all of this session's tokens), 1 only drops the local session. */
class SignOutBlock(val auth: Auth, completion: Any?, val kind: Int) {
    suspend fun run() = if (kind == 0) auth.signOut() else auth.clearSession()
}

/**
 * Runs the server sign-out, and on its failure (offline, say) drops the session locally. First, while the session
 * still holds, the call push token (UsageReporter.lastReported) and the device token (TokenCache) this phone
 * registered are unregistered; the next sign-in registers the device token again.
 */
class SessionRunner {
    fun runSignOut(primary: SignOutBlock, fallback: SignOutBlock, continuation: Continuation<Any?>): Any? =
        runWith(continuation) {
            UsageReporter.lastReported?.let { UsageReporter.trySend(it, MultiKindPolicy.KIND_9, true) }
            TokenCache.token?.let { UsageReporter.trySend(it, MultiKindPolicy.KIND_0, true); PushTokenState.lastToken = null }
            runCatching { primary.run() }.onFailure { fallback.run() }
        }
}

/** The signed-in user's local data: the prefs files that hold it (guess: the per-user last-active stamps). */
class UserData(val prefsNames: List<String>)

/** The user's own voice messages (rpc-free read of `messages` with kind voice). */
class VoiceLibrary {
    fun listAll(continuation: Continuation<Any?>): Any? = runWith(continuation) {
        val client = SupabaseClientProvider.client() ?: return@runWith null
        val me = client.auth.currentUserOrNull()?.id ?: return@runWith null
        client.postgrest.from("messages").select {
            filter { eq("sender_id", me); eq("kind", "voice") }
        }.decodeList<JsonObject>()
    }
}

/** The app's services the settings code reaches. */
object AppServices {
    @JvmField val userData = UserData(listOf("rind_last_active"))
    @JvmField val session = SessionRunner()
    @JvmField val voices = VoiceLibrary()
}

/** Clears local stores. */
object LocalStore {
    val INSTANCE: LocalStore get() = this
    fun clear(data: UserData, continuation: Continuation<Any?>): Any? = runWith(continuation) {
        // The app's start (EvmeViaApplication.onCreate) sets CoreUtils.appContext.
        val context = CoreUtils.appContext ?: return@runWith Unit
        for (name in data.prefsNames) context.getSharedPreferences(name, 0).edit().clear().commit()
    }
}

/** A search query; [TextQuery] is typed text. */
interface QueryInput
class TextQuery(val text: String) : QueryInput
/** Runs a search for a query (the search screen implements it). */
interface QueryProcessor { fun process(query: QueryInput?, continuation: Continuation<Any?>): Any? }
/** Compose's MutableIntState as the search counts its requests. */
interface IntCounterState {
    fun getIntValue(): Int
    fun setIntValue(value: Int)
}
