package com.evmevia.app

import backend.BackendServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeHost
import unnamed.SupabaseClientProvider

/** The profile area's jobs from the Me tab: the profile page, editing it, the settings switches. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun pointSettingsAtTheStandIn() {
            server = TestBackend.server()
        }
    }

    private val auth get() = SupabaseClientProvider.client()!!.auth

    @Before
    fun signedOut() = runBlocking { auth.clearSession() }

    private fun signIn(email: String, name: String): String = runBlocking {
        val id = server.createUser(email, "secret-123")
        synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = name }
        auth.signInWith(Email) { this.email = email; password = "secret-123" }
        id
    }

    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(80) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(100)
        }
        return false
    }

    private fun meTab(): ComposeHost {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = ComposeHost.current(activity)!!
        assertTrue(waitFor { "nav_me" in host.tags() })
        host.click("nav_me")
        return host
    }

    private fun profile(id: String) = synchronized(server) { server.table("profiles").first { it["id"] == id } }

    @Test
    fun meTabShowsMyNameAndCounts() {
        val me = signIn("page@example.org", "paige")
        val fan = server.createUser("fan@example.org", "secret-123")
        server.insert("follows", mapOf("follower_id" to fan, "following_id" to me))
        server.insert("posts", mapOf("id" to "post-h2", "user_id" to me, "title" to "hello", "likes_count" to 4))
        val host = meTab()
        assertTrue(waitFor { "paige" in host.texts() && "4" in host.texts() })
        assertTrue(host.texts().containsAll(listOf("Posts", "Likes", "Followers", "Following", "1", "0")))
    }

    @Test
    fun editProfileSavesTheBioAndKeepsTheBirthday() {
        val me = signIn("edit@example.org", "eddie")
        synchronized(server) { profile(me)["birthday"] = "2000-02-03" }
        val host = meTab()
        assertTrue(waitFor { "eddie" in host.texts() })
        host.click("profile_edit")
        assertTrue(waitFor { "eddie" in host.texts() && "ep_save" in host.tags() })
        host.type("edit_bio", "maps and coffee")
        host.click("ep_save")
        assertTrue(waitFor { profile(me)["bio"] == "maps and coffee" })
        assertEquals("2000-02-03", profile(me)["birthday"])
        assertTrue(waitFor { "maps and coffee" in host.texts() })
    }

    @Test
    fun settingsSwitchesSaveTrackAnalyticsAndNotices() {
        val me = signIn("set@example.org", "sett")
        val host = meTab()
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "settings_track" in host.tags() })
        host.click("settings_track")
        host.click("settings_analytics")
        host.click("ns_dm")
        assertTrue(waitFor { profile(me)["show_track"] == true && profile(me)["analytics_off"] == true })
        assertTrue(waitFor { synchronized(server) { server.table("notification_prefs").any { it["user_id"] == me && it["dm"] == false && it["comment"] == true } } })
    }
}
