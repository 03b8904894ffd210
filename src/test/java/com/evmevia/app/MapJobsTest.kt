package com.evmevia.app

import backend.BackendServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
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

/** The Map tab's jobs (C1, C2, …) through MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun pointSettingsAtTheStandIn() {
            server = TestBackend.server()
        }
    }

    @Before
    fun signedIn() = runBlocking {
        val auth = SupabaseClientProvider.client()!!.auth
        auth.clearSession()
        val email = "map${System.nanoTime()}@example.org"
        val id = server.createUser(email, "secret-123")
        synchronized(server) {
            server.table("profiles").first { it["id"] == id }["username"] = "mapper"
            server.table("posts").clear()
            server.table("app_config").removeIf { it["key"] == "map_expand" }
        }
        auth.signInWith(Email) { this.email = email; password = "secret-123" }
    }

    /** A post at (lat, lng), [daysOld] days old. */
    private fun post(id: String, text: String, lat: Double, lng: Double, daysOld: Long = 0) = server.insert("posts", mapOf(
        "id" to id, "user_id" to server.table("profiles").first()["id"], "content" to text, "location" to "SRID=4326;POINT($lng $lat)",
        "created_at" to Instant.now().minus(daysOld, ChronoUnit.DAYS).toString()))

    private lateinit var activity: MainActivity

    private fun mapTags(): () -> Set<String> {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return { ComposeHost.current(activity)!!.tags().toSet() }
    }

    private fun texts() = ComposeHost.current(activity)!!.texts()

    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(80) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(100)
        }
        return false
    }

    @Test
    fun mapTabShowsThePostsAroundTheCamera() {
        post("near-1", "Coffee at the square", 40.7312, -73.9968)
        post("far-1", "Across the river", 40.7440, -74.0324)
        val tags = mapTags()
        assertTrue(waitFor { "map_pin_near-1" in tags() })
        assertFalse("map_pin_far-1" in tags())
    }

    @Test
    fun aSparseAreaShowsFarPostsWhenMapExpandIsOn() {
        server.insert("app_config", mapOf("key" to "map_expand", "value" to mapOf("min_posts" to 2)))
        post("near-2", "Lunch spot", 40.7312, -73.9968)
        post("far-2", "Gallery opening", 40.7590, -73.9973)
        val tags = mapTags()
        assertTrue(waitFor { "map_far_card" in tags() })
        assertTrue(texts().contains("Gallery opening"))
        assertTrue("map_pin_near-2" in tags())
    }
}
