/*
 * Robolectric tests that drive MainActivity's Compose auth screen through ComposeHost: each step
 * starts a fresh activity, clicks tagged nodes, types into fields, and waits for shown text before
 * checking the Supabase session and the backend's tables. Before each test the session is cleared
 * and e-mail confirmation is switched off, so every test starts signed out. The age gate's block
 * is kept in the rind_age_gate shared preferences, so it survives new activities until the test
 * clears them. Sign-up is checked under age, blocked, pending confirmation and signed in through
 * onboarding; log-in with a wrong and a right password; and the mailed one-time code.
 */
package com.evmevia.app

import android.os.Looper
import backend.BackendServer
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import unnamed.AnalyticsProvider
import unnamed.ComposeHost
import unnamed.SupabaseClientProvider

/** The auth screen's jobs through MainActivity: sign-up behind the age gate and its two-hour block, e-mail log-in, a mailed one-time code. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun pointSettingsAtTheStandIn() {
            server = TestBackend.server()
        }
    }

    /**
     * A getter, so every use reads the client as it is at that moment rather than one captured
     * when the test object was built.
     */
    private val auth get() = SupabaseClientProvider.client()!!.auth

    @Before
    fun signedOut() = runBlocking { auth.clearSession(); server.requireEmailConfirmation(false) }

    /**
     * At most 200 rounds of idling the main looper and sleeping 100 ms, about 20 s; unlike a
     * deadline-based wait it gives false without a final check.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** The auth screen of a fresh start, on the form behind [button], with e-mail and password typed in. */
    private fun form(button: String, email: String, password: String = "secret-123"): ComposeHost {
        // setup() runs the activity through creation, start and resume, so its Compose content
        // exists when ComposeHost looks it up.
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        // The auth_login tag appearing means the auth screen has finished loading and can take
        // clicks.
        assertTrue(waitFor { "auth_login" in host.tags() })
        host.click(button)
        host.type("auth_email", email)
        host.type("auth_password", password)
        return host
    }

    @Test
    fun signUpChecksTheAgeThenConfirmsByMailOrSignsIn() {
        var host = form("auth_signup", "young@example.org")
        // January 1 of the year fifteen years back makes the user exactly 15 on any day of the
        // current year, below the age the gate accepts.
        TestBackend.pickBirthday(host, java.time.LocalDate.now().year - 15, 1, 1)
        host.click("auth_submit")
        assertTrue(waitFor { "Sorry, you can't sign up right now.\nYou can try again in 2 hours." in host.texts() })
        assertNull(auth.currentSessionOrNull())
        // The refusal stands for two hours: an adult birthday is refused too until then.
        host = form("auth_signup", "young@example.org")
        // The adult birthday still fails, because the refusal above started the two-hour block.
        TestBackend.pickBirthday(host, 1990, 5, 17)
        host.click("auth_submit")
        assertTrue(waitFor { "Sorry, you can't sign up right now.\nYou can try again in 2 hours." in host.texts() })
        assertNull(auth.currentSessionOrNull())
        // Clearing the gate's preferences lifts the block, so the next sign-ups are judged on
        // their birthday again.
        RuntimeEnvironment.getApplication().getSharedPreferences("rind_age_gate", 0).edit().clear().commit()

        // With confirmation required, sign-up only mails a link and must leave no session.
        server.requireEmailConfirmation(true)
        host = form("auth_signup", "confirm@example.org")
        TestBackend.pickBirthday(host, 1990, 5, 17)
        host.click("auth_submit")
        assertTrue(waitFor { "Check your email to continue." in host.texts() })
        assertNull(auth.currentSessionOrNull())

        server.requireEmailConfirmation(false)
        host = form("auth_signup", "adult@example.org")
        TestBackend.pickBirthday(host, 1990, 5, 17)
        host.click("auth_submit")
        assertTrue(waitFor { "Choose a username" in host.texts() })
        assertEquals("adult@example.org", auth.currentUserOrNull()?.email)
        // Analytics holds a pending sign-up whose method is email.
        assertEquals("email", AnalyticsProvider.instance().pendingSignup)
        // The profile keeps the birthday given at sign-up, before onboarding has run.
        assertTrue(synchronized(server) { server.table("profiles").any { it["birthday"] == "1990-05-17" } })
        // Onboarding takes the birthday that sign-up gave: it asks only for the username, and no picker shows while it looks.
        repeat(10) { assertTrue("birthday_year" !in host.tags()); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        host.type("onb_username", "adult")
        host.click("onb_submit")
        assertTrue(waitFor { "nav_me" in host.tags() })
        // After onboarding the same profile row carries both the chosen username and the sign-up
        // birthday.
        assertTrue(synchronized(server) { server.table("profiles").any { it["username"] == "adult" && it["birthday"] == "1990-05-17" } })
    }

    @Test
    fun logInShowsTheMappedErrorForAWrongPasswordThenSignsIn() {
        val id = server.createUser("login@example.org", "secret-123")
        // The account exists but the password is wrong, so log-in must fail without a session.
        var host = form("auth_login", "login@example.org", "wrong-one")
        host.click("auth_submit")
        assertTrue(waitFor { "Something went wrong. Please try again." in host.texts() })
        assertNull(auth.currentSessionOrNull())
        host = form("auth_login", "login@example.org")
        host.click("auth_submit")
        assertTrue(waitFor { "Choose a username" in host.texts() })
        // Analytics records the log-in as pending with method email.
        assertEquals("email", AnalyticsProvider.instance().pendingLogin)
        // The signed-in user registers this device's push token.
        assertTrue(waitFor { synchronized(server) { server.table("device_tokens").any { it["user_id"] == id && it["platform"] == "android" } } })
    }

    @Test
    fun sendCodeMailsAOneTimeCode() {
        val host = form("auth_login", "code@example.org")
        host.click("auth_send_code")
        assertTrue(waitFor { "Check your email to continue." in host.texts() })
        // lastOtp reads the last code the server mailed to that address; any code means it was
        // sent.
        assertNotNull(BackendServer.lastOtp("code@example.org"))
    }
}
