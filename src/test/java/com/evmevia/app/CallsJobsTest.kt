/*
 * Runs the app's chat, notification, settings and call flows as a user meets them, by launching
 * MainActivity or CallActivity under Robolectric and driving their Compose UI through ComposeHost
 * by test tag and visible text, while the test backend's tables are seeded and read directly. Each
 * test starts signed out, creates users with user, seeds rows, signs in, and then waits with
 * waitFor, which idles the main looper between checks. Call tests often pair a real call screen
 * with a caller-side CallController built in ringMe, whose push is handed to RindMessagingService
 * to open the screen. Server tables are read and written under synchronized(server).
 */
package com.evmevia.app

import backend.BackendServer
import com.evmevia.app.feature.call.CallService
import com.google.firebase.messaging.RemoteMessage
import com.evmevia.app.core.push.RindMessagingService
import org.robolectric.shadows.ShadowToast
import com.evmevia.app.feature.call.CallActivity
import android.content.Intent
import android.Manifest
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.evmevia.app.feature.call.CallApi
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AppSettings
import unnamed.CallAction
import unnamed.CallController
import unnamed.CallEndReason
import unnamed.CallState
import unnamed.CallType
import unnamed.SignalingClient
import unnamed.WebRtcCallManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeHost
import unnamed.SupabaseClientProvider
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime

