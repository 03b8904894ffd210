package unnamed

import android.app.Activity
import com.evmevia.app.core.session.SessionController
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.providers.builtin.IDToken
import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.postgrest.postgrest
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

// The pieces of AuthRepository that the tree names but never wrote.

enum class CaptchaAction { Login, SignUp, Reset }

enum class SignUpOutcome { SignedIn, NeedsEmailConfirmation }

enum class AuthFailureKind { Cancelled, NoCredentials, Network, Failed }

class AuthFailure(val kind: AuthFailureKind, cause: Throwable?) : Exception(kind.name, cause)

/** Hands out a Google ID token for the hashed nonce ([ClientFactory]). */
interface IdTokenSource {
    suspend fun requestIdToken(requestValue: String): String
}

/**
 * The captcha token for an auth action. The challenge is a web page (PolymorphicHolder's message
 * listener) whose address is not in the tree; the captcha service is a stand-in here, at
 * `AppSettings.base("https://captcha.example")` (the `captcha.url` setting): a passed challenge is the
 * token it issues. Without one (no answer, an error) the call goes without a token.
 */
class CaptchaVerifier(val activity: Activity) {
    suspend fun fetchToken(action: CaptchaAction): String? = withContext(Dispatchers.IO) {
        runCatching {
            val connection = URL(AppSettings.base("https://captcha.example/captcha/token")).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 5000
                connection.readTimeout = connection.connectTimeout
                connection.outputStream.use { it.write(buildJsonObject { put("action", action.name.lowercase()) }.toString().toByteArray()) }
                Json.parseToJsonElement(connection.inputStream.bufferedReader().use { it.readText() }).jsonObject["token"]?.jsonPrimitive?.content
            } finally {
                connection.disconnect()
            }
        }.getOrNull()
    }
}

/** The raw sign-in nonce; its SHA-256 (hex) is the value the token request carries. */
class LoginNonce(val value: String) {
    fun requestValue(): String = MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("", transform = ByteTextBlock(21))

    companion object {
        @JvmField val random = SecureRandom()
    }
}

/** A byte as two hex digits (kind 21). */
class ByteTextBlock(private val kind: Byte) : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence = "%02x".format(b)
}

/** The Google ID-token sign-in's settings (kind 3). */
class IdTokenConfigBlock(private val token: String, private val nonce: LoginNonce, private val kind: Byte) : (IDToken.Config) -> Unit {
    override fun invoke(c: IDToken.Config) {
        c.idToken = token
        c.provider = Google
        c.nonce = nonce.value
    }
}

/** The e-mail sign-in's settings (kind 1). */
class EmailConfigBlock(private val email: String, private val password: String, private val token: String?, private val kind: Byte) : (Email.Config) -> Unit {
    override fun invoke(c: Email.Config) {
        c.email = email
        c.password = password
        c.captchaToken = token
    }
}

/** The e-mail sign-up's settings, with the birthday in the user's data: ActionFunction's default kind under the name the repository calls. */
@Suppress("UNCHECKED_CAST")
fun SignUpConfigBlock(email: String, password: String, token: String?, date: LocalDate, kind: Byte) =
    ActionFunction(email, password, token, date, kind) as (Email.Config) -> Unit

/** Keeps the session a sign-up hands back (kind 1). */
class SessionUpdateBlock(private val auth: Auth, completion: Any?, private val kind: Byte) : suspend (UserSession) -> Unit {
    override suspend fun invoke(session: UserSession) = auth.importSession(session)
}

/** The signed-in user's id, or null (also when no backend is configured). */
fun AuthRepository.Companion.currentUserId(): String? = BackendRegistry.client()?.auth?.currentUserOrNull()?.id

/**
 * The launch state of a signed-in user: Ready when their profiles row has a username, Onboarding
 * when there is no row or no username yet; null when the row can't be read.
 */
suspend fun AuthRepository.loadAuthState(uid: String): LaunchState? = runCatching {
    val row = BackendRegistry.client()!!.postgrest.from("profiles").select {
        filter { eq("id", uid) }
        limit(1)
    }.decodeList<SessionController.MyProfileRow>().firstOrNull()
    if (row?.username.isNullOrBlank()) LaunchState.Onboarding else LaunchState.Ready
}.getOrNull()
