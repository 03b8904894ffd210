/*
 * Turns an auth redirect fragment into a Supabase session, either by exchanging a `code=` value or
 * by importing tokens read from `&`-separated `key=value` pairs. It can also start an email
 * one-time-password sign-in. Both entry points need a configured client and throw
 * `IllegalStateException` with a short code when a setup or token check fails.
 */
package unnamed

import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.OTP
import io.github.jan.supabase.auth.user.UserSession
import java.net.URLDecoder

object SessionUrlParser{
    suspend fun parseSession(fragment: String) {
       val client = SupabaseClientProvider.get()
        if (client == null) {
            // `error` throws, so `client` is smart-cast to non-null below.
            error("not_configured")
        }
        if (fragment.startsWith("code=")) {
            // Everything after "code=" is passed on, so "code=abc&state=x" hands over
            // "abc&state=x".
            client.auth.exchangeCodeForSession(fragment.substringAfter("code="), saveSession = true)
            return
        }
        // Segments without '=' are dropped, `limit = 2` keeps any '=' inside values, and `toMap`
        // keeps the last value of a repeated key.
        val map = fragment.split(*charArrayOf('&'))
            .mapNotNull { seg ->
                val kv = seg.split(*charArrayOf('='), limit = 2)
                if (kv.size == 2) kv[0] to URLDecoder.decode(kv[1], "UTF-8") else null
            }
            .toMap()
        val access = map["access_token"]
        if (access == null) {
            error("no_token")
        }
        client.auth.importSession(
            UserSession(
                accessToken = access,
                refreshToken = map["refresh_token"].orEmpty(),
                expiresIn = map["expires_in"]?.toLongOrNull() ?: 3600L,
                tokenType = map["token_type"] ?: "bearer"
            )
        )
    }
    suspend fun sendOtp(email: String) {
        val client = SupabaseClientProvider.get()
        if (client == null) {
            error("not_configured")
        }
        client.auth.signInWith(OTP) { this.email = email }
    }
}
