package unnamed

import android.content.Context
import com.evmevia.app.feature.voice.SupabaseVoiceRepository

class AppOpenTracker {

    suspend fun loadHiddenVoices(enabled: Boolean, voice: VoiceRepository, userId: String, state: jf4<Set<String>>) {
        // When enabled, voice must be a SupabaseVoiceRepository, or the cast throws
        // ClassCastException.
        if (enabled) state.value = (voice as SupabaseVoiceRepository).fetchHiddenVoices(userId)
    }

    /**
     * Reports the app open, plus any pending sign-up or login, to analytics.
     */
    suspend fun track(userId: String?, context: Context, repo: InterestRepository) {
        if (userId == null) {
            // Without a user, analytics is configured off and any pending signup or login is kept.
            AnalyticsProvider.instance().configure(false, false)
            return
        }
        // Any preferences error counts as no invite.
        val hasInvite = runCatching {
            val sp = context.getSharedPreferences("rind_invite", Context.MODE_PRIVATE)
            val code = sp.getString("c", null)
            // invite codes expire after 30 days
            if (code != null && System.currentTimeMillis() - sp.getLong("t", 0) >= 30L * 24 * 3600_000) {
                sp.edit().clear().apply(); null
            } else code
        }.getOrNull() != null
        // If the profile fetch fails, analytics is configured off and any pending signup or login is kept.
        val profile = runCatching { repo.fetchMyProfile() }.getOrElse {
            AnalyticsProvider.instance().configure(false, false)
            return
        }
        val optedOut = profile?.analyticsOff == true
        val ap = AnalyticsProvider.instance()
        ap.configure(true, optedOut)
        ap.track("app_open", emptyMap())
        ap.pendingSignup?.let {
            ap.track("signup_complete", mapOf("method" to it, "has_invite" to hasInvite.toString()))
        }
        ap.pendingLogin?.let { ap.track("login", mapOf("method" to it)) }
        // Cleared after tracking, so each pending event is sent once.
        ap.pendingLogin = null; ap.pendingSignup = null
    }
}
