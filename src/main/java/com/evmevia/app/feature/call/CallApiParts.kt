package com.evmevia.app.feature.call

import io.github.jan.supabase.auth.auth
import kotlinx.serialization.Serializable
import unnamed.SupabaseClientProvider

/** An ICE server as the relay sends it. */
typealias IceServer = WireIceServer

/** The relay's answer to /call/start: the same shape as a claim (call id, kind, ticket, ICE servers, ring timeout). */
typealias CallStartResponse = CallClaimResponse

/** The call relay's HTTP API as its error bodies name it: `{"error": code}` (a plain object named Companion, so Java reaches Err). */
class HttpCallApi {
    object Companion {
        @Serializable
        class Err(@JvmField val error: String? = null)
    }
}

/** The token a service's requests carry: the signed-in user's access token. */
fun interface TokenSource {
    fun newValue(): String?
}

object ServiceRegistry {
    const val CALL = "call"

    fun tokenSource(service: String): TokenSource = TokenSource { SupabaseClientProvider.client()?.auth?.currentAccessTokenOrNull() }
}
