@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-ins for the library roles of SupabaseAuthCoroutine: supabase-kt's PKCE and OAuth URL
// pieces, Compose's snapshot list, kotlin's Pair and the stdlib statics the Java code names.
package unnamed

import androidx.compose.material.icons.filled.MoreVert

import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.FlowType
import io.github.jan.supabase.auth.generateCodeChallenge
import io.github.jan.supabase.auth.generateCodeVerifier
import io.github.jan.supabase.SupabaseClient
import io.ktor.http.encodeURLParameter
import java.io.Closeable
import java.io.Reader

/** supabase-kt's auth internals that build an OAuth URL: the PKCE challenge and the URL under the auth path. */
interface SessionManager {
    /** With the PKCE flow: a new verifier kept for the code exchange, and its challenge; else null. */
    fun createCodeChallenge(): String?
    fun resolveUrl(path: String): String
}

/** The auth plugin of a client as its session manager (FlowUtils.authOf). */
class AuthSessionManager(private val auth: Auth) : SessionHolder, SupabaseClient by auth.supabaseClient, SessionManager {
    override fun createCodeChallenge(): String? {
        if (auth.config.flowType != FlowType.PKCE) return null
        val verifier = generateCodeVerifier()
        kotlinx.coroutines.runBlocking { auth.codeVerifierCache.saveCodeVerifier(verifier) }
        return generateCodeChallenge(verifier)
    }
    override fun resolveUrl(path: String): String = auth.resolveUrl(path)

    /** The auth plugin's configuration, session import and clearing, and its log. */
    val config get() = AuthSettingsView(auth.config.alwaysAutoRefresh)
    suspend fun importSession(session: io.github.jan.supabase.auth.user.UserSession, autoRefresh: Boolean) = auth.importSession(session, autoRefresh)
    suspend fun clearSession() = auth.clearSession()
    val logger = SessionLogger(StdoutLogWriter, "Supabase-Auth")
}

object FlowUtils {
    /** An anchored drag that restarts on its [inputs] (the anchors and the target), with the caller's continuation. */
    @JvmStatic fun launch(inputs: () -> Any?, step: SuspendAction, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        runWith(continuation) { restartable(inputs) { step.invoke() } }
    /** supabase-kt's `client.auth`. */
    @JvmStatic fun authOf(client: SupabaseClient): AuthClient = AuthClientFactory.clientFor(client)
    /** The auth plugin as its session manager. */
    @JvmStatic fun authOf(auth: AuthClient): SessionHolder = AuthSessionManager(auth)

    /** The call screen's overflow menu icon. */
    @JvmField val moreIcon: ImageVectorRef = ou2(androidx.compose.material.icons.Icons.Filled.MoreVert)

    /** The D50 white point's XYZ (Illuminant.D50Xyz), a connector's white when a side is not RGB. */
    @JvmField val DEFAULT_WHITE: FloatArray = androidx.compose.ui.graphics.colorspace.Illuminant.D50Xyz
}

/** The scopes (first) and extra query parameters (second) of an OAuth URL. */
class FormatHolder(@JvmField val first: Any?, @JvmField var second: Any?) {
    /** media3's FormatHolder (second: the format read). */
    constructor(kind: Byte) : this(null, null)
}
/** kotlin's Pair as the code builds it here. */
class ConversationPair(@JvmField val first: Any?, @JvmField val second: Any?)
/** Compose's SnapshotStateList, as far as the code uses it. */
interface SnapshotList : MutableList<Any?>

/** Present when the backend URL is https and its key is set. */
class ConfigCheck { companion object }

object UrlCoder {
    /** ktor's encodeURLParameter. */
    @JvmStatic fun encode(value: String, spaceToPlus: Boolean): String = value.encodeURLParameter(spaceToPlus)
}
object StringPrefix {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
object Closeables {
    /** kotlin.io's closeFinally: closes, keeping a close failure as suppressed by [cause]. */
    @JvmStatic fun closeWithSuppressed(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) closeable.close() else try { closeable.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
    @JvmStatic fun closeFinally(closeable: Closeable?, cause: Throwable?) = closeWithSuppressed(closeable, cause)
}
object StreamUtils {
    @JvmStatic fun readText(reader: Reader): String = reader.readText()
    @JvmStatic fun readBytes(stream: java.io.InputStream): ByteArray = stream.readBytes()
}

/** The auth settings the session import reads (autoRefresh = supabase-kt's alwaysAutoRefresh). */
class AuthSettingsView(val autoRefresh: Boolean)
