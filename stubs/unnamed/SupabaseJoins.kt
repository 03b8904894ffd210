package unnamed

import android.app.Activity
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
 * Google Identity, Android-only): no Google account is on this device.
 */
class ClientFactory(val activity: Activity, private val kind: Char) : IdTokenSource {
    override suspend fun requestIdToken(requestValue: String): String = throw MissingCredentialsException("no Google account")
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
