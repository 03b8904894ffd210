/*
 * Robolectric tests that start MainActivity against the shared BackendServer from TestBackend, and
 * check what it does with the language, sign-in state, analytics, app links, push taps and call
 * pushes. Each test starts signed out, then seeds server tables, shared preferences or the auth
 * session. It builds the activity through setup() and polls with waitFor until the Compose host's
 * texts or tags, the analytics buffer or a server table reaches the expected state. Edits to
 * server table rows are made inside synchronized(server).
 */
package com.evmevia.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import backend.BackendServer
import com.evmevia.app.core.push.RindMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AnalyticsProvider
import unnamed.ComposeHost
import unnamed.MessageDestination
import unnamed.OpenDestination
import unnamed.OpenPost
import unnamed.SupabaseClientProvider

/** MainActivity as the program starts it: language, root screen, start/stop tasks, tabs, app links, login callback. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * One server for every test of the class; it is lateinit and is assigned in the BeforeClass
     * hook before any test reads it.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun pointSettingsAtTheStandIn() {
            // TestBackend.server() is called once per class, so rows inserted by one test stay for
            // the later ones; tests use distinct emails and ids so they don't collide.
            server = TestBackend.server()
        }
    }

    /**
     * The Robolectric application: preferences written through it are the same ones the started
     * activity reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the client is looked up on each use; the !! fails the test at once if the
     * provider returns null.
     */
    private val auth get() = SupabaseClientProvider.client()!!.auth

    /**
     * Runs before each test so every test begins with no session; runBlocking is needed because
     * clearSession suspends.
     */
    @Before
    fun signedOut() = runBlocking { auth.clearSession() }

    /** A confirmed user (with a username when [name] is given), signed in. */
    private fun signIn(email: String, name: String? = null) = runBlocking {
        // The returned id is this function's result; the fixed password must match the one used
        // for the sign-in below.
        val id = server.createUser(email, "secret-123")
        // The username is written straight into the user's profiles row; with no name the user has
        // no username, which the root-screen test shows leads to onboarding.
        if (name != null) synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = name }
        // Signing in through the same auth client the activity uses makes this session the one the
        // app sees.
        auth.signInWith(Email) { this.email = email; password = "secret-123" }
        id
    }

    /**
     * setup() drives the activity through create, start and resume; a null intent starts it like a
     * plain launch.
     */
    private fun start(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /**
     * Polls up to 200 times, 100 ms apart (about 20 s in all), returning true at the first passing
     * check and false on timeout, so the calling assertTrue fails.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(200) {
            // Runs the main looper's queued work first, so results posted from background work are
            // applied before the check.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(100)
        }
        return false
    }

    /**
     * The !! fails if no Compose host is attached to the activity yet.
     */
    private fun texts(activity: MainActivity) = ComposeHost.current(activity)!!.texts()

    @Test
    fun languageIsTheSavedChoiceElseASystemOneElseEnglish() {
        // commit() writes synchronously, so the saved language is in place before start() reads
        // it.
        app.getSharedPreferences("rind_locale", Context.MODE_PRIVATE).edit().putString("lang", "es_ES").commit()
        // The saved "es_ES" gives language "es" both in the activity's configuration and as the
        // process default locale.
        assertEquals("es", start().get().resources.configuration.locales[0].language)
        assertEquals("es", Locale.getDefault().language)
        // "fr" is not one of the app's languages: the system locale (en) is used.
        app.getSharedPreferences("rind_locale", Context.MODE_PRIVATE).edit().putString("lang", "fr").commit()
        assertEquals("en", start().get().resources.configuration.locales[0].language)
    }

    @Test
    fun rootScreenFollowsTheLaunchState() {
        // One activity is kept for the whole test: its root screen must follow each sign-in change
        // without a restart.
        val activity = start().get()
        assertTrue(waitFor { texts(activity).containsAll(listOf("Log in", "Sign up")) })
        signIn("new@example.org")
        // A signed-in user with no username lands on the username step, not on the tabs.
        assertTrue(waitFor { "Choose a username" in texts(activity) })
        runBlocking { auth.clearSession() }
        signIn("ready@example.org", "ready")
        assertTrue(waitFor { texts(activity).containsAll(listOf("Map", "Discover", "Messages", "Me")) })
    }

    @Test
    fun startReportsTheAppOpenAndStopSendsIt() {
        // Signed in before start so analytics become active when the activity starts.
        signIn("open@example.org")
        val controller = start()
        val analytics = AnalyticsProvider.instance()
        // The app_open event must first be buffered in primaryBuffer while analytics are active;
        // entries are read as JsonObject and matched on their "event" field.
        assertTrue(waitFor { analytics.isActive() && analytics.primaryBuffer.any { (it as JsonObject)["event"]?.jsonPrimitive?.content == "app_open" } })
        // Pausing and stopping the activity is what sends the buffered events to the
        // analytics_events table.
        controller.pause().stop()
        assertTrue(waitFor { synchronized(server) { server.table("analytics_events").any { it["event"].toString().contains("app_open") } } })
    }

    @Test
    fun startCreditsAPendingSignUpWithASavedInviteUnlessOptedOut() {
        // The invite preferences hold the code under "c" and the save time in epoch milliseconds
        // under "t".
        val invite = app.getSharedPreferences("rind_invite", Context.MODE_PRIVATE)
        val analytics = AnalyticsProvider.instance()
        // Matches the serialized event text; has_invite is compared as a quoted string, "true" or
        // "false".
        fun signUpCredited(hasInvite: Boolean) = analytics.primaryBuffer.any {
            it.toString().contains("\"signup_complete\"") && it.toString().contains("\"has_invite\":\"$hasInvite\"")
        }
        invite.edit().putString("c", "ABCD1234").putLong("t", System.currentTimeMillis()).commit()
        val id = signIn("invited@example.org")
        // pendingSignup is set before start(); a successful credit clears it back to null.
        analytics.pendingSignup = "email"
        start()
        assertTrue(waitFor { signUpCredited(true) && analytics.pendingSignup == null })
        // An invite saved over 30 days ago is dropped and not credited.
        invite.edit().putLong("t", System.currentTimeMillis() - 31L * 24 * 3600_000).commit()
        analytics.pendingSignup = "email"
        start()
        // An expired invite is credited as has_invite false and its code is removed from the
        // preferences.
        assertTrue(waitFor { signUpCredited(false) && invite.getString("c", null) == null })
        // The profile's opt-out pauses analytics.
        synchronized(server) { server.table("profiles").first { it["id"] == id }["analytics_off"] = true }
        start()
        assertTrue(waitFor { analytics.enabled && !analytics.isActive() })
    }

    @Test
    fun bottomBarSwitchesTabs() {
        signIn("tabs@example.org", "tabs")
        val controller = start()
        val activity = controller.get()
        val host = ComposeHost.current(activity)!!
        // Waits for analytics to be active too, so each tab switch below is recorded as a screen
        // event.
        assertTrue(waitFor { "screen_map" in host.tags() && AnalyticsProvider.instance().isActive() })
        for (tab in listOf("discover", "messages", "me", "map")) {
            host.click("nav_$tab")
            // Clicks apply at once, so the new screen's tag is checked without waiting.
            assertTrue(host.tags().contains("screen_$tab"))
            // The tab's title heads the screen: it lies over none of the screen's parts.
            val title = host.bounds("screen_$tab")
            // A part that is gone by the time its bounds are read (the map's loading line) lies over nothing.
            assertTrue(tab, host.tags().filter { it != "screen_$tab" }.none { runCatching { host.bounds(it) }.getOrNull()?.overlaps(title) == true })
        }
        // Each tab shown is a screen event, sent to /analytics/screens when the app stops.
        controller.pause().stop()
        // The stored event must be a map with source "discover"; any other shape makes the as?
        // cast null and the row doesn't match.
        assertTrue(waitFor { synchronized(server) { server.table("analytics_events").any { it["path"] == "/analytics/screens" && (it["event"] as? Map<*, *>)?.get("source") == "discover" } } })
    }

    @Test
    fun messagesTabListsConversations() {
        // The peer is only created, never signed in; the session stays with the user signed in
        // below.
        val peer = server.createUser("peer@example.org", "secret-123")
        synchronized(server) { server.table("profiles").first { it["id"] == peer }["username"] = "pat" }
        val me = signIn("inbox@example.org", "inbox")
        // A direct conversation with both users as participants and one message from the peer, so
        // the signed-in user has one unread chat.
        server.insert("conversations", mapOf("id" to "conv-e1", "type" to "direct"))
        for (user in listOf(me, peer)) server.insert("conversation_participants", mapOf("conversation_id" to "conv-e1", "user_id" to user))
        server.insert("messages", mapOf("id" to "msg-e1", "conversation_id" to "conv-e1", "sender_id" to peer, "content" to "see you at noon", "created_at" to "2026-12-01T10:00:00Z"))
        val activity = start().get()
        assertTrue(waitFor { "screen_map" in ComposeHost.current(activity)!!.tags() })
        ComposeHost.current(activity)!!.click("nav_messages")
        // The unread state shows as a chat_unread tag keyed by the conversation id.
        assertTrue(waitFor { texts(activity).containsAll(listOf("pat", "see you at noon")) && "chat_unread_conv-e1" in ComposeHost.current(activity)!!.tags() })
    }

    @Test
    fun appLinksSaveInvitesAndSetTheNavigationTarget() {
        val invite = app.getSharedPreferences("rind_invite", Context.MODE_PRIVATE)
        // A join link with an inv parameter saves the code and a non-zero save time before setup()
        // returns.
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://socialapp.example/join?inv=ABCD1234"))).get()
        assertEquals("ABCD1234", invite.getString("c", null))
        assertTrue(invite.getLong("t", 0) > 0)
        // A link whose code is "bad!" leaves the saved code as it was.
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.socialapp.example/join?inv=bad!")))
        assertEquals("ABCD1234", invite.getString("c", null))
        // A /p/<id> link sets pendingNavigation to OpenPost with that id.
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://socialapp.example/p/post-1")))
        assertEquals(OpenPost("post-1"), activity.pendingNavigation.value)
        // A push tap while analytics are on (a signed-in user without a profile stays on onboarding).
        signIn("push@example.org")
        // A second activity is started after signing in; the first one stays signed out.
        val second = start().get()
        assertTrue(waitFor { AnalyticsProvider.instance().isActive() })
        // A push-tap intent is recognised by its rind_push extra; kind "message" with a
        // conversation id maps to a message destination, and a push_open event with "dm" is
        // buffered.
        second.onNewIntent(Intent().putExtra("rind_push", true).putExtra("kind", "message").putExtra("conversation_id", "conv-1"))
        assertEquals(OpenDestination(MessageDestination("conv-1")), second.pendingNavigation.value)
        assertTrue(waitFor { AnalyticsProvider.instance().primaryBuffer.any { it.toString().contains("\"push_open\"") && it.toString().contains("\"dm\"") } })
    }

    @Test
    fun loginCallbackSignsTheUserIn() {
        signIn("callback@example.org")
        // The session is kept before it is cleared so its tokens can be put in the callback URL.
        val session = auth.currentSessionOrNull()!!
        runBlocking { auth.clearSession() }
        // The tokens travel in the URL fragment after '#', as key=value pairs joined by '&'.
        val uri = "com.evmevia.app://login-callback#access_token=${session.accessToken}&refresh_token=${session.refreshToken}" +
            "&expires_in=3600&token_type=bearer&type=signup"
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse(uri))).get()
        assertTrue(waitFor { auth.currentUserOrNull()?.email == "callback@example.org" })
        // revision reaching 1 shows the activity took up the new session once.
        assertTrue(waitFor { activity.revision.value == 1 })
        assertTrue(waitFor { "Choose a username" in texts(activity) })
        // A fragment with more pairs (expiry, provider tokens) keeps each pair whole.
        runBlocking { auth.clearSession(); unnamed.SessionUrlParser.parseSession("access_token=${session.accessToken}&expires_at=1&expires_in=3600" +
            "&provider_token=p&provider_refresh_token=q&type=signup&refresh_token=${session.refreshToken}&token_type=bearer") }
        assertEquals(session.refreshToken, auth.currentSessionOrNull()?.refreshToken)
    }

    /** A call push as FCM hands it to the app: its notification can't be full-screen here (API 34+, not allowed). */
    private fun callPush() {
        // An earlier test's call (the flags are the process's, kept across tests here) may still be in progress.
        unnamed.LazyFactory.busy = false
        // The push's data payload; type "call" is what routes it to the call handling.
        val call = mapOf("type" to "call", "kind" to "voice", "ticket" to "t1", "name" to "Ann",
            "call_id" to "0b5e8a52-6a5b-4d4e-9a4e-2d1f6c7b8a90", "from" to "7c1d2e3f-4a5b-4c6d-8e9f-0a1b2c3d4e5f")
        // The service is created by Robolectric and the message is handed to onMessageReceived
        // directly, as FCM would.
        Robolectric.buildService(RindMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setSentTime(System.currentTimeMillis()).setData(call).build())
    }

    @Test
    fun fullScreenPromptShowsOnceWhenPendingAndDenied() {
        // The call-guard preferences record whether the prompt was shown (fsi_prompted) and
        // whether a call is waiting for it (fsi_pending).
        val guard = app.getSharedPreferences("rind_call_guard", Context.MODE_PRIVATE)
        // A call push that can't be full-screen sets fsi_pending, so the next start shows the
        // prompt, sets fsi_prompted and clears fsi_pending.
        callPush()
        start()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog()!!.isShowing)
        assertTrue(guard.getBoolean("fsi_prompted", false))
        assertTrue(!guard.getBoolean("fsi_pending", true))
        // After reset, getLatestAlertDialog returns null unless a new dialog is shown.
        ShadowAlertDialog.reset()
        callPush()
        assertTrue(guard.getBoolean("fsi_pending", false))
        // Already prompted: this start shows no dialog but still clears the pending flag.
        start()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(!guard.getBoolean("fsi_pending", true))
    }

    /** The shell counts my unread chats and notifications, and counts again on coming back from a chat. */
    @Test
    fun theShellShowsUnreadCounters() {
        // One unread message and two notifications, one of them with read_at, so each counter
        // should read 1.
        val peer = server.createUser("e11-peer@example.org", "secret-123")
        val me = signIn("e11-me@example.org", "e11me")
        server.insert("conversations", mapOf("id" to "conv-e11", "type" to "direct"))
        for (user in listOf(me, peer)) server.insert("conversation_participants", mapOf("conversation_id" to "conv-e11", "user_id" to user))
        server.insert("messages", mapOf("id" to "msg-e11", "conversation_id" to "conv-e11", "sender_id" to peer, "content" to "unread one", "created_at" to "2026-12-01T10:00:00Z"))
        server.insert("notifications", mapOf("id" to "n-e11a", "user_id" to me, "type" to "like", "actor_id" to peer, "created_at" to "2026-12-01T10:00:00Z"))
        server.insert("notifications", mapOf("id" to "n-e11b", "user_id" to me, "type" to "like", "actor_id" to peer, "read_at" to "2026-12-01T11:00:00Z", "created_at" to "2026-12-01T10:00:00Z"))
        val activity = start().get()
        val host = { ComposeHost.current(activity)!! }
        assertTrue(waitFor { "screen_map" in host().tags() })
        host().click("nav_messages")
        // The current texts serve as the failure message, so a wrong counter shows up in the
        // report.
        assertTrue(texts(activity).toString(), waitFor { texts(activity).containsAll(listOf("Messages (1)", "Notifications (1)")) })
        host().click("conv_conv-e11")
        assertTrue(waitFor { "chat_back" in host().tags() })
        // Opening the chat and going back makes the shell count again; the read chat drops the
        // messages counter.
        host().click("chat_back")
        assertTrue(texts(activity).toString(), waitFor { texts(activity).containsAll(listOf("Messages", "Notifications (1)")) && "Messages (1)" !in texts(activity) })
    }
}
