/*
 * Drives the call relay client, signalling, CallController, the WebRTC media manager and the push
 * messaging service against the test backend under Robolectric. Relay and signalling tests call
 * CallApi and SignalingClient directly, each given a tokenSource so it acts as its own user.
 * Controller tests build a CallController from those pieces and watch its state flow, sometimes
 * feeding it events by hand. Push tests build an FCM receive intent, start RindMessagingService
 * with it, wait for the service to stop itself, and then read what the shadowed
 * NotificationManager was given.
 */
package com.evmevia.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.evmevia.app.core.push.RindMessagingService
import com.evmevia.app.feature.call.CallApi
import com.evmevia.app.feature.call.CallErrorParser
import com.evmevia.app.feature.call.IncomingCallDismissReceiver
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiException
import unnamed.AppSettings
import unnamed.CallAction
import unnamed.CallController
import unnamed.CallEndReason
import unnamed.CallOutcome
import unnamed.CallState
import unnamed.CallType
import unnamed.LazyFactory
import unnamed.RelayPolicy
import unnamed.RelayPreference
import unnamed.RelayServer
import unnamed.SignalingClient
import unnamed.SignalingEvent
import unnamed.SupabaseClientProvider
import unnamed.WebRtcCallManager
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/** The call and push components as their intents arrive. */
@RunWith(RobolectricTestRunner::class)
class CallAndPushTest {
    private val server = TestBackend.server()
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    /**
     * The shadow exposes posted notifications by id, and their count, for the push and dismiss
     * tests.
     */
    private val notifications = shadowOf(manager)

    init {
        // Points the call relay at the test server through a system property; set in init so it is
        // in place before any test builds a relay or signalling client.
        System.setProperty("evmevia.call-relay.url", server.url())
    }

    @Test
    fun relayStartsACallTheCalleeClaimsWithIceServersAndErrorCodesMapToOutcomes() = runBlocking {
        val auth = SupabaseClientProvider.client()!!.auth
        val callee = server.createUser("relay-callee@example.org", "secret-123")
        auth.signUpWith(Email) { email = "relay-caller@example.org"; password = "secret-123" }
        // Built without a tokenSource, so its requests go out as whoever is signed in on the
        // shared client; the sign-in as the callee below makes the claim the callee's.
        val api = CallApi(AppSettings.base("https://call-relay.example"))
        val started = api.startCall(callee, CallType.Video)
        auth.signInWith(Email) { email = "relay-callee@example.org"; password = "secret-123" }
        val claim = api.claimCall(started.callId)
        assertEquals("video", claim.kind)
        // The claim's ticket is what fetchIceServers takes; the server hands back one server with
        // one STUN url.
        assertEquals(listOf("stun:127.0.0.1:3478"), api.fetchIceServers(claim.ticket).single().urls)
        // A refused claim (no such call) fails with the relay's status, not as a claim.
        assertEquals(404, runCatching { api.claimCall("no-such-call") }.exceptionOrNull().let { (it as ApiException).code })
        // parseCallError looks at both status and body: 404 with not_found is Unavailable, 401
        // with a body that is not JSON is Unauthorized, and 401 with an unrecognised error string
        // falls to Failed.
        assertEquals(CallOutcome.Unavailable, CallErrorParser.parseCallError(404, "{\"error\":\"not_found\"}"))
        assertEquals(CallOutcome.Unauthorized, CallErrorParser.parseCallError(401, "oops"))
        assertEquals(CallOutcome.Failed, CallErrorParser.parseCallError(401, "{\"error\":\"odd\"}"))
    }

    @Test
    fun signallingCarriesTheOfferTheAnswerAndTheHangUpBetweenBothSides() = runBlocking {
        val (caller, callee) = listOf("sig-a", "sig-b").map { server.createUser("$it@example.org", "secret-123") }
        val base = AppSettings.base("https://call-relay.example")
        // The call is started at the relay as the caller; both signalling clients below then work
        // on its id.
        val id = CallApi(base, tokenSource = { server.accessToken(caller) }).startCall(callee, CallType.Voice).callId
        // The caller's client gets the call id set directly, while the callee's client learns it
        // through fetchPendingOffer.
        val a = SignalingClient(base, tokenSource = { server.accessToken(caller) }).apply { callId = id }
        val b = SignalingClient(base, tokenSource = { server.accessToken(callee) })
        a.send(SignalingEvent.Offer("v=0 offer"))
        // fetchPendingOffer runs before pollLoop is read, binding the callee's client to the call;
        // the first polled event is then the offer the caller sent.
        assertEquals(SignalingEvent.Offer("v=0 offer"), b.apply { fetchPendingOffer(id) }.pollLoop.first())
        assertEquals("v=0 offer", b.fetchPendingOffer(id))
        b.send(SignalingEvent.Answer("v=0 answer"))
        assertEquals(SignalingEvent.Answer("v=0 answer"), a.pollLoop.first())
        a.send(SignalingEvent.Hangup)
        // A Hangup sent by one side reaches the other as Bye with the reason hangup.
        assertEquals(SignalingEvent.Bye("hangup"), b.pollLoop.first())
    }

