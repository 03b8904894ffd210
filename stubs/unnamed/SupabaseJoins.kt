package unnamed

import android.app.Activity
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import io.github.jan.supabase.SupabaseClient
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.providers.AuthProvider
import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.postgrest.query.request.SelectRequestBuilder

// supabase-kt and androidx.credentials names as AuthRepository and InterestRepository call them.

/** supabase-kt's IDToken provider. */
typealias IdTokenSignIn = io.github.jan.supabase.auth.providers.builtin.IDToken

/** supabase-kt's Email provider. */
typealias EmailSignIn = io.github.jan.supabase.auth.providers.builtin.Email

/** supabase-kt's network failure. */
typealias RequestNetworkException = io.github.jan.supabase.exceptions.HttpRequestException

/** The auth plugin of [client] (supabase-kt's `client.auth`), as an [AuthClient]. */
fun authOf(client: SupabaseClient): AuthClient = AuthClientFactory.clientFor(client)

/** The client an auth plugin belongs to. */
val Auth.backend: SupabaseClient get() = supabaseClient

fun Auth.currentSession(): UserSession? = currentSessionOrNull()

suspend fun Auth.sendPasswordReset(email: String, redirectUrl: String?, captchaToken: String?) =
    resetPasswordForEmail(email, redirectUrl, captchaToken)

/** supabase-kt's default redirect: the configured one, else `scheme://host`. */
fun defaultRedirectUrl(auth: Auth): String? = auth.config.defaultRedirectUrl ?: "${auth.config.scheme}://${auth.config.host}"

/** supabase-kt's signUpWith body: the provider signs up and hands a session (if any) to [onSuccess]. */
suspend fun <C, R> signUpWith(provider: AuthProvider<C, R>, client: SupabaseClient, onSuccess: suspend (UserSession) -> Unit, redirectUrl: String?, config: (C.() -> Unit)?): R? =
    provider.signUp(client, onSuccess, redirectUrl, config)

/** A select that answers only the count (supabase-kt's head = true). */
fun SelectRequestBuilder.head() { head = true }

/** Stands in for androidx.credentials' GetCredentialCancellationException. */
class SignInCancelledException(message: String? = null) : Exception(message)

/** Stands in for androidx.credentials' NoCredentialException. */
class MissingCredentialsException(message: String? = null) : Exception(message)

/** Stands in for androidx.credentials' network failure (GetCredentialInterruptedException). */
class CredentialNetworkException(message: String? = null) : Exception(message)

/**
 * Stands in for the app's Credential Manager Google ID-token request (androidx.credentials and
 * Google Identity, Android-only): a Google ID option carrying the nonce's request value goes to
 * [GoogleSignInService], and the ID token of the credential it answers is the result. The app's
 * server client id is not in the tree: the package name stands for it.
 */
class ClientFactory(val activity: Activity, private val kind: Char) : IdTokenSource {
    override suspend fun requestIdToken(requestValue: String): String {
        val option = GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(false).setServerClientId(activity.packageName).setNonce(requestValue).build()
        val response = GoogleSignInService.getCredential(GetCredentialRequest(listOf(option)))
        return GoogleIdTokenCredential.createFrom(response.credential.data).idToken
    }
}

/**
 * Stands in for Google's sign-in service on the device (Credential Manager's Google provider): the Google account
 * on this device is the one the setting `google.account` (an e-mail address) names. It answers a Google ID option
 * with a Google ID-token credential for that account, the token a JWT (RS256, a key made once) carrying the
 * option's nonce and client id; with no account set there is none (NoCredentialException's stand-in).
 */
object GoogleSignInService {
    private val key by lazy { java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private }

    fun getCredential(request: GetCredentialRequest): GetCredentialResponse {
        val account = AppSettings.value("google.account", "").trim().lowercase()
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        if (account.isEmpty() || option == null) throw MissingCredentialsException("no Google account")
        val now = System.currentTimeMillis() / 1000
        val claims = buildJsonObject {
            put("iss", "https://accounts.google.com"); put("aud", option.serverClientId); put("sub", account.hashCode().toUInt().toString())
            put("email", account); put("email_verified", true); put("iat", now); put("exp", now + 3600)
            option.nonce?.let { put("nonce", it) }
        }
        val b64 = java.util.Base64.getUrlEncoder().withoutPadding()
        val body = b64.encodeToString("""{"alg":"RS256","typ":"JWT"}""".toByteArray()) + "." + b64.encodeToString(claims.toString().toByteArray())
        val signature = java.security.Signature.getInstance("SHA256withRSA").apply { initSign(key); update(body.toByteArray()) }.sign()
        return GetCredentialResponse(GoogleIdTokenCredential.Builder().setId(account).setIdToken(body + "." + b64.encodeToString(signature)).build())
    }
}

/** A holder the code reads under the name MapDefaults (CurrentSessionProvider.instance). */
class MapDefaults @JvmOverloads constructor(@JvmField val initializer: Function0<*>? = null) {
    /** Modifier.fillMaxWidth, size and width (the post card's sizes). */
    companion object {
        @JvmStatic fun fillWidth(modifier: androidx.compose.ui.Modifier?, fraction: Float) = SizeModifiers.fillMaxWidth(modifier, fraction)
        @JvmStatic fun size(modifier: androidx.compose.ui.Modifier?, size: Float) = SizeModifiers.size(modifier, size)
        @JvmStatic fun width(width: Float) = SizeModifiers.width(width)
    }
}

/**
 * supabase-kt's JwtPayload claims read when first asked (JsonClaimsReader's views; their bodies are not in the
 * tree): kinds 0-2 are the time claims exp, iat and nbf (a guess from the token's claim order), as instants.
 */
class ClaimSource(private val reader: JsonClaimsReader, private val kind: Byte) : Function0<java.time.Instant?> {
    override fun invoke() = reader.json[listOf("exp", "iat", "nbf")[kind.toInt()]]?.jsonPrimitive?.longOrNull?.let(java.time.Instant::ofEpochSecond)
}
