/*
 * Signs a user in to the backend with an ID token or with e-mail and password, signs users up and
 * sends password resets, and returns each outcome as a Result. Every method first fetches the
 * client from BackendRegistry and, when there is none, returns the not_configured failure at once.
 * The e-mail flows fetch a captcha token for their own action before they call the backend. Apart
 * from rethrown cancellations, errors come back as failures instead of being thrown.
 */
package unnamed

import java.io.IOException
import java.time.LocalDate
import java.util.concurrent.CancellationException

class AuthRepository(
    val client: CaptchaVerifier,
    val keyStore: IdTokenSource,
) {
    companion object;

    // A random nonce is generated; its request value goes to the token request and the nonce itself to the sign-in.
    suspend fun createSession(): Result<Unit> {
        val session =
            BackendRegistry.client()
                ?: return notConfiguredError()
        // Each of the 32 random bytes is turned into text by the ByteTextBlock transform, and the
        // pieces are joined with no separator.
        val raw = ByteArray(32)
        LoginNonce.random.nextBytes(raw)
        val nonce = LoginNonce(raw.joinToString("", transform = ByteTextBlock(21.toByte())))
        val token =
            try {
                val clientCaptcha = nonce.requestValue()
                keyStore.requestIdToken(clientCaptcha)
            } catch (ce: CancellationException) {
                throw ce
            } catch (error: Throwable) {
                // An AuthFailure passes through unchanged. Both CredentialNetworkException and
                // IOException map to Network, and any other error maps to Failed.
                val failure =
                    when (error) {
                        is AuthFailure -> error
                        is SignInCancelledException -> AuthFailure(AuthFailureKind.Cancelled, error)
                        is MissingCredentialsException -> AuthFailure(AuthFailureKind.NoCredentials, error)
                        is CredentialNetworkException, is IOException -> AuthFailure(AuthFailureKind.Network, error)
                        else -> AuthFailure(AuthFailureKind.Failed, error)
                    }
                return Result.failure(failure)
            }
        return try {
            authOf(session).signInWith(IdTokenSignIn, config = IdTokenConfigBlock(token, nonce, 3.toByte()))
            Result.success(Unit)
        } catch (ce: CancellationException) {
            throw ce
        } catch (error: RequestNetworkException) {
            Result.failure(AuthFailure(AuthFailureKind.Network, error))
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    suspend fun login(
        email: String,
        password: String,
    ): Result<Unit> {
        val session =
            BackendRegistry.client()
                ?: return notConfiguredError()
        return try {
            // An error while fetching the captcha token lands in the same catch, so it also comes
            // back as a failure.
            val token = client.fetchToken(CaptchaAction.Login)
            authOf(session).signInWith(EmailSignIn, config = EmailConfigBlock(email, password, token, 1.toByte()))
            Result.success(Unit)
        } catch (ce: CancellationException) {
            throw ce
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    suspend fun signUp(
        email: String,
        password: String,
        date: LocalDate,
    ): Result<SignUpOutcome> {
        val session =
            BackendRegistry.client()
                ?: return notConfiguredError()
        return try {
            val token = client.fetchToken(CaptchaAction.SignUp)
            val auth = authOf(session)
            val config = SignUpConfigBlock(email, password, token, date, 11.toByte())
            val redirectUrl = defaultRedirectUrl(auth)
            val authClient = auth as AuthClient
            // The auth handle must be an AuthClient; if the cast fails, the exception is caught
            // below and returned as a failure.
            signUpWith(EmailSignIn, authClient.backend, SessionUpdateBlock(authClient, null, 1.toByte()), redirectUrl, config)
            // Without a session after sign-up the e-mail address still has to be confirmed.
            if (authOf(session).currentSession() == null) {
                Result.success(SignUpOutcome.NeedsEmailConfirmation)
            } else {
                Result.success(SignUpOutcome.SignedIn)
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    suspend fun resetPassword(email: String): Result<Unit> {
        val session =
            BackendRegistry.client()
                ?: return notConfiguredError()
        return try {
            val token = client.fetchToken(CaptchaAction.Reset)
            (authOf(session) as AuthClient).sendPasswordReset(email, "https://auth-redirect.example/", token)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * The type parameter lets this single failure fit each method's Result type, Unit or
     * SignUpOutcome.
     */
    fun <T> notConfiguredError(): Result<T> = Result.failure(IllegalStateException("not_configured"))
}