    @Test
    fun aJoinedIncomingCallEndsAsMissedWhenTheCallerCancelsAndARejectedDialAsDeclined() = runBlocking {
        val (caller, callee) = listOf("ctl-a", "ctl-b").map { server.createUser("$it@example.org", "secret-123") }
        val base = AppSettings.base("https://call-relay.example")
        val id = CallApi(base, tokenSource = { server.accessToken(caller) }).startCall(callee, CallType.Voice).callId
        val scope = CoroutineScope(Dispatchers.Default)
        // The trailing lambda decides whether the call must go through relays only; false here,
        // while the relay test below passes the stored preference.
        fun controller(user: String) = CallController(scope, CallApi(base), SignalingClient(base) { server.accessToken(user) }, WebRtcCallManager(app)) { false }
        // The callee joins the call already started at the relay, so its state starts as Incoming.
        val joined = controller(callee).apply { startIncomingCall(caller, CallType.Voice, id) }
        assertTrue(joined.state.value is CallState.Incoming)
        // The caller hangs up through a bare signalling client; a joined call the callee never
        // answered then ends as Missed, not HungUp.
        SignalingClient(base) { server.accessToken(caller) }.apply { callId = id }.send(SignalingEvent.Hangup)
        withTimeout(5000) { assertEquals(CallEndReason.Missed, (joined.state.first { it is CallState.Ended } as CallState.Ended).reason) }
        val dialled = controller(caller).apply { isCaller = true; applyAction(CallAction.StartOutgoing(callee, CallType.Voice)) }
        // handleEvent is fed the Bye directly; a rejected dial ends the caller's side as Declined.
        dialled.handleEvent(SignalingEvent.Bye("rejected"))
        assertEquals(CallEndReason.Declined, (dialled.state.value as CallState.Ended).reason)
        scope.cancel()
    }

    @Test
    fun alwaysRelayIsKeptInTheCallPrefsAndMakesAnAcceptedDialRelayOnly() = runBlocking {
        // setRelayAlways completes inside runBlocking before the read, so the read sees the
        // written value.
        RelayPreference(app).setRelayAlways(true)
        // The store is one a process (preferencesDataStore): an earlier test's call may have opened it in its own files dir.
        assertTrue(RelayPreference(app).isRelayAlways())
        val base = AppSettings.base("https://call-relay.example")
        val media = WebRtcCallManager(app)
        val scope = CoroutineScope(Dispatchers.Default)
        val dialled = CallController(scope, CallApi(base), SignalingClient(base), media) { RelayPreference(app).isRelayAlways() }
        // An Accepted event on a dial moves the call to Connecting and builds the peer connection;
        // with the preference on, its ICE transport type is RELAY.
        dialled.apply { isCaller = true; applyAction(CallAction.StartOutgoing("p", CallType.Voice)) }.handleEvent(SignalingEvent.Accepted)
        assertTrue(dialled.state.value is CallState.Connecting)
        assertEquals(PeerConnection.IceTransportsType.RELAY, media.peerConnection!!.configuration.iceTransportsType)
        scope.cancel()
    }

    /**
     * Built once per test instance and used only by the token test; each push starts its own
     * service.
     */
    private val service = Robolectric.buildService(RindMessagingService::class.java).create().get()

