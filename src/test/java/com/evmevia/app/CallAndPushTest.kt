package com.evmevia.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import backend.BackendServer
import com.evmevia.app.feature.call.CallApi
import com.evmevia.app.feature.call.CallErrorParser
import com.evmevia.app.feature.call.IncomingCallDismissReceiver
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings
import unnamed.CallOutcome
import unnamed.CallType
import unnamed.SupabaseClientProvider

/** The call and push components as their intents arrive (G1, G5, N2, N4). */
@RunWith(RobolectricTestRunner::class)
class CallAndPushTest {
    private val server = BackendServer.current() ?: BackendServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private val notifications = shadowOf(manager)

    init {
        System.setProperty("evmevia.backend.url", server.url())
        System.setProperty("evmevia.backend.key", BackendServer.ANON_KEY)
        System.setProperty("evmevia.call-relay.url", server.url())
    }

    @Test
    fun relayStartsACallTheCalleeClaimsWithIceServersAndErrorCodesMapToOutcomes() = runBlocking {
        val auth = SupabaseClientProvider.client()!!.auth
        val callee = server.createUser("relay-callee@example.org", "secret-123")
        auth.signUpWith(Email) { email = "relay-caller@example.org"; password = "secret-123" }
        val api = CallApi(AppSettings.base("https://call-relay.example"))
        val started = api.startCall(callee, CallType.Video)
        auth.signInWith(Email) { email = "relay-callee@example.org"; password = "secret-123" }
        val claim = api.claimCall(started.callId)
        assertEquals("video", claim.kind)
        assertEquals(listOf("stun:127.0.0.1:3478"), api.fetchIceServers(claim.ticket).single().urls)
        assertEquals(CallOutcome.Unavailable, CallErrorParser.parseCallError(404, "{\"error\":\"not_found\"}"))
        assertEquals(CallOutcome.Unauthorized, CallErrorParser.parseCallError(401, "oops"))
        assertEquals(CallOutcome.Failed, CallErrorParser.parseCallError(401, "{\"error\":\"odd\"}"))
    }

    @Test
    fun dismissingTheIncomingCallCancelsItsNotification() {
        manager.notify(51730, Notification())
        IncomingCallDismissReceiver().onReceive(app, Intent())
        assertNull(notifications.getNotification(51730))
        assertEquals(0, notifications.size())
    }
}
