package unnamed

import android.content.Context
import android.content.SharedPreferences
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// The upload-consent pieces ConsentUploader names but the tree never wrote.

/** Where ConsentUploader asks who is signed in and records a consent (SupabaseAppRepository2). */
interface AccountSource

/** The backend calls the consent notice makes (record_consent / has_consent, with the notice's key and version) and blocking. */
object SupabaseAppRepository2 : BadgeRepository(), AccountSource {
    fun currentUserIdOrNull(): String? = SupabaseClientProvider.clientOrNull()?.auth?.currentUserOrNull()?.id

    suspend fun recordConsent(notice: NoticeType, source: String, locale: String?) {
        val client = SupabaseClientProvider.clientOrNull() ?: throw IllegalStateException("not_configured")
        client.postgrest.rpc("record_consent", buildJsonObject {
            put("p_notice", notice.key)
            put("p_version", notice.version)
            put("p_source", source)
            put("p_locale", locale)
        })
    }

    /** Blocks a user: a blocks row with blocked_id (the server fills the blocker, guess). */
    suspend fun addBlock(userId: String) {
        val client = SupabaseClientProvider.clientOrNull() ?: throw IllegalStateException("not_configured")
        client.postgrest.from("blocks").insert(buildJsonObject { put("blocked_id", userId) })
    }

    suspend fun hasConsent(notice: NoticeType): Boolean {
        val client = SupabaseClientProvider.clientOrNull() ?: return false
        return client.postgrest.rpc("has_consent", buildJsonObject { put("p_notice", notice.key) }).decodeAs<Boolean>()
    }

    /** The key SampleMapper kind 24 registers the list's remove handler under. */
    @JvmField val PhaseMonitor = Any()

    /** The post card's meta line: how long ago [time] was, and the post's place (visibility: the place name, guess). */
    @JvmStatic fun formatTimeAgo(resources: android.content.res.Resources, time: java.time.Instant): String = BadgeRepository.formatRelativeTime(resources, time)
    @JvmStatic fun formatVisibility(resources: android.content.res.Resources, place: String?): String = place ?: resources.getString(com.evmevia.app.R.string.post_place_unknown)
}

/** A consent as kept on the device: "acceptedAt|version|locale|platform". */
data class ConsentRecord(val acceptedAt: String, val version: String, val locale: String, val platform: String)

/** The device's consent records (prefs `rind_consent`, file name a guess): one key per user and notice version, and the upload flag. */
class ConsentStore(context: Context) {
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("rind_consent", Context.MODE_PRIVATE)

    /** The newest known version the user has a record of, or null. */
    fun readConsent(userId: String): ConsentRecord? = versions.firstNotNullOfOrNull { version ->
        prefs.getString(consentKey(userId, version), null)?.split('|')?.takeIf { it.size == 4 }?.let { ConsentRecord(it[0], it[1], it[2], it[3]) }
    }

    companion object {
        /** The video notice versions, newest first. */
        @JvmField val versions = listOf(NoticeType.VideoNotice.version)

        @JvmStatic fun consentKey(userId: String, version: String) = "consent_${userId}_$version"

        @JvmStatic fun uploadConsentKey(userId: String) = "upload_consent_$userId"
    }
}

/** The consent's locale as one of the app's languages (LocaleHelper), or null. */
object ConsentLanguages {
    @JvmStatic fun normalize(locale: String?): String? = LocaleHelper.normalizeLanguage(locale)
}

/** A consent check whose frame (BoolContinuation) the tree holds; its body and implementors are not in the tree. */
interface ConsentHelper {
    suspend fun checkConsent(force: Boolean): Boolean
}