    /** A push as the system delivers it: FCM's intent starts the service, which handles it on its own thread (TaskRunnable kind 7). */
    private fun push(id: String?, sent: Long, vararg data: Pair<String, String>) {
        // The RECEIVE action and google.message_id and google.sent_time extras are what an FCM
        // delivery carries; the sent time feeds the freshness check that the call push test
        // exercises.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", id).putExtra("google.sent_time", sent)
        data.forEach { intent.putExtra(it.first, it.second) }
        // startCommand runs the service as the system would; the message is handled off the
        // calling thread, so the loop waits up to 5 s for the service to stop itself before the
        // notifications are read.
        val started = Robolectric.buildService(RindMessagingService::class.java, intent).create().startCommand(0, 1).get()
        val end = System.currentTimeMillis() + 5000
        while (!shadowOf(started).isStoppedBySelf && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun socialPushPostsItsNotificationWithTheRedactedLockScreenForm() {
        // The notification permission is granted first, so posting is not refused.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        push("m-1", 0, "kind" to "comment", "title" to "Ann", "body" to "nice post", "post_id" to "p1")
        // The social notification is looked up by the hash code of its message id.
        val posted = notifications.getNotification("m-1".hashCode())
        assertEquals("Ann", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("nice post", posted.extras.getString(Notification.EXTRA_TEXT))
        // The public version is what a locked screen shows: a generic line for the kind instead of
        // the comment's text.
        assertEquals("You have a new comment", posted.publicVersion.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("p1", shadowOf(posted.contentIntent).savedIntent.getStringExtra("post_id"))
        // The channel is named after the push's kind.
        assertEquals("comment", manager.getNotificationChannel(posted.channelId)?.name)
    }

    @Test
    fun freshCallPushPostsTheIncomingCallNotificationThatOpensTheCallScreenAndAStaleOneDoesNot() {
        // An earlier test's call screen (the flags are the process's, kept across tests here) may still be open.
        LazyFactory.busy = false
        val ids = arrayOf("call_id" to "0b5e8a52-6a5b-4d4e-9a4e-2d1f6c7b8a90", "from" to "7c1d2e3f-4a5b-4c6d-8e9f-0a1b2c3d4e5f")
        // A sent time 31 s in the past makes this call push stale, so nothing is posted under the
        // incoming-call id.
        push(null, System.currentTimeMillis() - 31_000, "type" to "call", "kind" to "video", "ticket" to "t1", *ids)
        assertNull(notifications.getNotification(51730))
        // The fresh push's name has spaces and a control character around it; the title and the
        // intent's peer_name show it stripped.
        push(null, System.currentTimeMillis(), "type" to "call", "kind" to "video", "ticket" to "t1", "name" to " Ann\u0007 ", *ids)
        val posted = notifications.getNotification(51730)
        assertEquals("Ann", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Incoming video call", posted.extras.getString(Notification.EXTRA_TEXT))
        // The incoming-call channel has high importance; its full-screen intent opens CallActivity
        // with the push's ticket, name and media.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(posted.channelId)?.importance)
        val intent = shadowOf(posted.fullScreenIntent).savedIntent
        assertEquals("com.evmevia.app.feature.call.CallActivity", intent.component!!.className)
        assertEquals("t1", intent.getStringExtra("ticket"))
        assertEquals("Ann", intent.getStringExtra("peer_name"))
        assertEquals("Video", intent.getStringExtra("media"))
        // The delete intent, fired when the notification is swiped away, goes to
        // IncomingCallDismissReceiver.
        assertEquals(IncomingCallDismissReceiver::class.java.name, shadowOf(posted.deleteIntent).savedIntent.component!!.className)
    }

    @Test
    fun newTokenIsKeptAndRegisteredAsCallPushToken() = runBlocking {
        SupabaseClientProvider.client()!!.auth.signUpWith(Email) { email = "tok@example.org"; password = "secret-123" }
        // The token is kept in the rind_push preferences at once and registered with the backend
        // asynchronously, so the table is polled for up to 5 s.
        service.onNewToken("fcm-token-0123456789")
        assertEquals("fcm-token-0123456789", app.getSharedPreferences("rind_push", 0).getString("pending_token", null))
        val end = System.currentTimeMillis() + 5000
        while (server.table("call_push_tokens").none { it["token"] == "fcm-token-0123456789" } && System.currentTimeMillis() < end) Thread.sleep(100)
        assertTrue(server.table("call_push_tokens").any { it["token"] == "fcm-token-0123456789" })
    }

    @Test
    fun callMediaAnswersAnOfferOnlyOnceConnectedAndKeepsTheRelayChoice() = runBlocking {
        val media = WebRtcCallManager(app)
        // Before connect there is no peer connection, so answering fails with the message no_pc.
        assertEquals("no_pc", runCatching { media.answerOffer("v=0") }.exceptionOrNull()!!.message)
        // connect with RelayPolicy.Relay builds the peer connection with its ICE transport type
        // RELAY; only then does answering an offer yield an ANSWER description.
        media.connect(CallType.Voice, listOf(RelayServer("turn:127.0.0.1:3478", "u", "p")), RelayPolicy.Relay)
        assertEquals(PeerConnection.IceTransportsType.RELAY, media.peerConnection!!.configuration.iceTransportsType)
        assertEquals(SessionDescription.Type.ANSWER, media.answerOffer("v=0").type)
    }

    @Test
    fun dismissingTheIncomingCallCancelsItsNotification() {
        // A notification is posted under the incoming-call id; the receiver cancels it and none
        // remains.
        manager.notify(51730, Notification())
        IncomingCallDismissReceiver().onReceive(app, Intent())
        assertNull(notifications.getNotification(51730))
        assertEquals(0, notifications.size())
    }
}
