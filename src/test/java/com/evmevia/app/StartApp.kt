package com.evmevia.app

import backend.BackendServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ComposeHost
import unnamed.SupabaseClientProvider

/**
 * The start command (README "Start the app"): starts the backend stand-in, points the app at it, starts the
 * application and MainActivity under Robolectric, renders the screen to target/main-screen.png and prints its
 * texts. With -Devmevia.start.user=NAME the user NAME (with a profile) is signed in first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            val server = TestBackend.server()
            System.setProperty("evmevia.tiles.url", server.url())
        }
    }

    @Test
    fun start() {
        System.getProperty("evmevia.start.user")?.let { name ->
            val server = BackendServer.current()!!
            val id = server.createUser("$name@example.org", "start-123")
            synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = name }
            runBlocking { SupabaseClientProvider.client()!!.auth.signInWith(Email) { email = "$name@example.org"; password = "start-123" } }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = ComposeHost.current(activity)!!
        // Until the launch state is loaded (the spinner shows no text) and the screen holds still.
        var last = emptyList<String>()
        for (i in 0 until 50) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val now = host.texts()
            if (now.isNotEmpty() && now == last) break
            last = now
            Thread.sleep(200)
        }
        val png = host.renderPng(File("target/main-screen.png"))
        println("Screen (${png.path}):")
        host.texts().forEach { println("  $it") }
    }
}
