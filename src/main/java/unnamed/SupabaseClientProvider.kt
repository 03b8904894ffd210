package unnamed

import androidx.compose.material.icons.filled.MoreVert
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.MemoryCodeVerifierCache
import io.github.jan.supabase.auth.MemorySessionManager
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.PostgrestQueryBuilder
import io.github.jan.supabase.postgrest.result.PostgrestResult
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.serializer.KotlinXSerializer
import io.github.jan.supabase.storage.Storage
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/** The app's Supabase client as the code names it in several places. */
interface SessionHolder : SupabaseClient {
    /** The PostgREST plugin (`session.db()["table"]`). */
    fun db(): Postgrest = postgrest

    fun from(table: String): PostgrestQueryBuilder = postgrest.from(table)

    suspend fun rpc(function: String, parameters: JsonObject = JsonObject(emptyMap())): PostgrestResult =
        postgrest.rpc(function, parameters)

    companion object {
        @JvmStatic
        fun client(): SessionHolder? = SupabaseClientProvider.client()
    }
}

/**
 * Builds the app's one Supabase client (postgrest, auth, storage, realtime; Json that ignores
 * unknown keys) from the backend URL and key of [AppSettings]. The client is built again only when
 * those settings change. Auth keeps its session and PKCE verifier in memory.
 */
object SupabaseClientProvider {
    private class AppClient(val url: String, val key: String, c: SupabaseClient) : SessionHolder, SupabaseClient by c

    @Volatile
    private var built: AppClient? = null

    @JvmStatic
    @Synchronized
    fun client(): SessionHolder? {
        val url = AppSettings.backendUrl()
        val key = AppSettings.backendKey()
        built?.let { if (it.url == url && it.key == key) return it }
        return AppClient(url, key, createSupabaseClient(url, key) {
            defaultSerializer = KotlinXSerializer(Json { ValueDecoder(23).invoke(this) })
            install(Postgrest)
            install(Auth) {
                sessionManager = MemorySessionManager()
                codeVerifierCache = MemoryCodeVerifierCache()
                // The login callback's scheme and host (com.evmevia.app://login-callback, which MainActivity accepts).
                ValueDecoder(26).invoke(this)
            }
            install(Storage)
            // The realtime websocket's base: the realtime.url setting, else supabase-kt's (the backend's /realtime/v1).
            install(Realtime) { AppSettings.value("realtime.url", "").takeIf { it.isNotEmpty() }?.let { customUrl = it } }
        }).also { built = it }
    }

    @JvmStatic fun clientOrNull(): SessionHolder? = client()
    @JvmStatic fun get(): SessionHolder? = client()
    @JvmStatic fun instance(): SessionHolder? = client()
    @JvmStatic fun current(): SessionHolder? = client()
}

object SupabaseProvider { @JvmStatic fun client(): SessionHolder? = SupabaseClientProvider.client() }

object CurrentSessionProvider {
    /** The accessor itself under the name MainActivity reads (a MapDefaults). */
    @JvmField val instance = MapDefaults()
    @JvmStatic fun current(): SessionHolder? = SupabaseClientProvider.client()
    @JvmStatic fun currentSession(): SessionHolder? = SupabaseClientProvider.client()
    @JvmStatic fun client(): SessionHolder? = SupabaseClientProvider.client()
}

object SupabaseClients { @JvmStatic fun current(): SessionHolder? = SupabaseClientProvider.client() }

object SupabaseClientHolder { @JvmStatic fun currentClient(): SessionHolder? = SupabaseClientProvider.client() }

object BackendRegistry { @JvmStatic fun client(): SessionHolder? = SupabaseClientProvider.client() }

object BackendClients { @JvmStatic fun current(): SessionHolder? = SupabaseClientProvider.client() }

object DbAccess { @JvmStatic fun of(client: SupabaseClient?): Postgrest = client!!.postgrest }

object SessionCast {
    @JvmStatic fun postgrestOf(client: SupabaseClient?): Postgrest = client!!.postgrest

    /** Makes sure the backend client (and its stored session) is up before a push is shown. */
    @JvmStatic fun start(context: android.content.Context) { SupabaseClientProvider.client() }

    /** Builds the backend client when the main screen is created, so auth loads its session. */
    @JvmStatic fun setup(activity: android.app.Activity) { SupabaseClientProvider.client() }

    /** kotlinx.serialization's inline descriptor of [name] over one primitive serializer (UShortSerializer). */
    @JvmStatic fun inlineDescriptor(name: String, primitive: kotlinx.serialization.KSerializer<*>) = InlineDescriptor(name, primitive)

    /** Icons.Filled.MoreVert (the menus' "more" button). */
    @JvmStatic fun getMoreIcon() = ou2(androidx.compose.material.icons.Icons.Filled.MoreVert)
}

object AuthClientFactory {
    @JvmStatic fun clientFor(client: SupabaseClient): AuthClient = AuthClient(client.auth)

    /** The call menu's labels (Report, Block). */
    @JvmField val reportLabel: ComposableSlot = labelSlot(-1480143213, com.evmevia.app.R.string.report)
    @JvmField val blockLabel: ComposableSlot = labelSlot(-1480143214, com.evmevia.app.R.string.pf_block)

    /** rememberCoroutineScope, LaunchedEffect(key) and DisposableEffect(key), as the press and magnifier modifiers call them. */
    @JvmStatic fun rememberScope(composer: Composer): f11 = zy2.w(composer)
    @JvmStatic fun launchEffect(block: Any, composer: Composer, key: Any?) = Effects.launched(block, composer, key)
    @JvmStatic fun disposableEffect(key: Any?, block: Any, composer: Composer) = Effects.disposableEffect(key, block, composer)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: Any, composer: Composer) = Effects.launchedEffectTwoKeys(key1, key2, block, composer)

    /** ProfileEditContent's icon and field label of this name (bodies not in the tree: placeholders). */
    @JvmField val iconContent = placeholderSlot(-1120405030)
    @JvmField val labelContent = placeholderSlot(-1120405031)

    /** The function FileContinuation (a frame holding a File) re-enters; its body is not in the tree (see SuspendFrameOwners.kt). */
    @JvmStatic fun create(first: Any?, second: Any?, frame: FileContinuation): Any? = endResumed(frame.result)

    /**
     * The creation-extras keys a fragment's view owner sets: lifecycle-viewmodel-savedstate's saved-state owner,
     * view-model store owner and default arguments keys (that library is not on the class path).
     */
    @JvmField val FRAGMENT_KEY = object : androidx.lifecycle.viewmodel.CreationExtras.Key<Any> {}
    @JvmField val OWNER_KEY = object : androidx.lifecycle.viewmodel.CreationExtras.Key<Any> {}
    @JvmField val ARGS_KEY = object : androidx.lifecycle.viewmodel.CreationExtras.Key<Any> {}
}

/** The auth plugin with the current access token as a property (null when signed out). */
class AuthClient(private val auth: Auth) : Auth by auth {
    val accessToken: String? get() = auth.currentAccessTokenOrNull()

    /**
     * supabase-kt's Auth internals as AppActionContinuation kind 0 (its refresh of an expired session) reads them:
     * the logger's tag and writer, and the status events. Nothing here builds kind 0: the served Auth posts its own.
     */
    @JvmField val context = PayloadHolder(null)
    fun publish(event: Any?) {}
    fun dispatch(event: Any?) {}
    companion object { @JvmField val initTrigger = 0 }
}