/** The chat and call jobs as a user reaches them from the app's start (...). */
@RunWith(RobolectricTestRunner::class)
class CallsJobsTest {
    private val server: BackendServer = TestBackend.server()
    private val auth get() = SupabaseClientProvider.client()!!.auth
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Set in init, before any client is built, so the call relay resolves to the test server.
        System.setProperty("evmevia.call-relay.url", server.url())
    }

    @Before
    fun signedOut() = runBlocking { auth.clearSession() }

    private fun user(email: String, name: String): String {
        val id = server.createUser(email, "secret-123")
        // createUser makes the profile row, so first finds it; the username is set under the
        // server lock, so screens show the given name instead of a default.
        synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = name }
        return id
    }

    private fun signIn(email: String) = runBlocking { auth.signInWith(Email) { this.email = email; password = "secret-123" } }

    /**
     * Up to 200 rounds of 100 ms, about 20 s. Each round first idles the main looper so posted UI
     * and coroutine work runs; a check that throws counts as false, so it may read nodes or rows
     * not there yet.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (runCatching(check).getOrDefault(false)) return true
            Thread.sleep(100)
        }
        return false
    }

    private fun directChat(id: String, vararg users: String) {
        // One conversations row of type direct and one participant row per user; the Messages list
        // tags its entry conv_ plus the id.
        server.insert("conversations", mapOf("id" to id, "type" to "direct"))
        for (u in users) server.insert("conversation_participants", mapOf("conversation_id" to id, "user_id" to u))
    }

    private lateinit var activity: MainActivity

    /** Starts the app, goes to the Messages tab and taps [tag] there (a conversation or the notifications); the host's current screen. */
    private fun openFromMessages(tag: String): () -> ComposeHost {
        // setup runs the activity through create, start and resume; it is kept in the activity
        // field for tests that read its permission requests or display density.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The host is looked up on each call, because the current screen changes as the test
        // navigates.
        val host = { ComposeHost.current(activity)!! }
        // screen_map shows once the start screen is up; only then is the Messages tab tapped.
        assertTrue(waitFor { "screen_map" in host().tags() })
        host().click("nav_messages")
        assertTrue(waitFor { tag in host().tags() })
        host().click(tag)
        return host
    }

    @Test
    fun openingAConversationShowsItsMessagesMarksItReadAndSendsText() {
        val peer = user("chat-peer@example.org", "pia")
        val me = user("chat-me@example.org", "max")
        directChat("conv-e2", me, peer)
        server.insert("messages", mapOf("id" to "m-1", "conversation_id" to "conv-e2", "sender_id" to peer, "content" to "first", "created_at" to "2026-12-01T10:00:00Z"))
        server.insert("messages", mapOf("id" to "m-2", "conversation_id" to "conv-e2", "sender_id" to peer, "content" to "second", "created_at" to "2026-12-01T10:01:00Z"))
        // Sign-in comes after the rows are seeded, so the chat's first load already has both
        // messages.
        signIn("chat-me@example.org")
        val host = openFromMessages("conv_conv-e2")
        assertTrue(waitFor { host().texts().containsAll(listOf("first", "second")) })
        // The header: the peer's avatar and name, from the conversation the chat-open loader fetched.
        assertTrue(waitFor { "chat_title" in host().tags() && "pia" in host().texts() })
        // Opening the chat marks it read by setting last_read_at on my participant row.
        assertTrue(waitFor { synchronized(server) { server.table("conversation_participants").first { it["user_id"] == me }["last_read_at"] } != null })
        // Typing alone shows the text in the field; the tap on Send then writes the row.
        host().type("chat_input", "hello pia")
        assertTrue(waitFor { "hello pia" in host().texts() })
        host().click("chat_send")
        val sent = { synchronized(server) { server.table("messages").firstOrNull { it["content"] == "hello pia" } } }
        assertTrue(waitFor { sent() != null })
        // Sender and conversation come from the session and the open chat, not from the typed
        // text.
        assertTrue(sent()!!["sender_id"] == me && sent()!!["conversation_id"] == "conv-e2")
        // The list reloads with the new message.
        assertTrue(waitFor { "msg_" + sent()!!["id"] in host().tags() })
    }

    @Test
    fun aLongPressRecallsOnesOwnVoiceMessageWithinTheWindowOnly() {
        val peer = user("recall-peer@example.org", "rea")
        val me = user("recall-me@example.org", "rob")
        directChat("conv-f5", me, peer)
        val now = java.time.Instant.now()
        // v-new is created now, inside the recall window; v-old a day earlier (86,400 s), well
        // outside it.
        server.insert("messages", mapOf("id" to "v-new", "conversation_id" to "conv-f5", "sender_id" to me, "kind" to "voice", "voice_path" to "conv-f5/a.m4a", "created_at" to now.toString()))
        server.insert("messages", mapOf("id" to "v-old", "conversation_id" to "conv-f5", "sender_id" to me, "kind" to "voice", "voice_path" to "conv-f5/b.m4a", "created_at" to now.minusSeconds(86_400).toString()))
        signIn("recall-me@example.org")
        val host = openFromMessages("conv_conv-f5")
        assertTrue(waitFor { "msg_v-new" in host().tags() })
        // A long press on my own voice message offers Recall.
        host().longClick("msg_v-new")
        host().click("chat_recall")
        assertTrue(waitFor { "You recalled a message" in host().texts() })
        // Recalling sets recalled_at on the row instead of deleting it, and the chat shows a
        // recalled notice in its place.
        assertNotNull(synchronized(server) { server.table("messages").first { it["id"] == "v-new" }["recalled_at"] })
        host().longClick("msg_v-old")
        host().click("chat_recall")
        // The old message is past the window, so the same action is refused with this text and
        // nothing is written.
        assertTrue(waitFor { "Messages can only be recalled within 2 minutes." in host().texts() })
    }

    @Test
    fun anAcceptedCallConnectsBothSidesOnceOfferAndAnswerAreExchangedAndEndsOnHangUp() = runBlocking {
        val caller = user("g4-a@example.org", "ana")
        val callee = user("g4-b@example.org", "ben")
        val base = AppSettings.base("https://call-relay.example")
        // The call exists at the relay before either controller starts, so both controllers work
        // on the same call id.
        val id = CallApi(base, tokenSource = { server.accessToken(caller) }).startCall(callee, CallType.Voice).callId
        val scope = CoroutineScope(Dispatchers.Default)
        val callerMedia = WebRtcCallManager(app)
        val calleeMedia = WebRtcCallManager(app)
        fun controller(me: String, media: WebRtcCallManager) = CallController(scope, CallApi(base), SignalingClient(base) { server.accessToken(me) }, media) { false }
        // The id is set before StartOutgoing so the caller's controller is bound to the call
        // already started; startWatchers is called on this side only.
        val dialled = controller(caller, callerMedia).apply { signaling.callId = id; isCaller = true; applyAction(CallAction.StartOutgoing(callee, CallType.Voice)); startWatchers() }
        // The callee's controller joins by caller, kind and id, as a ringing screen would.
        val ringing = controller(callee, calleeMedia).apply { startIncomingCall(caller, CallType.Voice, id) }
        // The callee answers once its join has fetched the call (as a user sees it ringing first).
        withTimeout(10_000) { while (ringing.signaling.callId == null) kotlinx.coroutines.delay(50) }
        // startNegotiation is the callee's accept; it runs only after the loop above has seen the
        // join set the call id.
        ringing.startNegotiation()
        withTimeout(15_000) {
            // Each side is awaited until it either connects or ends, so an ended call fails the
            // assertion instead of hanging until the timeout.
            assertTrue(ringing.state.first { it is CallState.Connected || it is CallState.Ended } is CallState.Connected)
            assertTrue(dialled.state.first { it is CallState.Connected || it is CallState.Ended } is CallState.Connected)
        }
        // A candidate the caller's side gathers reaches the callee's connection.
        callerMedia.peerObserver.onIceCandidate(org.webrtc.IceCandidate("0", 0, "candidate:1 1 udp 1 caller.invalid 9 typ host"))
        withTimeout(10_000) { while (calleeMedia.peerConnection!!.remoteCandidates.none { it.sdp.contains("caller.invalid") }) kotlinx.coroutines.delay(50) }
        // The caller cancelling a connected call ends the callee's side as HungUp.
        dialled.cancelCall()
        withTimeout(10_000) { assertEquals(CallEndReason.HungUp, (ringing.state.first { it is CallState.Ended } as CallState.Ended).reason) }
        scope.cancel()
    }

    @Test
    fun aDirectChatShowsTheCallsWithThePeerAndATapOnOneCallsBack() {
        val peer = user("g8-peer@example.org", "gia")
        val me = user("g8-me@example.org", "gus")
        directChat("conv-g8", me, peer)
        server.insert("messages", mapOf("id" to "g8-m", "conversation_id" to "conv-g8", "sender_id" to peer, "content" to "call me", "created_at" to "2026-12-01T10:00:00Z"))
        // The one missed call is newer than any rejected one below.
        server.insert("call_logs", mapOf("id" to "g8-c", "caller_id" to peer, "callee_id" to me, "kind" to "video", "status" to "missed", "created_at" to "2026-12-01T10:05:00Z"))
        // Fifty older calls in the same direction: the newest one is still listed.
        for (day in 1..50) server.insert("call_logs", mapOf("id" to "g8-old-$day", "caller_id" to peer, "callee_id" to me, "kind" to "video", "status" to "rejected",
            "created_at" to java.time.Instant.parse("2026-10-01T10:00:00Z").plusSeconds(3600L * day).toString()))
        signIn("g8-me@example.org")
        val host = openFromMessages("conv_conv-g8")
        // The chat shows call records among its messages, here as Missed call.
        assertTrue(waitFor { host().texts().containsAll(listOf("call me", "Missed call")) })
        // A tap on the call record calls back: it starts CallActivity for the peer with the
        // record's kind, video.
        host().click("chat_call_record")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.evmevia.app.feature.call.CallActivity", intent.component!!.className)
        assertEquals(peer, intent.getStringExtra("peer_id"))
        assertEquals("Video", intent.getStringExtra("media"))
        val (_, screen) = callScreen(intent)
        // Opening that intent places a new call: one call_logs row with the peer as callee
        // appears, since every seeded row has me as callee.
        assertTrue(waitFor { screen().texts().containsAll(listOf("gia", "Calling…")) && server.table("call_logs").count { it["callee_id"] == peer } == 1 })
    }

    @Test
    fun aTapOnSomeoneElsesVoiceMessagePlaysItAndMarksItHeard() {
        val peer = user("f4-peer@example.org", "fay")
        val me = user("f4-me@example.org", "fin")
        directChat("conv-f4", me, peer)
        server.insert("messages", mapOf("id" to "f4-v", "conversation_id" to "conv-f4", "sender_id" to peer, "kind" to "voice", "voice_path" to "conv-f4/v.m4a",
            "voice_duration_ms" to 5000, "created_at" to "2026-12-01T10:00:00Z"))
        signIn("f4-me@example.org")
        // The player gets the signed URL the repository caches; the shadow player is told how long that clip is.
        val url = runBlocking { SupabaseVoiceRepository.fetchVoiceUrl("f4-v") }
        // The shadow player is told this URL's clip lasts 5000 ms with no preparation delay, which
        // the chat shows as 0:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(5000, 0))
        val host = openFromMessages("conv_conv-f4")
        // The play label is ▶ with the duration; after the tap the same label turns ■ while the
        // clip plays.
        assertTrue(waitFor { "▶ 0:05" in host().texts() })
        host().click("voice_f4-v")
        assertTrue(waitFor { "■ 0:05" in host().texts() })
        // Playing someone else's voice sets voice_heard_at on its row.
        assertTrue(waitFor { synchronized(server) { server.table("messages").first { it["id"] == "f4-v" }["voice_heard_at"] } != null })
    }

    @Test
    fun theVoiceButtonRecordsOnceTheMicMayBeUsedAndSendsTheRecording() {
        val peer = user("f1-peer@example.org", "flo")
        val me = user("f1-me@example.org", "fred")
        directChat("conv-f1", me, peer)
        // Voice goes to a chat the peer has replied in (the voice gate).
        server.insert("messages", mapOf("id" to "f1-m", "conversation_id" to "conv-f1", "sender_id" to peer, "content" to "hi", "created_at" to "2026-12-01T10:00:00Z"))
        signIn("f1-me@example.org")
        val host = openFromMessages("conv_conv-f1")
        assertTrue(waitFor { "chat_mic" in host().tags() })
        // Not yet asked: the explanation, no recording; its OK asks the system for the microphone.
        host().click("chat_mic")
        assertTrue(waitFor { "The microphone is needed to record voice messages." in host().texts() && "Voice" in host().texts() })
        host().click("chat_mic_allow")
        // OK asks the system for RECORD_AUDIO, stores in the rind_mic preferences that it has
        // asked, and closes the dialog.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains("android.permission.RECORD_AUDIO"))
        assertTrue(app.getSharedPreferences("rind_mic", 0).getBoolean("asked", false))
        assertTrue("chat_mic_allow" !in host().tags())
        // With the permission granted, the first tap records and shows Send voice; the second tap
        // stops and sends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO")
        host().click("chat_mic")
        assertTrue(waitFor { "Send voice" in host().texts() })
        host().click("chat_mic")
        val sent = { synchronized(server) { server.table("messages").firstOrNull { it["conversation_id"] == "conv-f1" && it["kind"] == "voice" } } }
        assertTrue(waitFor { sent() != null })
        assertEquals(me, sent()!!["sender_id"])
        // The sent voice shows under the tag voice_ plus its row id.
        assertTrue(waitFor { "voice_" + sent()!!["id"] in host().tags() })
    }

    @Test
    fun theNotificationsListShowsWhoDidWhatAndMarksAllRead() {
        val peer = user("e8-peer@example.org", "eve")
        val me = user("e8-me@example.org", "eli")
        server.insert("notifications", mapOf("id" to "n-1", "user_id" to me, "type" to "comment", "actor_id" to peer, "created_at" to "2026-12-01T10:00:00Z"))
        server.insert("notifications", mapOf("id" to "n-3", "user_id" to me, "type" to "friend_request", "actor_id" to peer, "created_at" to "2026-12-01T10:00:00Z"))
        // n-2 is addressed to the peer, not to me, so it is neither listed nor marked read.
        server.insert("notifications", mapOf("id" to "n-2", "user_id" to peer, "type" to "like", "actor_id" to me, "created_at" to "2026-12-01T10:00:00Z"))
        signIn("e8-me@example.org")
        val host = openFromMessages("open_notifications")
        // Each label combines the actor's username with a sentence for the type: comment and
        // friend_request each have their own.
        assertTrue(waitFor { "eve commented on your post" in host().texts() && "eve wants to be your friend" in host().texts() })
        assertTrue("notice_n-2" !in host().tags())
        val read = { id: String -> synchronized(server) { server.table("notifications").first { it["id"] == id }["read_at"] } }
        // Opening the list marks my notices read, setting read_at on each; the peer's row keeps
        // null.
        assertTrue(waitFor { read("n-1") != null })
        assertEquals(null, read("n-2"))
    }

    @Test
    fun aLongPressOnSomeoneElsesMessageReportsIt() {
        val peer = user("l4-peer@example.org", "lou")
        val me = user("l4-me@example.org", "lia")
        directChat("conv-l4", me, peer)
        server.insert("messages", mapOf("id" to "l4-m", "conversation_id" to "conv-l4", "sender_id" to peer, "content" to "rude", "created_at" to "2026-12-01T10:00:00Z"))
        signIn("l4-me@example.org")
        val host = openFromMessages("conv_conv-l4")
        assertTrue(waitFor { "msg_l4-m" in host().tags() })
        host().longClick("msg_l4-m")
        // Someone else's text message: Report, no Recall.
        assertTrue(waitFor { "chat_report" in host().tags() } && "chat_recall" !in host().tags())
        host().click("chat_report")
        host().type("report_details", "insult")
        host().click("report_send")
        assertTrue(waitFor { "Thanks, your report was sent." in host().texts() && "report_send" !in host().tags() })
        // The report row records the target kind message and the typed details, for the message
        // id.
        assertEquals(listOf("message", "insult"), synchronized(server) { server.table("reports").single { it["target_id"] == "l4-m" } }.let { listOf(it["target_type"], it["details"]) })
    }

    @Test
    fun aSwipedNotificationIsDismissedAndATapOnOneOpensItsPostOrItsActor() {
        val me = user("e9-me@example.org", "e9me")
        val peer = user("e9-peer@example.org", "fay")
        server.insert("posts", mapOf("id" to "post-e10", "user_id" to me, "content" to "my walk", "created_at" to "2026-12-01T09:00:00Z"))
        server.insert("notifications", mapOf("id" to "n-9", "user_id" to me, "type" to "follow", "actor_id" to peer, "created_at" to "2026-12-01T10:00:00Z"))
        server.insert("notifications", mapOf("id" to "n-10", "user_id" to me, "type" to "like", "actor_id" to peer, "post_id" to "post-e10", "created_at" to "2026-12-01T11:00:00Z"))
        val follower = user("e10-follower@example.org", "gil")
        // n-11 is older than n-9 and n-10 and carries no post_id.
        server.insert("notifications", mapOf("id" to "n-11", "user_id" to me, "type" to "follow", "actor_id" to follower, "created_at" to "2026-12-01T09:00:00Z"))
        signIn("e9-me@example.org")
        val host = openFromMessages("open_notifications")
        assertTrue(waitFor { "fay started following you" in host().texts() })
        // A leftward swipe of 600 dismisses the notice: dismissed_at is set and it leaves the
        // list, while the other notices keep null.
        host().swipe("notice_n-9", -600f)
        val dismissed = { synchronized(server) { server.table("notifications").first { it["id"] == "n-9" }["dismissed_at"] } }
        assertTrue(waitFor { dismissed() != null && "notice_n-9" !in host().tags() })
        assertEquals(null, synchronized(server) { server.table("notifications").first { it["id"] == "n-10" }["dismissed_at"] })
        // A notice with a post opens that post's page, which shows its content.
        host().click("notice_n-10")
        assertTrue(waitFor { "post_back" in host().tags() && "my walk" in host().texts() })
        // A notice without a post opens its actor's page (the Me tab, as a follow push does).
        host().click("post_back")
        host().click("notice_n-11")
        assertTrue(waitFor { "screen_me" in host().tags() && "profile_mine" in host().tags() && "gil" in host().texts() })
    }

    @Test
    fun aPickedVideoIsRefusedWhenItIsTooLongTooShortOrUnreadable() {
        // The file only has to exist; its duration comes solely from the shadowed metadata
        // retriever.
        val uri = android.net.Uri.fromFile(java.io.File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) })
        fun check(durationMs: String?): Any? {
            // reset clears what an earlier check registered, so a null duration really leaves no
            // metadata.
            org.robolectric.shadows.ShadowMediaMetadataRetriever.reset()
            if (durationMs != null) org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(app, uri), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs)
            // invokeSuspend is called directly, not in a coroutine; its result is cast to
            // ConversationPair and the second value, a ClipValidation or null, is what the check
            // returns.
            return (unnamed.TaskContinuation(unnamed.LoadRequest(app), uri, null, 3.toByte()).invokeSuspend(Unit) as unnamed.ConversationPair).second
        }
        // 30,600 ms is refused as too long while 30,000 passes, 400 ms is too short, and no
        // duration at all is Unreadable.
        assertEquals(unnamed.ClipValidation.TooLong, check("30600"))
        assertEquals(unnamed.ClipValidation.TooShort, check("400"))
        assertEquals(unnamed.ClipValidation.Unreadable, check(null))
        assertEquals(null, check("30000"))
    }

    /** Opens the call screen with [extras] as the intent that starts it, the microphone and camera granted. */
    private fun callScreen(intent: Intent): Pair<CallActivity, () -> ComposeHost> {
        // Both permissions are granted before the activity is created, so the screen starts
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // setClass points the intent at CallActivity, since the intents passed in may carry no
        // component or one the app set.
        val activity = Robolectric.buildActivity(CallActivity::class.java, intent.setClass(app, CallActivity::class.java)).setup().get()
        return activity to { ComposeHost.current(activity)!! }
    }

    /**
     * Only string extras, with no component; callScreen completes it.
     */
    private fun callIntent(vararg extras: Pair<String, String>) = Intent().apply { extras.forEach { (k, v) -> putExtra(k, v) } }

    @Test
    fun theCallScreenPlacesTheCallAndHangingUpCancelsItWithItsToast() {
        val peer = user("g3-peer@example.org", "pia")
        user("g3-me@example.org", "max")
        signIn("g3-me@example.org")
        // A VIEW intent for a profile link opens the peer's profile in MainActivity.
        val profile = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://socialapp.example/u/$peer"))).setup().get())!!
        assertTrue(waitFor { "profile_call" in profile.tags() })
        profile.click("profile_call")
        // The first call asks for the microphone (requestCallPermissions); the grant places it.
        val activity = Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity.setClass(app, CallActivity::class.java)).setup().get()
        val host = { ComposeHost.current(activity)!! }
        // The request is awaited because the screen asks only after it starts.
        assertTrue(waitFor { shadowOf(activity).lastRequestedPermission != null })
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), ask.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // intArrayOf(0) is PERMISSION_GRANTED; delivering the result is what places the call.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(0))
        // Placing the call creates a call_logs row with the peer as callee, and the screen shows
        // the peer's name and Calling….
        assertTrue(waitFor { host().texts().containsAll(listOf("pia", "Calling…")) && server.table("call_logs").any { it["callee_id"] == peer } })
        host().click("call_hangup")
        // The host's texts are read each round, then the latest toast is compared; hanging up
        // before an answer says Call cancelled and finishes the activity.
        assertTrue(waitFor { host().texts(); ShadowToast.getTextOfLatestToast() == "Call cancelled" })
        assertTrue(activity.isFinishing)
    }

    /** [caller] calls the signed-in [me] through the relay (its own controller); answers the caller's side and the push that reached [me]. */
    private fun ringMe(caller: String, me: String, scope: CoroutineScope, media: CallType = CallType.Voice): Pair<CallController, Map<String, String>> = runBlocking {
        val base = AppSettings.base("https://call-relay.example")
        // Starting the call as the caller also records a push for me in the server's pushes table.
        val id = CallApi(base, tokenSource = { server.accessToken(caller) }).startCall(me, media).callId
        val dialled = CallController(scope, CallApi(base), SignalingClient(base) { server.accessToken(caller) }, WebRtcCallManager(app)) { false }
        // The call id is set before StartOutgoing, so the caller's controller is bound to the call
        // already started; startWatchers makes it follow what the callee does.
        dialled.apply { signaling.callId = id; isCaller = true; applyAction(CallAction.StartOutgoing(me, media)); startWatchers() }
        @Suppress("UNCHECKED_CAST")
        val push = synchronized(server) { server.table("pushes").last { it["user_id"] == me }["data"] as Map<String, Any?> }
        // Values become strings because RemoteMessage data is a string map.
        dialled to push.mapValues { it.value.toString() }
    }

    /** A push as FCM hands it to the app's messaging service. */
    private fun receive(push: Map<String, String>) = Robolectric.buildService(RindMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("app").setSentTime(System.currentTimeMillis()).setData(push).build())

    /**
     * The incoming-call notification is looked up under the same fixed id that the push tests use.
     */
    private fun incomingCallNotification() = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(51730)

    /** The call screen the push of an incoming call opens: its notification's full-screen intent. */
    private fun screenFromPush(push: Map<String, String>): Pair<CallActivity, () -> ComposeHost> {
        // An earlier test's call (the flags are the process's, kept across tests here) may still be in progress.
        unnamed.LazyFactory.busy = false
        receive(push)
        // The screen opened is the one the notification's full-screen intent would start, with
        // microphone and camera granted.
        return callScreen(shadowOf(incomingCallNotification().fullScreenIntent).savedIntent)
    }

    @Test
    fun anIncomingCallPushShowsTheCallerAndAcceptConnectsBothSidesWhoseControlsAndHangUpActOnTheCall() {
        val caller = user("g1-a@example.org", "ana")
        val me = user("g1-b@example.org", "ben")
        signIn("g1-b@example.org")
        val scope = CoroutineScope(Dispatchers.Default)
        val (dialled, push) = ringMe(caller, me, scope)
        val (activity, host) = screenFromPush(push)
        // The screen shows the caller's username and the kind of call.
        assertTrue(waitFor { host().texts().containsAll(listOf("ana", "Incoming voice call")) })
        host().click("call_accept")
        // Accept connects both sides: the call timer shows on the screen and the caller's
        // controller reaches Connected.
        assertTrue(waitFor { "call_timer" in host().tags() && dialled.state.value is CallState.Connected })
        // The toggles act on the call; the ongoing-call notification's service runs for it.
        host().click("call_mute")
        host().click("call_speaker")
        // The taps reach the controller: its muted flow and speakerOn field both turn true.
        assertTrue(waitFor { activity.callController.muted.value && activity.callController.speakerOn })
        // A second caller's push during the call is dropped: no call screen, no incoming-call notification.
        shadowOf(app).clearNextStartedActivities()
        // A push for a fresh call id from a third user arrives while a call is connected.
        receive(push + mapOf("call_id" to java.util.UUID.randomUUID().toString(), "from" to user("g1-c@example.org", "cid"), "name" to "cid"))
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // The incoming-call notification, if any, is not titled with the third user's name.
        assertTrue(incomingCallNotification()?.extras?.getString(android.app.Notification.EXTRA_TITLE) != "cid")
        // The connected call started CallService, the ongoing-call service, with the caller's
        // name.
        val service = shadowOf(app).nextStartedService
        assertEquals("com.evmevia.app.feature.call.CallService", service.component!!.className)
        assertEquals("ana", service.getStringExtra("name"))
        host().click("call_hangup")
        // Hanging up on my side ends the caller's side as HungUp, and my screen's toast starts
        // with Call ended.
        assertTrue(waitFor { (dialled.state.value as? CallState.Ended)?.reason == CallEndReason.HungUp })
        assertTrue(waitFor { host().texts(); ShadowToast.getTextOfLatestToast()?.startsWith("Call ended") == true })
        scope.cancel()
    }

    /** An accepted video call shows my camera in its preview box. */
    @Test
    fun anAcceptedVideoCallShowsTheCameraInItsPreview() {
        val caller = user("g1v-a@example.org", "ana")
        val me = user("g1v-b@example.org", "ben")
        signIn("g1v-b@example.org")
        // A camera is registered with the shadow camera manager so the video call can capture from
        // it.
        shadowOf(app.getSystemService(android.hardware.camera2.CameraManager::class.java))
            .addCamera("0", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics())
        val scope = CoroutineScope(Dispatchers.Default)
        val (_, push) = ringMe(caller, me, scope, CallType.Video)
        val (activity, host) = screenFromPush(push)
        assertTrue(waitFor { "call_accept" in host().tags() })
        host().click("call_accept")
        // The local video track has a SurfaceViewRenderer among its sinks once accepted; orEmpty
        // covers a track not yet made.
        assertTrue(waitFor { host().tags(); activity.callController.webRtc.videoTrack?.sinks().orEmpty().any { it is org.webrtc.SurfaceViewRenderer } })
        scope.cancel()
    }

    @Test
    fun declineOnTheIncomingCallScreenEndsTheCallerSideAsDeclined() {
        val caller = user("g1d-a@example.org", "ana")
        val me = user("g1d-b@example.org", "ben")
        signIn("g1d-b@example.org")
        val scope = CoroutineScope(Dispatchers.Default)
        val (dialled, push) = ringMe(caller, me, scope)
        // A call created over 30 s ago is left by the poll to the push, which alone presents it.
        synchronized(server) { server.table("call_logs").first { it["id"] == push["call_id"] }["created_at"] = java.time.Instant.now().minusSeconds(60).toString() }
        val (activity, host) = screenFromPush(push)
        assertTrue(waitFor { "call_decline" in host().tags() })
        host().click("call_decline")
        // Decline ends the caller's side as Declined, shows Call declined and finishes the screen.
        assertTrue(waitFor { (dialled.state.value as? CallState.Ended)?.reason == CallEndReason.Declined })
        assertTrue(waitFor { host().texts(); ShadowToast.getTextOfLatestToast() == "Call declined" })
        assertTrue(activity.isFinishing)
        // The pushed call's incoming-call notification goes once the call no longer rings.
        assertTrue(waitFor { incomingCallNotification() == null })
        scope.cancel()
    }

    @Test
    fun aPolledCallOpensTheScreenByItsIdAndAcceptJoinsIt() {
        val caller = user("g2-a@example.org", "ana")
        val me = user("g2-b@example.org", "ben")
        signIn("g2-b@example.org")
        val scope = CoroutineScope(Dispatchers.Default)
        val (dialled, push) = ringMe(caller, me, scope)
        // The screen is opened from an intent with the call id, peer and media, as a poll would,
        // without any push or notification.
        val (_, host) = callScreen(callIntent("call_id" to push.getValue("call_id"), "peer_id" to caller, "peer_name" to "ana", "media" to "Voice"))
        assertTrue(waitFor { host().texts().containsAll(listOf("ana", "Incoming voice call")) })
        host().click("call_accept")
        // Accept joins that call by its id, so both the screen and the caller's controller
        // connect.
        assertTrue(waitFor { "call_timer" in host().tags() && dialled.state.value is CallState.Connected })
        scope.cancel()
    }

    @Test
    fun theCallMenuBlocksThePeerAndEndsTheCallOrSendsAReport() {
        val peer = user("g7-peer@example.org", "pia")
        val me = user("g7-me@example.org", "max")
        signIn("g7-me@example.org")
        // An intent with a peer but no call id: the screen places a new call, seen as the peer's
        // call_logs row.
        val (_, host) = callScreen(callIntent("peer_id" to peer, "peer_name" to "pia", "media" to "Voice"))
        assertTrue(waitFor { "call_more" in host().tags() && server.table("call_logs").any { it["callee_id"] == peer } })
        host().click("call_more")
        assertTrue(waitFor { "call_report" in host().tags() })
        host().click("call_report")
        assertTrue(waitFor { "call_report_send" in host().tags() })
        host().click("call_report_send")
        // Report writes a row with me as reporter and the peer as target.
        assertTrue(waitFor { server.table("reports").any { it["reporter_id"] == me && it["target_id"] == peer } })
        host().click("call_more")
        assertTrue(waitFor { "call_block" in host().tags() })
        host().click("call_block")
        assertTrue(waitFor { "call_block_confirm" in host().tags() })
        host().click("call_block_confirm")
        // Blocking writes a blocks row for the peer and ends the placed call, which shows Call
        // cancelled.
        assertTrue(waitFor { server.table("blocks").any { it["blocked_id"] == peer } })
        assertTrue(waitFor { host().texts(); ShadowToast.getTextOfLatestToast() == "Call cancelled" })
    }

    @Test
    fun theOngoingCallNotificationOfAPlacedCallHasAHangUpThatEndsIt() {
        val peer = user("g5-peer@example.org", "pia")
        user("g5-me@example.org", "max")
        signIn("g5-me@example.org")
        val (activity, host) = callScreen(callIntent("peer_id" to peer, "peer_name" to "pia", "media" to "Voice"))
        assertTrue(waitFor { "Calling…" in host().texts() })
        // The service the call screen started is built from that intent and started, so its
        // foreground notification can be read.
        val service = Robolectric.buildService(CallService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        val posted = shadowOf(service).lastForegroundNotification
        // The foreground notification's call person is the peer, named from the intent.
        assertEquals("pia", posted.extras.getParcelable<android.app.Person>(android.app.Notification.EXTRA_CALL_PERSON)?.name)
        // The HANGUP action's pending intent is delivered to the activity as a new intent, as a
        // tap on it would be.
        val hangUp = posted.actions.map { shadowOf(it.actionIntent).savedIntent }.first { it.action == "com.evmevia.app.call.HANGUP" }
        activity.onNewIntent(hangUp)
        assertTrue(waitFor { host().texts(); ShadowToast.getTextOfLatestToast() == "Call cancelled" })
    }

    /** The Me tab's Settings page. */
    private fun settings(): ComposeHost {
        // Each call builds a fresh MainActivity and goes to the Me tab, then Settings; it returns
        // once the calls section shows.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = ComposeHost.current(activity)!!
        assertTrue(waitFor { "nav_me" in host.tags() })
        host.click("nav_me")
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "settings_calls" in host.tags() })
        return host
    }

    @Test
    fun settingsTurnOffIncomingCallsSoAPushNoLongerRingsAndTurnOnAlwaysRelay() {
        val caller = user("g10-a@example.org", "ada")
        val me = user("g10-b@example.org", "bo")
        signIn("g10-b@example.org")
        val host = settings()
        // The switch is waited on until enabled, since it cannot be used before its current value
        // has loaded.
        assertTrue(waitFor { host.enabled("settings_allow_incoming") })
        host.click("settings_allow_incoming")
        // The incoming-calls switch is kept on the phone, in the rind_call_guard preferences under
        // allow_incoming, which reads true when unset.
        assertTrue(waitFor { !app.getSharedPreferences("rind_call_guard", 0).getBoolean("allow_incoming", true) })
        assertTrue(waitFor { host.enabled("settings_always_relay") })
        host.click("settings_always_relay")
        // The always-relay switch writes the RelayPreference store.
        assertTrue(waitFor { runBlocking { unnamed.RelayPreference(app).isRelayAlways() } })
        val scope = CoroutineScope(Dispatchers.Default)
        val (_, push) = ringMe(caller, me, scope)
        // With incoming calls off, a fresh call push opens no screen and posts no incoming-call
        // notification.
        receive(push)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(null, incomingCallNotification())
        scope.cancel()
    }

    @Test
    fun theSettingsCallsSwitchTurnsMyCallsOffOnTheServer() {
        val me = user("g11@example.org", "cy")
        signIn("g11@example.org")
        val host = settings()
        // The switch is enabled once get_calls_enabled has answered.
        assertTrue(waitFor { host.enabled("settings_calls") })
        host.click("settings_calls")
        // Turning the calls switch off writes calls_enabled false into my user_flags row on the
        // server.
        assertTrue(waitFor { synchronized(server) { server.table("user_flags").any { it["user_id"] == me && it["calls_enabled"] == false } } })
    }

    /** A notification of a decision on my interest tags says which tag and what was decided. */
    @Test
    fun anInterestDecisionNotificationNamesTheTagAndTheDecision() {
        val me = user("k5-me@example.org", "k5me")
        server.insert("interest_decisions", mapOf("id" to 7005, "user_id" to me, "tag" to "poker", "kind" to "rejected", "created_at" to "2026-12-01T09:00:00Z"))
        // The notice points at the decision by interest_decision_id; its label names the tag and
        // words the rejection as not approved.
        server.insert("notifications", mapOf("id" to "n-k5", "user_id" to me, "type" to "interest_rejected", "interest_decision_id" to 7005, "created_at" to "2026-12-01T10:00:00Z"))
        signIn("k5-me@example.org")
        val host = openFromMessages("open_notifications")
        // The message argument prints the current texts if the wait fails.
        assertTrue(host().texts().toString(), waitFor { "Interest \"poker\" was not approved." in host().texts() })
    }

    /** An interest decision opened from its notification (DispatchingLambda kind 16) is appealed with a reason; one appealed meanwhile says so. */
    @Test
    fun anInterestDecisionOpenedFromItsNotificationIsAppealedOnce() {
        val me = user("k6-me@example.org", "k6me")
        for ((id, tag) in listOf(7006 to "chess", 7007 to "poker")) {
            // Both decisions are rejected and appealable, and created now so they are recent.
            server.insert("interest_decisions", mapOf("id" to id, "user_id" to me, "tag" to tag, "kind" to "rejected", "appealable" to true, "created_at" to java.time.Instant.now().toString()))
            server.insert("notifications", mapOf("id" to "n-$id", "user_id" to me, "type" to "interest_rejected", "interest_decision_id" to id, "created_at" to "2026-12-01T10:00:00Z"))
        }
        signIn("k6-me@example.org")
        val host = openFromMessages("open_notifications")
        fun open(tag: String) {
            assertTrue(waitFor { "Interest \"$tag\" was not approved." in host().texts() })
            // The notice has no tag to click, so it is clicked by its text.
            host().click("Interest \"$tag\" was not approved.")
            // Opening the decision lands on the Me tab with the reason form.
            assertTrue(waitFor { "screen_me" in host().tags() && "Tell us why this decision should change" in host().texts() })
        }
        // Types the reason, then taps Appeal.
        fun appeal(reason: String) = host().type("decision_reason", reason).also { host().click("decision_appeal") }
        open("chess")
        appeal("It is a board game")
        assertTrue(waitFor { "Appeal sent" in host().texts() && "decision_reason" !in host().tags() })
        val row = synchronized(server) { server.table("interest_decisions").first { it["id"] == 7006 } }
        // The appeal stores status pending and the typed reason on the decision row.
        assertEquals("pending" to "It is a board game", row["appeal_status"] to row["appeal_reason"])
        host().click("decision_back")
        host().click("nav_messages")
        host().click("open_notifications")
        open("poker")
        // The poker decision is changed on the server after its form is open, so the appeal hits a
        // decision that already has an appeal status.
        synchronized(server) { server.table("interest_decisions").first { it["id"] == 7007 }["appeal_status"] = "rejected" }
        appeal("Please")
        // The refusal is shown instead of Appeal sent.
        assertTrue(waitFor { "You already appealed this decision" in host().texts() })
    }

    /** A tapped message push opens its conversation. */
    @Test
    fun aTappedMessagePushOpensItsConversation() {
        val peer = user("n5-peer@example.org", "nia")
        val me = user("n5-me@example.org", "ned")
        directChat("conv-n5", me, peer)
        server.insert("messages", mapOf("id" to "n5-m", "conversation_id" to "conv-n5", "sender_id" to peer, "content" to "ping", "created_at" to "2026-12-01T10:00:00Z"))
        signIn("n5-me@example.org")
        // rind_push true, kind message and conversation_id are the extras a tapped message push
        // carries; MainActivity opens that chat directly.
        val tap = Intent(app, MainActivity::class.java).putExtra("rind_push", true).putExtra("kind", "message").putExtra("conversation_id", "conv-n5")
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java, tap).setup().get())!!
        assertTrue(host.texts().toString(), waitFor { "chat_input" in host.tags() && "ping" in host.texts() })
    }

    /** Opening a chat loads its voice gate; the peer has not replied yet, so the chat says voice waits for a reply. */
    @Test
    fun openingAChatLoadsItsVoiceGate() {
        val peer = user("f3-peer@example.org", "fia")
        val me = user("f3-me@example.org", "fox")
        directChat("conv-f3", me, peer)
        // The chat's only message is mine, so the peer has not replied.
        server.insert("messages", mapOf("id" to "f3-m", "conversation_id" to "conv-f3", "sender_id" to me, "content" to "hello?", "created_at" to "2026-12-01T10:00:00Z"))
        signIn("f3-me@example.org")
        val host = openFromMessages("conv_conv-f3")
        assertTrue(host().texts().toString(), waitFor { host().texts().containsAll(listOf("hello?", "You can send voice messages once they reply.")) })
    }

    /** Voice from mutual follows only, switched on in Settings (VoiceSessionCoroutine kind 8 loads it); a peer I don't follow back is then refused. */
    @Test
    fun voiceFromMutualFollowsOnlyIsSwitchedOnInSettingsAndRefusesOthers() {
        val peer = user("f7-peer@example.org", "fay")
        val me = user("f7-me@example.org", "flo")
        directChat("conv-f7", me, peer)
        server.insert("messages", mapOf("id" to "f7-m", "conversation_id" to "conv-f7", "sender_id" to me, "content" to "hi", "created_at" to "2026-12-01T10:00:00Z"))
        signIn("f7-me@example.org")
        val host = settings()
        assertTrue(waitFor { host.enabled("settings_voice_mutual") })
        host.click("settings_voice_mutual")
        // The switch writes mutual_only true into my user_flags row.
        assertTrue(waitFor { synchronized(server) { server.table("user_flags").any { it["user_id"] == me && it["mutual_only"] == true } } })
        signedOut()
        signIn("f7-peer@example.org")
        val chat = openFromMessages("conv_conv-f7")
        assertTrue(chat().texts().toString(), waitFor { "They accept voice messages from mutual follows only." in chat().texts() })
    }

    /** The voice rules notice shows while not seen; dismissed, it gives way to the mic explanation and is recorded as seen. */
    @Test
    fun theVoiceRulesNoticeShowsUntilDismissed() {
        val peer = user("f6-peer@example.org", "fern")
        val me = user("f6-me@example.org", "finn")
        directChat("conv-f6", me, peer)
        // rules_notice_seen false makes the chat show the rules notice before anything about the
        // microphone.
        server.insert("user_flags", mapOf("user_id" to me, "mutual_only" to false, "rules_notice_seen" to false))
        signIn("f6-me@example.org")
        val host = openFromMessages("conv_conv-f6")
        assertTrue(waitFor { "chat_rules_ok" in host().tags() })
        host().click("chat_rules_ok")
        // OK on the notice gives way to the microphone explanation, and the notice is then
        // recorded as seen on the server.
        assertTrue(waitFor { "The microphone is needed to record voice messages." in host().texts() && "chat_rules_ok" !in host().tags() })
        assertTrue(waitFor { synchronized(server) { server.table("user_flags").first { it["user_id"] == me }["rules_notice_seen"] } == true })
    }

    /** A photo picked from the album, or shot with the camera, is uploaded and sent as an image message. */
    @Test
    fun aPhotoFromTheAlbumOrTheCameraIsUploadedAndSent() {
        val peer = user("e4-peer@example.org", "ema")
        val me = user("e4-me@example.org", "eno")
        directChat("conv-e4", me, peer)
        server.insert("messages", mapOf("id" to "e4-m", "conversation_id" to "conv-e4", "sender_id" to peer, "content" to "send a pic", "created_at" to "2026-12-01T10:00:00Z"))
        signIn("e4-me@example.org")
        // Four bytes in a temp file are enough; the picker hands back its file Uri.
        val file = java.io.File.createTempFile("chat", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = { ComposeHost.current(activity)!! }
        assertTrue(waitFor { "screen_map" in host().tags() })
        host().click("nav_messages")
        assertTrue(waitFor { "conv_conv-e4" in host().tags() })
        host().click("conv_conv-e4")
        assertTrue(waitFor { "chat_from_album" in host().tags() })
        host().click("chat_from_album")
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker's result is delivered to the activity, which uploads the file and sends a
        // message with an image_url.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        val sent = { synchronized(server) { server.table("messages").firstOrNull { it["conversation_id"] == "conv-e4" && it["image_url"] != null } } }
        assertTrue(host().texts().toString(), waitFor { sent() != null })
        assertEquals(me, sent()!!["sender_id"])
        assertTrue(waitFor { "msg_" + sent()!!["id"] in host().tags() })
        // A shot from the camera: the camera app fills the app's content Uri, and the shot is sent too.
        shadowOf(app.packageManager).setSystemFeature("android.hardware.camera.any", true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        host().click("chat_take_photo")
        val shoot = shadowOf(activity).nextStartedActivityForResult
        // EXTRA_OUTPUT is a content Uri the app provides; the test writes bytes into it as a
        // camera app would, then returns RESULT_OK with an empty intent.
        val output = shoot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT, android.net.Uri::class.java)!!
        assertEquals("content", output.scheme)
        app.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(5, 6, 7)) }
        shadowOf(activity).receiveResult(shoot.intent, android.app.Activity.RESULT_OK, Intent())
        // A second image message in the chat shows the shot was sent too.
        assertTrue(waitFor { synchronized(server) { server.table("messages").count { it["conversation_id"] == "conv-e4" && it["image_url"] != null } } == 2 })
    }

    /** A message that arrives while the chat is open shows without reopening it (the messages-changes realtime channel). */
    @Test
    fun aMessageArrivingWhileTheChatIsOpenShowsAtOnce() {
        val peer = user("live-peer@example.org", "lia")
        val me = user("live-me@example.org", "leo")
        directChat("conv-e6", me, peer)
        signIn("live-me@example.org")
        val host = openFromMessages("conv_conv-e6")
        assertTrue(waitFor { "chat_input" in host().tags() })
        // Once the chat's channel is joined, the peer writes.
        val realtime = SupabaseClientProvider.client()!!.realtime
        // Waits until a realtime channel is SUBSCRIBED, so the insert below reaches a joined
        // channel.
        assertTrue(waitFor { realtime.subscriptions.values.any { it.status.value == RealtimeChannel.Status.SUBSCRIBED } })
        server.insert("messages", mapOf("id" to "m-live", "conversation_id" to "conv-e6", "sender_id" to peer, "content" to "are you there?"))
        // The message shows without reopening the chat.
        assertTrue(waitFor { "are you there?" in host().texts() })
    }

    /** Signed in as [me] with the microphone granted, calls [peer] from their profile; the call screen the tap opens, not yet created. */
    private fun callFromProfile(me: String, peer: String): org.robolectric.android.controller.ActivityController<CallActivity> {
        signIn(me)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val profile = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://socialapp.example/u/$peer"))).setup().get())!!
        assertTrue(waitFor { "profile_call" in profile.tags() })
        profile.click("profile_call")
        // Returned without setup, so a caller can arrange the backend before CallActivity is
        // created.
        return Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity.setClass(app, CallActivity::class.java))
    }

    /** The relay refuses a call to someone already in a call (409 busy), and the call screen says so. */
    @Test
    fun aCallToABusyUserShowsTheUserIsBusy() {
        val peer = user("busy-peer@example.org", "pia")
        val other = user("busy-other@example.org", "oli")
        user("busy-me@example.org", "max")
        // Another user's call to the peer keeps the peer in a call at the relay, so my dial is
        // refused.
        runBlocking { CallApi(AppSettings.base("https://call-relay.example"), tokenSource = { server.accessToken(other) }).startCall(peer, CallType.Voice) }
        val activity = callFromProfile("busy-me@example.org", peer).setup().get()
        // The refusal shows as the toast The user is busy.
        assertTrue(waitFor { ComposeHost.current(activity)!!.texts(); ShadowToast.getTextOfLatestToast() == "The user is busy" })
    }

    /** Hanging up before the relay has answered the dial (the screen then closes) still ends the call there, so the callee stops ringing. */
    @Test
    fun hangingUpRightAfterDiallingEndsTheCallAtTheRelay() {
        val peer = user("g4h-peer@example.org", "pia")
        user("g4h-me@example.org", "max")
        val screen = callFromProfile("g4h-me@example.org", peer)
        // The stand-in answers no request while its lock is held: the start waits until the hang-up is done.
        synchronized(server) {
            // Inside the lock the screen is created and hung up before the relay can answer the
            // start.
            val host = ComposeHost.current(screen.setup().get())!!
            assertTrue(waitFor { "call_hangup" in host.tags() })
            host.click("call_hangup")
            assertTrue(waitFor { host.texts(); ShadowToast.getTextOfLatestToast() == "Call cancelled" })
        }
        // The screen is torn down once the lock is released; the start then completes and the
        // hang-up still reaches the relay, whose call log ends canceled.
        screen.pause().stop().destroy()
        assertTrue(waitFor { synchronized(server) { server.table("call_logs").any { it["callee_id"] == peer && it["status"] == "canceled" } } })
    }

    /** Signing out in Settings unregisters this phone's call push token and device token, so no more pushes reach it. */
    @Test
    fun signingOutInSettingsUnregistersThisPhonesPushTokens() {
        // FCM hands the phone's token to the service; the signed-in start registers it as this device's token too.
        val token = com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result
        val me = user("n3-me@example.org", "max")
        signIn("n3-me@example.org")
        Robolectric.buildService(RindMessagingService::class.java).create().get().onNewToken(token)
        // UsageReporter.lastReported holds the reported token, and the call push token is
        // registered on the server.
        assertTrue(waitFor { unnamed.UsageReporter.lastReported == token && synchronized(server) { server.table("call_push_tokens").any { it["token"] == token } } })
        val host = settings()
        // The signed-in start also registers the token in device_tokens for me.
        assertTrue(waitFor { synchronized(server) { server.table("device_tokens").any { it["token"] == token && it["user_id"] == me } } })
        host.click("settings_sign_out")
        // Sign-out clears lastReported and removes the token from both tables.
        assertTrue(waitFor { unnamed.UsageReporter.lastReported == null && synchronized(server) {
            server.table("call_push_tokens").none { it["token"] == token } && server.table("device_tokens").none { it["token"] == token } } })
    }

    /** At 411 dp a long chat opens at its newest message and scrolls back; the field and Send have room, and what I send shows at the end. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aLongChatOpensAtItsNewestMessageScrollsAndItsFieldAndSendFitAt411dp() {
        val peer = user("long-peer@example.org", "lena")
        val me = user("long-me@example.org", "lars")
        directChat("conv-long", me, peer)
        // Twenty-one messages a minute apart; %02d pads the minute, so the times parse and sort.
        for (i in 1..21) server.insert("messages", mapOf("id" to "long-$i", "conversation_id" to "conv-long", "sender_id" to peer, "content" to "line $i",
            "created_at" to "2026-12-01T10:%02d:00Z".format(i)))
        signIn("long-me@example.org")
        val host = openFromMessages("conv_conv-long")
        assertTrue(waitFor { "msg_long-21" in host().tags() })
        // The list opens at its end: the newest message is composed and the oldest is not.
        assertTrue("msg_long-1" !in host().tags())
        // Scrolling to index 0 brings the oldest message in and the newest out.
        host().scrollTo("chat_messages", 0)
        assertTrue(waitFor { "msg_long-1" in host().tags() && "msg_long-21" !in host().tags() })
        val density = activity.resources.displayMetrics.density
        // At 411 dp wide the input is wider than 200 dp, converted to pixels by the density.
        assertTrue(host().bounds("chat_input").width > 200 * density)
        // Send is wider than it is tall.
        host().bounds("chat_send").let { assertTrue(it.width > it.height) }
        host().type("chat_input", "at the end")
        host().click("chat_send")
        val sent = { synchronized(server) { server.table("messages").firstOrNull { it["content"] == "at the end" } } }
        assertTrue(waitFor { sent() != null })
        // After sending, the new message shows at the end of the list.
        assertTrue(waitFor { "msg_" + sent()!!["id"] in host().tags() })
    }

    /** A muted sender is told the day the mute ends, in the phone's own time zone. */
    @Test
    fun aMutedSenderSeesTheDayTheMuteEndsInThePhonesZone() {
        val peer = user("mu-peer@example.org", "mila")
        val me = user("mu-me@example.org", "milo")
        directChat("conv-mu", me, peer)
        // 20:00 UTC plus the zone's 14 hours crosses midnight, so in that zone the day shown is
        // the next calendar day.
        server.insert("penalties", mapOf("user_id" to me, "kind" to "mute", "category" to "spam", "seen" to true,
            "mute_until" to "2099-03-05T20:00:00Z", "created_at" to java.time.Instant.now().toString()))
        val zone = java.util.TimeZone.getDefault()
        // The default zone is swapped for the test and restored in finally, so later tests keep
        // the machine's zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Pacific/Kiritimati"))
        try {
            signIn("mu-me@example.org")
            val host = openFromMessages("conv_conv-mu")
            assertTrue(waitFor { "You can send voice messages again on Mar 6." in host().texts() })
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    /** A voice hidden from me (my_hidden_voice) shows as hidden and does not play; the chat's other voice plays. */
    @Test
    fun aHiddenVoiceShowsAsHiddenAndDoesNotPlay() {
        val peer = user("hv-peer@example.org", "hana")
        val me = user("hv-me@example.org", "hugo")
        directChat("conv-hv", me, peer)
        for (id in listOf("hv-hidden", "hv-shown")) server.insert("messages", mapOf("id" to id, "conversation_id" to "conv-hv", "sender_id" to peer, "kind" to "voice",
            "voice_path" to "conv-hv/$id.m4a", "voice_duration_ms" to 3000, "created_at" to "2026-12-01T10:00:00Z"))
        // The voice_hidden row hides hv-hidden from me alone; both voices are otherwise the same.
        server.insert("voice_hidden", mapOf("user_id" to me, "message_id" to "hv-hidden"))
        signIn("hv-me@example.org")
        val url = runBlocking { SupabaseVoiceRepository.fetchVoiceUrl("hv-shown") }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        // Until the hidden list is known, the hidden voice is not drawn as a playable one: the backend is held for a
        // while once the chat has marked itself read, before the voice gate and the hidden list answer.
        Thread {
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end) synchronized(server) {
                if (server.table("conversation_participants").any { it["conversation_id"] == "conv-hv" && it["user_id"] == me && it["last_read_at"] != null }) {
                    // Sleeping inside synchronized keeps the lock for 1.5 s after the chat marks
                    // itself read; the loop gives up after 20 s.
                    Thread.sleep(1500)
                    return@Thread
                }
            }
        }.start()
        val host = openFromMessages("conv_conv-hv")
        // flashed records any frame in which the hidden voice was drawn without the hidden label;
        // it must stay false.
        var flashed = false
        assertTrue(waitFor {
            val shown = "voice_hv-hidden" in host().tags()
            val texts = host().texts()
            if (shown && "Voice message hidden" !in texts) flashed = true
            "Voice message hidden" in texts && "▶ 0:03" in texts
        })
        assertTrue(!flashed)
        // Tapping the hidden voice plays nothing, so only the shown one is marked heard.
        host().click("voice_hv-hidden")
        host().click("voice_hv-shown")
        val heard = { id: String -> synchronized(server) { server.table("messages").first { it["id"] == id }["voice_heard_at"] } }
        assertTrue(waitFor { heard("hv-shown") != null })
        assertEquals(null, heard("hv-hidden"))
    }

    /** A group chat's header shows its name and its members against its cap. */
    @Test
    fun aGroupChatShowsItsNameAndItsMembersAgainstItsCap() {
        val owner = user("d18-owner@example.org", "gus")
        val other = user("d18-other@example.org", "gia")
        val me = user("d18-me@example.org", "gil")
        // member_cap 5 with three participant rows gives the header 3/5 members.
        server.insert("conversations", mapOf("id" to "conv-d18", "type" to "group", "name" to "Hikers", "member_cap" to 5, "created_by" to owner))
        for (u in listOf(owner, other, me)) server.insert("conversation_participants", mapOf("conversation_id" to "conv-d18", "user_id" to u))
        signIn("d18-me@example.org")
        val host = openFromMessages("conv_conv-d18")
        assertTrue(host().texts().toString(), waitFor { "Hikers" in host().texts() && "3/5 members" in host().texts() })
    }

    /** A chat opened while an earlier screen of it is alive (another MainActivity) shows its messages and live ones, also once the earlier screen is gone. */
    @Test
    fun aChatReopenedOverAnEarlierLiveOneShowsItsMessagesAndLiveUpdates() {
        val peer = user("re-peer@example.org", "rita")
        val me = user("re-me@example.org", "rolf")
        directChat("conv-re", me, peer)
        server.insert("messages", mapOf("id" to "re-1", "conversation_id" to "conv-re", "sender_id" to peer, "content" to "before", "created_at" to "2026-12-01T10:00:00Z"))
        signIn("re-me@example.org")
        // The earlier activity's controller is kept so it can be destroyed later.
        val earlier = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = { ComposeHost.current(earlier.get())!! }
        assertTrue(waitFor { "screen_map" in first().tags() })
        first().click("nav_messages")
        assertTrue(waitFor { "conv_conv-re" in first().tags() })
        first().click("conv_conv-re")
        val realtime = SupabaseClientProvider.client()!!.realtime
        assertTrue(waitFor { "before" in first().texts() && realtime.subscriptions.values.any { it.status.value == RealtimeChannel.Status.SUBSCRIBED } })
        // openFromMessages starts a second MainActivity over the first and replaces the activity
        // field; both screens then show the chat.
        val host = openFromMessages("conv_conv-re")
        assertTrue(waitFor { "before" in host().texts() })
        assertTrue(waitFor { realtime.subscriptions.values.any { it.status.value == RealtimeChannel.Status.SUBSCRIBED } })
        server.insert("messages", mapOf("id" to "re-2", "conversation_id" to "conv-re", "sender_id" to peer, "content" to "live one"))
        // A live insert reaches both screens.
        assertTrue(waitFor { "live one" in host().texts() && "live one" in first().texts() })
        earlier.destroy()
        server.insert("messages", mapOf("id" to "re-3", "conversation_id" to "conv-re", "sender_id" to peer, "content" to "still here"))
        // After the earlier screen is destroyed, the newer one still gets live messages.
        assertTrue(waitFor { "still here" in host().texts() })
    }
}
