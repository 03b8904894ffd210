/*
 * Robolectric tests of the application's start, run against the BackendServer that TestBackend
 * gives. The first test waits for the tile manifest to be fetched, cached in the files directory
 * and put in TileJsonHolder, then restarts with an unreachable host and expects the cached copy.
 * The second signs in a callee, restarts the start, and inserts call_logs rows: a ringing call
 * notifies only while the allow_incoming preference is true, and the notification goes when the
 * row's status turns ended. The tests share process-wide state: the tile URL system property,
 * TileJsonHolder.current, and the LazyFactory and IncomingCallGuard flags.
 */
package com.evmevia.app

import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.io.File
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.IncomingCallGuard
import unnamed.LazyFactory
import unnamed.SupabaseClientProvider
import unnamed.TileJsonHolder

/** The app start (tile manifest, activity tracker) and the incoming-call poll it starts. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        /**
         * Set once before any test and shared by both, so rows and users from one test stay
         * visible to the other.
         */
        private lateinit var server: BackendServer

        /** Runs before Robolectric creates the application, so its onCreate already sees the stand-in. */
        @BeforeClass @JvmStatic
        fun pointSettingsAtTheStandIn() {
            server = TestBackend.server()
            // The application reads its tile host from this system property, and setting it before
            // Robolectric builds the application makes the very first onCreate fetch from this
            // server.
            System.setProperty("evmevia.tiles.url", server.url())
        }

        @AfterClass @JvmStatic
        fun clearTileSetting() {
            // Cleared so later test classes in the same process do not inherit this server's
            // address.
            System.clearProperty("evmevia.tiles.url")
        }
    }

    private val app = RuntimeEnvironment.getApplication() as EvmeViaApplication
    /**
     * The application's cache of the last accepted manifest; the first test reads it to check that
     * the fetched text was written.
     */
    private val manifest = File(app.filesDir, "tile-manifest.json")

    /**
     * Idles the main looper each round so work posted to the main thread runs, sleeping 100 ms
     * between rounds; with the default of 20000 ms that is about 200 rounds, and the last check
     * after the deadline lets a late success still pass.
     */
    private fun waitFor(millis: Long = 20000, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(100)
        }
        return check()
    }

    /** onCreate again (the once-only steps stay done), with the tile host at [tiles]. */
    private fun restart(tiles: String) {
        System.setProperty("evmevia.tiles.url", tiles)
        // Reset so the wait that follows can only be satisfied by the manifest of this new start,
        // not by the one already loaded.
        TileJsonHolder.current = null
        app.onCreate()
    }

    @Test
    fun startLoadsTheTileManifestAndFallsBackToTheCachedCopy() {
        // The application Robolectric created has launched the load from the tile host setting.
        assertTrue(waitFor { manifest.isFile && TileJsonHolder.current != null })
        // The cached file holds the manifest text, which carries a version field.
        assertTrue(manifest.readText().contains("\"version\""))
        assertTrue(LazyFactory.initialized)
        // Nothing listens on port 1: the fetch fails and the cached copy is used.
        restart("http://127.0.0.1:1")
        assertTrue(waitFor { TileJsonHolder.current != null })
        // Version 1 and a first base source named world show the cached copy was used; the
        // built-in TileStore's only base source is named basemap.
        assertEquals(1, TileJsonHolder.current!!.version)
        assertEquals("world", TileJsonHolder.current!!.base[0].name)
        // No temporary cache file may be left behind after the failed fetch.
        assertTrue(File(app.filesDir, "tile-manifest.json.tmp").exists().not())
        // Puts the host back so a later restart in this process fetches from the server again.
        System.setProperty("evmevia.tiles.url", server.url())
    }

    @Test
    fun ringingCallIsHandedToTheCallScreenWhileIncomingCallsAreAllowed() = runBlocking {
        val caller = server.createUser("caller@example.org", "secret-123")
        // Signing up through the application's own client makes the callee the current session, so
        // the call poll looks for calls to this user.
        SupabaseClientProvider.client()!!.auth.signUpWith(Email) { email = "callee@example.org"; password = "secret-123" }
        val me = SupabaseClientProvider.client()!!.auth.currentUserOrNull()!!.id
        // Stops any poll left from an earlier start and marks the guard inactive, so the restart
        // below launches a fresh one for the new user.
        IncomingCallGuard.scope.coroutineContext.cancelChildren()
        IncomingCallGuard.active = false
        // An earlier test's call screen (the flags are the process's, kept across tests here) may still be open.
        LazyFactory.active = false
        LazyFactory.busy = false
        // The restart points at the server, so the tile load succeeds and the incoming-call poll
        // starts again.
        restart(server.url())
        val prefs = app.getSharedPreferences("rind_call_guard", Context.MODE_PRIVATE)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // commit writes synchronously, so the poll already sees the refusal before the first call
        // row exists.
        prefs.edit().putBoolean("allow_incoming", false).commit()
        server.insert("call_logs", mapOf("caller_id" to caller, "callee_id" to me, "kind" to "voice"))
        // With incoming calls refused, the voice call must raise no notification within 3.5 s;
        // waitFor returning false is the passing case.
        assertTrue(!waitFor(3500) { notifications.getNotification(51730) != null })
        prefs.edit().putBoolean("allow_incoming", true).commit()
        val call = server.insert("call_logs", mapOf("caller_id" to caller, "callee_id" to me, "kind" to "video"))
        assertTrue(waitFor { notifications.getNotification(51730) != null })
        // savedIntent is the intent wrapped in the notification's full-screen PendingIntent.
        val intent = shadowOf(notifications.getNotification(51730).fullScreenIntent).savedIntent
        assertEquals("com.evmevia.app.feature.call.CallActivity", intent.component!!.className)
        assertEquals(call["id"], intent.getStringExtra("call_id"))
        assertEquals(caller, intent.getStringExtra("peer_id"))
        // The row's kind video arrives as the media extra Video.
        assertEquals("Video", intent.getStringExtra("media"))
        // The call stops ringing: its notification goes.
        synchronized(server) { server.table("call_logs").first { it["id"] == call["id"] }["status"] = "ended" }
        assertTrue(waitFor { notifications.getNotification(51730) == null })
    }
}
