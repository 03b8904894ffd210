/*
 * Drives the app's core flows against the BackendServer from TestBackend. Some tests start
 * MainActivity and work its Compose tree through ComposeHost by test tag and visible text. Others
 * run single coroutine, repository or mapper objects directly. One server serves the whole class,
 * so its users, tables and switches such as captcha and token lifetime carry over between tests.
 * That is why tests use unique emails and clear the Supabase session when they finish. UI tests
 * poll waitFor for a tag, a text or a server row, and read rows under synchronized(server) because
 * the app writes them from background threads.
 */
package com.evmevia.app

import androidx.compose.runtime.mutableStateOf
import backend.BackendServer
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.FlowType
import io.github.jan.supabase.auth.MemoryCodeVerifierCache
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.createSupabaseClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeHost
import org.robolectric.RuntimeEnvironment
import unnamed.AgeGate
import unnamed.AgeSignalsChecker
import unnamed.AppContextHolder
import unnamed.AuthClient
import unnamed.AuthFailure
import unnamed.AuthFailureKind
import unnamed.AnalyticsProvider
import unnamed.AuthRepository
import unnamed.DispatchingLambda
import unnamed.ProfileEditor
import unnamed.AuthStatus
import unnamed.VoiceSessionCoroutine
import unnamed.CaptchaVerifier
import unnamed.ClientFactory
import unnamed.IdTokenSource
import unnamed.AuthClientFactory
import unnamed.FormatHolder
import unnamed.MutableState
import unnamed.NotificationPrefs
import unnamed.RecallMessageCoroutine
import unnamed.SignInCancelledException
import unnamed.SignInListener
import unnamed.SupabaseAuthCoroutine
import unnamed.jf4
import unnamed.SupabaseClientProvider
import unnamed.ValueProvider
import unnamed.RecordedVideo
import unnamed.SuspendActionLambda2
import unnamed.VideoRepository
import unnamed.oz0
import com.evmevia.app.feature.video.VideoApiClient
import com.evmevia.app.feature.video.VideoInitRequest
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Core's jobs: a pending push token registered at start, password reset, Google sign-in, the captcha, onboarding, refresh, sign-out, OAuth sign-in URL, the notification nudge, raw uploads to a backend path, penalties and their appeal, a penalty notice and the ban screen at start, an invite previewed and claimed, backend errors to messages. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    /**
     * Holds the single server shared by every test in the class, so each test must leave it as the
     * next one expects.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun pointSettingsAtTheStandIn() {
            // Runs once, before any test, so every test talks to the same server and URL.
            server = TestBackend.server()
        }
    }

    /**
     * Casts the coroutine object to a one-argument suspend function and blocks until it finishes,
     * so the caller gets its result or its exception synchronously.
     */
    @Suppress("UNCHECKED_CAST")
    private fun run(coroutine: SupabaseAuthCoroutine, arg: Any?): Any? =
        runBlocking { (coroutine as suspend (Any?) -> Any?).invoke(arg) }

    /** Up to 20 s: the start's tasks run on the IO pool, which a loaded machine delays. */
    private fun waitFor(check: () -> Boolean): Boolean {
        // 200 rounds with a 100 ms sleep each give the 20 s bound; the check runs before the first
        // sleep, so a condition already true returns at once.
        repeat(200) {
            // Robolectric's main looper runs queued tasks only when idled, so recompositions and
            // posted UI work happen here before each check.
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(100)
        }
        // Returns false instead of throwing, so callers wrap it in assertTrue and the failure
        // points at the assertion that waited.
        return false
    }

    @Test
    fun resetFromTheLoginFormMailsARecoveryLink() {
        // Without a session the app opens on the auth screen, where the login form lives.
        runBlocking { SupabaseClientProvider.client()!!.auth.clearSession() }
        val email = "forgot@example.org"
        server.createUser(email, "old-secret-1")
        // The code from before the request is kept, so the last assertion proves that a new mail
        // was sent. If there was none, null is kept, and any code that appears later passes.
        val before = BackendServer.lastAuthCode(email)
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        assertTrue(waitFor { "auth_login" in host.tags() })
        // The login form must be open first; the reset link is one of its options, and it switches
        // the same form to reset mode.
        host.click("auth_login")
        host.click("Send reset link")
        host.type("auth_email", email)
        host.click("auth_submit")
        // Waits for the on-screen confirmation before the server check, so the request has already
        // reached the server.
        assertTrue(waitFor { "Check your email to continue." in host.texts() })
        assertTrue(BackendServer.lastAuthCode(email).let { it != null && it != before })
    }

    @Test
    fun aPushTokenKeptWhileSignedOutIsRegisteredOnTheNextSignedInStart() {
        val auth = SupabaseClientProvider.client()!!.auth
        runBlocking { auth.clearSession() }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rind_push", 0)
        // commit writes synchronously, so the activity built next reads the token.
        prefs.edit().putString("pending_token", "fcm-pending-42").commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // There is no condition to wait for here: about a second of idling lets the signed-out
        // start run, and the token must still be kept because no user exists to register it for.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertEquals("fcm-pending-42", prefs.getString("pending_token", null))
        val id = server.createUser("pending-push@example.org", "secret-123")
        // Signs in through the client directly, so the next start finds a session without going
        // through the UI.
        runBlocking { auth.signInWith(Email) { email = "pending-push@example.org"; password = "secret-123" } }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The row must carry both the kept token and the new user's id, which ties the
        // registration to this sign-in.
        assertTrue(waitFor { synchronized(server) { server.table("device_tokens").any { it["token"] == "fcm-pending-42" && it["user_id"] == id } } })
        // The pending key goes only after registration, so this second wait checks that the kept
        // token is not dropped early.
        assertTrue(waitFor { prefs.getString("pending_token", null) == null })
        runBlocking { auth.clearSession() }
    }

    @Test
    fun googleSignInSendsAnIdTokenForTheHashedNonceAndFailsWithoutAnAccount() = runBlocking {
        val auth = SupabaseClientProvider.client()!!.auth
        auth.clearSession()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        // The device's Google account (Credential Manager) is a stand-in: with no evmevia.google.account set there is none.
        val none = AuthRepository(CaptchaVerifier(activity), ClientFactory(activity, 'g')).createSession()
        // The cast also checks the error's type: any failure other than AuthFailure throws here
        // instead of comparing kinds.
        assertEquals(AuthFailureKind.NoCredentials, (none.exceptionOrNull() as AuthFailure).kind)
        var asked: String? = null
        // Builds a three-part token whose middle part is unpadded base64url JSON, so the email
        // comes from the claims; the outer parts are the literal "h" and "s".
        val claims = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("{\"email\":\"gina@example.org\"}".toByteArray())
        val account = object : IdTokenSource {
            // Records the value the repository asks for, so the nonce's form can be checked
            // afterwards.
            override suspend fun requestIdToken(requestValue: String): String { asked = requestValue; return "h.$claims.s" }
        }
        assertTrue(AuthRepository(CaptchaVerifier(activity), account).createSession().isSuccess)
        assertEquals("gina@example.org", auth.currentUserOrNull()?.email)
        // 64 lowercase hex characters is the width of a SHA-256 digest written in hex (32 bytes,
        // two characters each).
        assertTrue(asked!!.matches(Regex("[0-9a-f]{64}")))
        auth.clearSession()
        // The sign-in case the landing page's button runs (RecallMessageCoroutine kind 2): a token the backend
        // refuses shows its message, a cancelled sign-in none; either way the spinner stops.
        val gate = AgeGate(AgeSignalsChecker(activity), AppContextHolder(activity.applicationContext, 12))
        @Suppress("UNCHECKED_CAST")
        suspend fun signIn(token: suspend () -> String): Any? {
            // Starts true, so reading false afterwards proves the case reset it.
            val loading = MutableState(true)
            // Starts at a non-null marker, so a null result proves the case cleared it and did not
            // just leave it alone.
            val message = MutableState("before")
            val source = object : IdTokenSource { override suspend fun requestIdToken(requestValue: String) = token() }
            // The first argument is the enclosing runBlocking scope.
            RecallMessageCoroutine(AuthRepository(CaptchaVerifier(activity), source), loading as jf4<Boolean>, SignInListener {}, gate, activity.resources, message as jf4<String?>)(this)
            assertEquals(false, loading.value)
            return message.value
        }
        // An empty token is sent and refused, which gives the generic message.
        assertEquals("Something went wrong. Please try again.", signIn { "" })
        // A cancelled sign-in clears the message instead of showing one.
        assertEquals(null, signIn { throw SignInCancelledException() })
        assertEquals(null, auth.currentSessionOrNull())
    }

    @Test
    fun signOutEndsTheSessionOnTheServerAndMarksTheUserSignedOut() = runBlocking {
        val auth = SupabaseClientProvider.client()!!.auth
        server.createUser("leaving@example.org", "secret-123")
        auth.signInWith(Email) { email = "leaving@example.org"; password = "secret-123" }
        // The refresh token is kept before sign-out so it can be replayed after.
        val refresh = auth.currentSessionOrNull()!!.refreshToken
        val lastActive = RuntimeEnvironment.getApplication().getSharedPreferences("rind_last_active", 0)
        // Seeds one key, so the later emptiness check proves that the store was cleared and was
        // not simply empty already.
        lastActive.edit().putLong("someone", 1L).commit()
        // Starts signed in, so the false read later comes from the sign-out.
        val signedIn = MutableState(mutableStateOf<Any?>(true))
        val status = MutableState(mutableStateOf<Any?>(null))
        @Suppress("UNCHECKED_CAST")
        (VoiceSessionCoroutine(null, signedIn, status, null, 6) as suspend (Any?) -> Any?).invoke(null)
        assertEquals(false, signedIn.value)
        assertEquals(AuthStatus.SignedOut, status.value)
        assertEquals(null, auth.currentSessionOrNull())
        // The server revoked the session's refresh token.
        assertTrue(runCatching { auth.refreshSession(refresh) }.isFailure)
        // The local stores were cleared.
        assertTrue(lastActive.all.isEmpty())
    }

    @Test
    fun oauthUrlCarriesTheProviderRedirectScopesAndAPkceChallenge() {
        // The app's client takes the implicit flow; a client on the PKCE flow adds the challenge.
        val pkce = createSupabaseClient(server.url(), BackendServer.ANON_KEY) {
            // An in-memory verifier cache lets the test read back the verifier the client
            // generated for this URL.
            install(Auth) { flowType = FlowType.PKCE; codeVerifierCache = MemoryCodeVerifierCache() }
        }
        val auth = AuthClient(pkce.auth)
        // linkedMapOf keeps insertion order, so the extra parameters come out in a known order in
        // the URL.
        val format = FormatHolder(arrayListOf("email", "profile"), linkedMapOf("prompt" to "select account"))
        // The returned URL is the authorize address the flow would open.
        val url = run(SupabaseAuthCoroutine(auth, Google, format, null, 2), "com.evmevia.app://login-callback") as String
        // The redirect is percent-encoded: ":" becomes %3A and each "/" becomes %2F.
        assertTrue(url, url.startsWith(server.url() + "/auth/v1/authorize?provider=google&redirect_to=com.evmevia.app%3A%2F%2Flogin-callback"))
        // Scopes are joined with "+" (a form-encoded space), while the space in the extra
        // parameter's value is written as %20.
        assertTrue(url, url.contains("&scopes=email+profile") && url.contains("&prompt=select%20account"))
        val verifier = runBlocking { pkce.auth.codeVerifierCache.loadCodeVerifier() }!!
        // The challenge is rebuilt independently: the SHA-256 of the cached verifier, unpadded
        // base64url, must equal what the URL carries.
        val digest = java.security.MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())
        val challenge = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
        assertTrue(url, url.endsWith("&code_challenge=$challenge&code_challenge_method=s256"))
        // The app's own client uses the implicit flow, so this URL must carry no challenge.
        val implicit = AuthClientFactory.clientFor(SupabaseClientProvider.client()!!)
        val plain = run(SupabaseAuthCoroutine(implicit, Google, FormatHolder(arrayListOf<String>(), linkedMapOf<String, String>()), null, 2), "x") as String
        // With no scopes, no extra parameters and a redirect that needs no encoding, the URL is
        // exactly provider plus redirect_to.
        assertEquals(server.url() + "/auth/v1/authorize?provider=google&redirect_to=x", plain)
    }

    @Test
    fun penaltiesOpenFromSettingsAreAcknowledgedAndAppealed() {
        val auth = SupabaseClientProvider.client()!!.auth
        // nanoTime makes the email unique, since the shared server keeps users from earlier tests.
        val email = "penalised${System.nanoTime()}@example.org"
        val id = server.createUser(email, "secret-123")
        // Giving the profile a username lets the app skip onboarding and open the main shell.
        synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = "penalised" }
        // insert returns the stored row, which the app's later updates change in place.
        val row = server.insert("penalties", mapOf("user_id" to id, "kind" to "warning", "category" to "spam", "appealable" to true,
            "created_at" to java.time.Instant.now().toString()))
        val pen = row["id"]
        // Copies the row under the server's lock, so each assertion reads one consistent snapshot.
        fun penalty() = synchronized(server) { row.toMap() }
        runBlocking { auth.signInWith(Email) { this.email = email; password = "secret-123" } }
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        // Both tags must be present: the shell's tab and the start-up notice that has to be
        // dismissed first.
        assertTrue(waitFor { "nav_me" in host.tags() && "penalty_notice" in host.tags() })
        host.click("OK") // the new warning's notice at start
        host.click("nav_me")
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "settings_penalties" in host.tags() })
        host.click("settings_penalties")
        // The warning shows and, new, is acknowledged; its appeal goes to review.
        assertTrue(waitFor { "penalty_appeal_$pen" in host.tags() && penalty()["seen"] == true })
        host.click("penalty_appeal_$pen")
        // Typed without a tag, so the text goes to the appeal dialog's input.
        host.type("I did not post that")
        host.click("OK")
        // The server state and the screen must agree before the reason is checked.
        assertTrue(waitFor { penalty()["appeal_status"] == "pending" && "Your appeal is under review." in host.texts() })
        assertEquals("I did not post that", penalty()["appeal_reason"])
        runBlocking { auth.clearSession() }
    }

    @Test
    fun backendErrorsAreReadByCodeFirstThenByMarkerThenByStatus() {
        // Takes named arguments and passes them in fromApiResponse's order: status, code, message,
        // details, hint.
        fun read(status: Int?, code: String?, details: String? = null, hint: String? = null, message: String? = null) =
            unnamed.ErrorMapper.fromApiResponse(status, code, message, details, hint)
        // A mute keeps only a known context (else "post") and the trimmed details as its reason.
        val muted = read(400, "P0440", " spam ", "voice") as unnamed.ReasonedError
        assertEquals(listOf("spam", "post"), listOf(muted.reason, muted.context))
        // With no code, the "account_muted" marker in the message selects a mute, and the known
        // hint "dm" is kept as its context.
        assertEquals("dm", (read(400, null, hint = "dm", message = "account_muted") as unnamed.ReasonedError).context)
        // The daily limit from the details (used defaults to it), else from the hint; an hourly wait is at least a minute.
        val daily = read(400, "P0430", "{\"limit\":5}") as unnamed.Quota
        assertEquals(listOf(5, 5), listOf(daily.limit, daily.used))
        // A 429 with code P0430 is still a quota error, because the code is read first; the hint "
        // 3 " is trimmed and gives a limit of 3.
        assertEquals(3, (read(429, "P0430", hint = " 3 ") as unnamed.Quota).limit)
        // A negative wait of -3 minutes is raised to the one-minute floor.
        assertEquals(1, (read(400, "P0431", "{\"retry_minutes\":-3}") as unnamed.RetryAfter).minutes)
        // A plain 429 is rate limiting; a schema code wins over a 409; 403 is Forbidden before 401 is looked at.
        assertTrue(read(429, null) === unnamed.RateLimited)
        assertTrue(read(409, "PGRST202") === unnamed.SchemaMismatch)
        assertTrue(read(409, "x") is unnamed.Conflict)
        // PGRST301 with a 403 still maps to Forbidden.
        assertTrue(read(403, "PGRST301") === unnamed.Forbidden)
        assertTrue(read(401, null) === unnamed.Unauthorized)
    }

    @Test
    fun notificationNudgeShowsAtMostTwiceAWeekApartElseContinues() {
        val context = RuntimeEnvironment.getApplication()
        // A fixed starting clock that the test moves forward by hand.
        var now = 1_000_000_000_000L
        // The clock lambda reads now at each call, so changes to now reach the prefs' time checks.
        val prefs = NotificationPrefs(context) { now }
        var continued = 0
        // Counts each time the nudge declines and hands on to the next step.
        val next = ValueProvider { continued++ }
        fun check(): Boolean {
            val shown = MutableState(mutableStateOf<Any?>(false))
            // Each check builds a fresh shown flag, so a true result comes only from this run.
            run(SupabaseAuthCoroutine(context, prefs, next, shown, null, 3), null)
            return shown.value == true
        }
        // Nothing is stored yet, so the nudge shows; showing does not call next.
        assertTrue(check())
        // Writes the state one earlier showing would leave: count 1, last shown now. apply updates
        // the in-memory values at once, so the next check sees them.
        prefs.prefs.edit().putInt("count", 1).putLong("last", now).apply()
        // Six days later is under a week since the last showing, so the nudge is held back and
        // next runs (continued becomes 1).
        now += 6 * 86_400_000L
        assertEquals(false, check())
        // Seven days in total reaches a week, so with count still 1 it shows again.
        now += 86_400_000L
        assertTrue(check())
        // Count 2 reaches the cap, so no amount of elapsed time shows it again (continued becomes
        // 2).
        prefs.prefs.edit().putInt("count", 2).apply()
        assertEquals(false, check())
        // Two continuations match the two held-back checks, so a showing never also calls next.
        assertEquals(2, continued)
    }

    @Test
    fun thePermissionAnswerIsReportedAndAGrantRecordsThePushConsent() = runBlocking {
        val auth = SupabaseClientProvider.client()!!.auth
        val id = server.createUser("nudged@example.org", "secret-123")
        auth.signInWith(Email) { email = "nudged@example.org"; password = "secret-123" }
        val analytics = AnalyticsProvider.instance()
        analytics.configure(true, false)
        var closed = 0
        // closed counts the calls this override receives.
        val editor = object : ProfileEditor { override fun d() { closed++ } }
        // An IO scope runs the consent write and the analytics report off the test thread, so both
        // are awaited with waitFor.
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        fun answer(granted: Boolean) = DispatchingLambda(unnamed.CoroutineScope.of(scope), RuntimeEnvironment.getApplication(), editor, 25.toByte()).invoke(granted)
        fun consents() = synchronized(server) { server.table("consents").filter { it["user_id"] == id && it["notice_type"] == "push_system" } }
        // A denial is answered first, so the single consent row below can only come from the
        // grant.
        answer(false)
        answer(true)
        // Both answers, denied and granted, reach the override.
        assertEquals(2, closed)
        // Exactly one push_system consent: the denial adds none.
        assertTrue(waitFor { consents().size == 1 })
        assertEquals("android_prompt", consents().single()["source"])
        // Both outcomes must appear in the analytics buffer as push_permission events.
        assertTrue(waitFor { listOf("denied", "granted").all { r -> analytics.primaryBuffer.any { it.toString().contains("\"push_permission\"") && it.toString().contains(r) } } })
        auth.clearSession()
    }


    /** The home screen's nudge asks for the notification permission; the grant records the push consent and closes it, counted once. */
    @Test
    fun theHomeScreensNudgeAsksForNotificationsAndAGrantRecordsTheConsent() {
        val auth = SupabaseClientProvider.client()!!.auth
        val id = server.createUser("nudge-home@example.org", "secret-123")
        // A username sends the start straight to the main shell, where the nudge lives.
        synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = "nudgee" }
        runBlocking { auth.signInWith(Email) { email = "nudge-home@example.org"; password = "secret-123" } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = ComposeHost.current(activity)!!
        assertTrue(waitFor { "push_nudge_allow" in host.tags() })
        // The nudge heads the tab's screen: it lies over none of its parts.
        val nudge = host.bounds("push_nudge_allow")
        // Every other tagged node's bounds are tested against the nudge's, so any overlap fails.
        assertTrue(host.tags().filter { it != "push_nudge_allow" }.none { host.bounds(it).overlaps(nudge) })
        host.click("push_nudge_allow")
        // Robolectric's shadow records the last permission request, which the test answers itself.
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), ask.requestedPermissions.toList())
        // 0 is Android's PERMISSION_GRANTED, so this delivers a grant for the same request code.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(0))
        // The nudge must disappear and the consent row must exist; the wait covers both.
        assertTrue(waitFor { "push_nudge_allow" !in host.tags() && synchronized(server) { server.table("consents").any { it["user_id"] == id && it["notice_type"] == "push_system" } } })
        // A count of 1 shows that the grant counted a single showing.
        assertEquals(1, NotificationPrefs(activity).prefs.getInt("count", 0))
        // The grant registers this device's FCM token.
        assertTrue(waitFor { synchronized(server) { server.table("device_tokens").any { it["user_id"] == id && it["platform"] == "android" } } })
        runBlocking { auth.clearSession() }
    }
    @Test
    fun rawUploadNeedsAnHttpsBackendAndASession() {
        // A one-byte body with no extra headers is enough, because the call fails on configuration
        // before any upload.
        val post = SupabaseAuthCoroutine("/storage/v1/object/voice/a.m4a", "audio/mp4", emptyMap<String, String>(), byteArrayOf(1), null, 4)
        // The stand-in is plain http here, which the code counts as not configured.
        val error = runCatching { run(post, null) }.exceptionOrNull()
        // The exact message tells this refusal apart from any other failure of the call.
        assertEquals("not_configured", error?.message)
    }

    @Test
    fun googleButtonOnTheLandingPageSignsTheDevicesAccountInOrShowsWhyItFailed() {
        val auth = SupabaseClientProvider.client()!!.auth
        runBlocking { auth.clearSession() }
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        assertTrue(waitFor { "auth_google" in host.tags() })
        host.click("auth_google")
        // The device's Google account (Credential Manager) is a stand-in: with no evmevia.google.account set there is none.
        assertTrue(waitFor { "No Google account found on this device." in host.texts() })
        assertEquals(null, auth.currentSessionOrNull())
        // With a Google account on the device, its ID token (for the request's nonce) signs a new user in, on to onboarding,
        // which asks for the birthday that Google did not give.
        System.setProperty("evmevia.google.account", "gina.google@example.org")
        try {
            host.click("auth_google")
            // Both onboarding fields show, because a Google sign-in supplies no birthday.
            assertTrue(waitFor { "onb_username" in host.tags() && "birthday_year" in host.tags() })
            assertEquals("gina.google@example.org", auth.currentUserOrNull()?.email)
        } finally {
            // Clearing in finally keeps the account from leaking into later tests even when an
            // assertion fails.
            System.clearProperty("evmevia.google.account")
            runBlocking { auth.clearSession() }
        }
    }

    @Test
    fun onboardingSavesTheUsernameThenShowsTheMainShell() {
        val auth = SupabaseClientProvider.client()!!.auth
        val id = server.createUser("newcomer@example.org", "secret-123")
        runBlocking { auth.signInWith(Email) { email = "newcomer@example.org"; password = "secret-123" } }
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        assertTrue(waitFor { "onb_username" in host.tags() })
        // No username: the form says what is missing.
        host.click("onb_submit")
        assertTrue(waitFor { "Enter a username to go on." in host.texts() })
        // A 15-year-old's birthday is refused with the wait (LoginErrorMessageLambda) and saves nothing.
        host.type("onb_username", "newcomer")
        // January 1 of the year fifteen years back means the user has already turned 15 this year.
        TestBackend.pickBirthday(host, java.time.LocalDate.now().year - 15, 1, 1)
        host.click("onb_submit")
        assertTrue(waitFor { "Sorry, you can't sign up right now.\nYou can try again in 2 hours." in host.texts() })
        // The refusal leaves the profile without a username.
        assertTrue(synchronized(server) { server.table("profiles").none { it["id"] == id && it["username"] != null } })
        // The refusal stores a wait in these prefs; without clearing them, the adult birthday
        // below would still be turned away.
        RuntimeEnvironment.getApplication().getSharedPreferences("rind_age_gate", 0).edit().clear().commit()
        // A birthday well past adulthood is accepted, which ends onboarding.
        TestBackend.pickBirthday(host, 1991, 2, 3)
        host.click("onb_submit")
        assertTrue(waitFor { "nav_me" in host.tags() })
        // The username is saved only on the accepted submit.
        assertTrue(synchronized(server) { server.table("profiles").any { it["id"] == id && it["username"] == "newcomer" } })
        runBlocking { auth.clearSession() }
    }

    @Test
    fun anExpiredSessionIsRefreshedAndTheShellStillLoads() {
        val auth = SupabaseClientProvider.client()!!.auth
        val id = server.createUser("stale@example.org", "secret-123")
        synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = "stale" }
        // The token issued at sign-in lives one second; the lifetime is restored before the app
        // starts, so the refreshed token stays valid.
        server.tokenLifetime(1)
        runBlocking { auth.signInWith(Email) { email = "stale@example.org"; password = "secret-123" } }
        server.tokenLifetime(3600)
        val first = auth.currentSessionOrNull()!!.accessToken
        // Two seconds guarantee that the one-second access token has expired before the app
        // starts.
        Thread.sleep(2000)
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        assertTrue(waitFor { "nav_me" in host.tags() })
        // A different access token shows the start refreshed the session instead of reusing the
        // stale one.
        assertTrue(auth.currentSessionOrNull()!!.accessToken != first)
        runBlocking { auth.clearSession() }
    }

    @Test
    fun logInSendsThePassedCaptchaAndIsRefusedWithoutOne() {
        val auth = SupabaseClientProvider.client()!!.auth
        runBlocking { auth.clearSession() }
        server.createUser("captcha@example.org", "secret-123")
        // The shared server now refuses logins without a captcha token; finally switches this off
        // for later tests.
        server.requireCaptcha(true)
        // Each attempt builds a new activity and fills the login form from the start.
        fun logIn(): ComposeHost {
            val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
            assertTrue(waitFor { "auth_login" in host.tags() })
            host.click("auth_login")
            host.type("auth_email", "captcha@example.org")
            host.type("auth_password", "secret-123")
            host.click("auth_submit")
            return host
        }
        try {
            // The challenge service doesn't answer: the call goes without a token and GoTrue refuses it.
            System.setProperty("evmevia.captcha.url", server.url() + "/down")
            val refused = logIn()
            assertTrue(waitFor { "Verification failed. Please try again." in refused.texts() })
            assertEquals(null, auth.currentSessionOrNull())
            // Pointing back at the server lets the challenge pass, so the token goes with the
            // login.
            System.setProperty("evmevia.captcha.url", server.url())
            val passed = logIn()
            // The user has no username yet, so a successful login lands on onboarding.
            assertTrue(waitFor { "onb_username" in passed.tags() })
            assertEquals("captcha@example.org", auth.currentUserOrNull()?.email)
        } finally {
            server.requireCaptcha(false)
            // Restores the URL the other tests expect, whatever happened above.
            System.setProperty("evmevia.captcha.url", server.url())
            runBlocking { auth.clearSession() }
        }
    }

    @Test
    fun logOutInSettingsReturnsToTheAuthScreen() {
        val auth = SupabaseClientProvider.client()!!.auth
        val id = server.createUser("logout@example.org", "secret-123")
        synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = "logout" }
        runBlocking { auth.signInWith(Email) { email = "logout@example.org"; password = "secret-123" } }
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        assertTrue(waitFor { "nav_me" in host.tags() })
        host.click("nav_me")
        host.click("profile_settings")
        // No session is cleared afterwards, because the sign-out under test already ends it.
        host.click("settings_sign_out")
        assertTrue(waitFor { "auth_login" in host.tags() })
        assertEquals(null, auth.currentSessionOrNull())
    }

    @Test
    fun aPostVideoIsSentToTheAddressItsInitHandedOut() = runBlocking {
        // Uploads go to the server the rest of the test talks to.
        System.setProperty("evmevia.api-upload.url", server.url())
        val client = SupabaseClientProvider.client()!!
        server.createUser("clip@example.org", "secret-123")
        client.auth.signInWith(Email) { email = "clip@example.org"; password = "secret-123" }
        // Records the video moderation consent before the init call.
        client.postgrest.rpc("record_consent", buildJsonObject { put("p_notice", "video_moderation_notice"); put("p_version", "video-consent-v2-2026-11-01") })
        // The token is read at each request, so the API always uses the current session's token.
        val api = VideoApiClient({ client.auth.currentAccessTokenOrNull() })
        val init = api.initVideo(VideoInitRequest(sizeBytes = 2048, durationMs = 2000))
        // The file's size and duration match the init request, 2048 bytes and 2000 ms.
        val clip = RecordedVideo(File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(2048)) }, "video/mp4", 2000)
        // SuspendActionLambda2 kind 3: the repository's video API uploads the file on the default dispatcher.
        val done = suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuspendActionLambda2(VideoRepository(api), init, clip, null, 3).invoke(oz0.of(c)) }
        assertEquals(Unit, done)
        // Completing the upload must report ready, which shows the bytes reached the address the
        // init returned.
        assertEquals("ready", api.completeVideo(init.id).status)
        client.auth.clearSession()
    }

    /** Signs a user with a username in, with a penalty of [kind], and starts the app: the main shell's moderation check. */
    private fun penalisedStart(kind: String): Pair<Map<String, Any?>, ComposeHost> {
        // The kind plus nanoTime keeps emails unique across calls on the shared server.
        val email = "$kind${System.nanoTime()}@example.org"
        val id = server.createUser(email, "secret-123")
        // The username skips onboarding, so the start runs the shell's moderation check.
        synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = kind + "ed" }
        val row = server.insert("penalties", mapOf("user_id" to id, "kind" to kind, "category" to "spam", "appealable" to true,
            "created_at" to java.time.Instant.now().toString()))
        runBlocking { SupabaseClientProvider.client()!!.auth.signInWith(Email) { this.email = email; password = "secret-123" } }
        // Returns the live row, so callers can read the app's later changes to it under the lock.
        return row to ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
    }

    @Test
    fun aNewPenaltyShowsItsNoticeAtStartAndIsAcknowledgedOnOk() {
        val (row, host) = penalisedStart("notice")
        // The new notice is shown over the shell; OK acknowledges it and closes it.
        assertTrue(waitFor { "penalty_notice" in host.tags() && "Content hidden" in host.texts() })
        host.click("OK")
        // seen is read under the lock, since the app writes it from another thread.
        assertTrue(waitFor { synchronized(server) { row["seen"] } == true && "penalty_notice" !in host.tags() })
        runBlocking { SupabaseClientProvider.client()!!.auth.clearSession() }
    }

    @Test
    fun aBannedAccountSeesTheBanScreenInPlaceOfTheShell() {
        val (_, host) = penalisedStart("ban")
        // The ban screen stands in for the shell, with its appeal.
        assertTrue(waitFor { "penalty_ban" in host.tags() && "Your account is suspended" in host.texts() })
        // Checked once the ban screen has shown, when the shell's tab must be absent.
        assertTrue("nav_me" !in host.tags())
        runBlocking { SupabaseClientProvider.client()!!.auth.clearSession() }
    }

    @Test
    fun anInviteLinkIsPreviewedAtSignUpAndClaimedAfterOnboarding() {
        val auth = SupabaseClientProvider.client()!!.auth
        runBlocking { auth.clearSession() }
        val inviter = server.createUser("hostess${System.nanoTime()}@example.org", "secret-123")
        synchronized(server) { server.table("profiles").first { it["id"] == inviter }["username"] = "hostess" }
        // The invite code row ties JOIN4242 to the inviter.
        server.insert("invite_codes", mapOf("code" to "JOIN4242", "user_id" to inviter))
        // The link saves the code; the sign-up form names the inviter.
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://socialapp.example/i?inv=JOIN4242"))
        // The activity is built with the link as its starting intent.
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java, link).setup().get())!!
        assertTrue(waitFor { "auth_signup" in host.tags() })
        host.click("auth_signup")
        // The inviter's username, looked up from the code, appears on the sign-up form.
        assertTrue(waitFor { "Invited by hostess" in host.texts() })
        // Signed up and confirmed: onboarding's end claims the invite.
        val email = "invited${System.nanoTime()}@example.org"
        val id = server.createUser(email, "secret-123")
        runBlocking { auth.signInWith(Email) { this.email = email; password = "secret-123" } }
        // A new activity with no link: the code saved at the first start must still be there for
        // the claim.
        val next = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        assertTrue(waitFor { "onb_username" in next.tags() })
        next.type("onb_username", "invitee")
        TestBackend.pickBirthday(next, 1991, 2, 3)
        next.click("onb_submit")
        // The claim links the new user to the inviter.
        assertTrue(waitFor { synchronized(server) { server.table("invites").any { it["invitee_id"] == id && it["inviter_id"] == inviter } } })
        runBlocking { auth.clearSession() }
    }

    /** The ban screen appeals through penaltyAppeal: an appeal already under review says so; a sent one replaces the button with its status. */
    @Test
    fun theBanScreensAppealSaysWhyItFailedAndOnceSentShowsItsStatus() {
        val (row, host) = penalisedStart("ban")
        assertTrue(waitFor { "penalty_ban" in host.tags() && "Appeal" in host.texts() })
        fun appeal() { host.click("Appeal"); host.type("It was not me"); host.click("OK") }
        // Marks the appeal as pending directly on the server, so the first attempt is turned away.
        synchronized(server) { (row as MutableMap<String, Any?>)["appeal_status"] = "pending" }
        appeal()
        // On failure, the assertion message lists the texts on screen.
        assertTrue(host.texts().toString(), waitFor { "An appeal for this decision is already under review." in host.texts() })
        // Dismisses the refusal before the second attempt.
        host.click("OK")
        // Clearing the status lets the second appeal go through.
        synchronized(server) { (row as MutableMap<String, Any?>)["appeal_status"] = null }
        appeal()
        assertTrue(host.texts().toString(), waitFor { "Your appeal was sent." in host.texts() && "Your appeal is under review." in host.texts() })
        // The reason typed into the dialog is stored on the penalty row.
        assertEquals("It was not me", synchronized(server) { row["appeal_reason"] })
        runBlocking { SupabaseClientProvider.client()!!.auth.clearSession() }
    }
}
