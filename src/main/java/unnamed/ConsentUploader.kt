/*
 * Keeps track of whether the signed-in user has agreed to upload terms, in two modes: a versioned
 * video notice and an AI image upload notice. requestConsent runs the caller's callback at once
 * when consent is already cached locally or known to the server. Otherwise it parks the callback
 * in activeJob and sets the state flags that a consent prompt reads. recordConsent then sends
 * consent to the server, caches it in preferences, and runs and clears the parked callback, or
 * sets errorFlag on failure. hasConsent re-sends a cached video consent and drops the cache entry
 * when that fails.
 */
package unnamed

import java.time.Clock
import java.time.Instant
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class ConsentUploader(
    val accountSource: AccountSource,
    val consentStore: ConsentStore?
) {
    /**
     * Callback held between requestConsent and a successful recordConsent, which runs it and then
     * sets it back to null.
     */
    var activeJob: ValueProvider? = null
    val savingFlag = JsonBuilders.stateOf(false)
    val uploadingFlag = JsonBuilders.stateOf(false)
    val errorFlag = JsonBuilders.stateOf(false)
    val consentNeededFlag = JsonBuilders.stateOf(false)
    val consentEnabledFlag = JsonBuilders.stateOf(false)
    val hasPriorConsent = JsonBuilders.stateOf(false)
    val isCheckingFlag = JsonBuilders.stateOf(false)

    val isUploading: Boolean
        get() = uploadingFlag.value

    val isChecking: Boolean
        get() = isCheckingFlag.value

    /**
     * Throws ClassCastException when accountSource is some other implementation.
     */
    private val source: SupabaseAppRepository2
        get() = accountSource as SupabaseAppRepository2

    suspend fun hasConsent(): Boolean {
        val userId = source.currentUserIdOrNull() ?: return false
        val store = consentStore
        // Only a cached record whose version equals the current consent version counts; records
        // from older versions are ignored here.
        val stored = store?.readConsent(userId)?.takeIf { it.version == "video-consent-v2-2026-11-01" }
        
        var accepted = false
        if (stored != null) {
            accepted = try {
                // A failing server call makes accepted false, which deletes the cached entry
                // below, so it is not replayed on the next call.
                source.recordConsent(NoticeType.VideoNotice, "android_video_upload", stored.locale)
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                false
            }
        }
        
        // Also runs when nothing current was cached, so the result is false and any entry under
        // the current key is cleared.
        if (!accepted) {
            if (store != null) {
                store.prefs.edit().remove(ConsentStore.consentKey(userId, "video-consent-v2-2026-11-01")).apply()
            }
        }
        return accepted
    }

    suspend fun requestConsent(allowOverride: Boolean, onConsented: ValueProvider) {
        val userId = source.currentUserIdOrNull()
        val store = consentStore
        
        // True selects the video notice flow; false selects the AI image flow.
        if (allowOverride) {
            if (userId != null && store != null) {
                val stored = store.readConsent(userId)
                if (stored?.version == "video-consent-v2-2026-11-01") {
                    onConsented.newValue()
                    return
                }
            }
            
            // True when the user has a cached consent under any version in ConsentStore.versions
            // other than the current one, for example someone who accepted an earlier notice.
            val hasPrior = userId != null && store != null && store.readConsent(userId)?.version != "video-consent-v2-2026-11-01" && ConsentStore.versions.any { store.prefs.contains(ConsentStore.consentKey(userId, it)) }
            hasPriorConsent.value = hasPrior
            activeJob = onConsented
            errorFlag.value = false
            isCheckingFlag.value = false
            consentEnabledFlag.value = false
            // consentNeededFlag marks the video flow for recordConsent; consentEnabledFlag starts
            // false, so recordConsent does nothing until it is set true.
            consentNeededFlag.value = true
            savingFlag.value = true
        } else {
            // The local flag is checked first, so the server is asked only when that flag is
            // missing or false.
            if (userId != null && store != null && store.prefs.getBoolean(ConsentStore.uploadConsentKey(userId), false)) {
                onConsented.newValue()
                return
            }
            
            if (userId != null && source.hasConsent(NoticeType.AiImage)) {
                if (store != null) {
                    // Caches the server's answer so later calls skip the network check.
                    store.prefs.edit().putBoolean(ConsentStore.uploadConsentKey(userId), true).apply()
                }
                onConsented.newValue()
                return
            }
            
            activeJob = onConsented
            errorFlag.value = false
            isCheckingFlag.value = false
            // A false value routes recordConsent to the AI image branch.
            consentNeededFlag.value = false
            savingFlag.value = true
        }
    }

    suspend fun recordConsent(localeOverride: String?) {
        val store = consentStore
        
        // The branch follows the mode that requestConsent last set, not a parameter.
        if (consentNeededFlag.value) {
            if (!consentEnabledFlag.value) return
            
            val userId = source.currentUserIdOrNull()
            if (userId == null || store == null) {
                errorFlag.value = true
                return
            }
            
            val timeString = Instant.now(Clock.systemUTC()).toString()
            val currentLocale = localeOverride ?: Locale.getDefault().language
            // Falls back to "en" when normalize returns null for the device or given language.
            val locale = ConsentLanguages.normalize(currentLocale) ?: "en"
            val consentData = ConsentRecord(timeString, "video-consent-v2-2026-11-01", locale, "android")
            
            uploadingFlag.value = true
            errorFlag.value = false
            
            var success = false
            try {
                source.recordConsent(NoticeType.VideoNotice, "android_video_upload", locale)
                success = true
            } catch (e: Throwable) {
                success = false
            }
            
            if (success) {
                // Written only after the server accepted, as acceptedAt, version, locale and
                // platform joined with "|".
                store.prefs.edit().putString(
                    ConsentStore.consentKey(userId, "video-consent-v2-2026-11-01"),
                    listOf(consentData.acceptedAt, consentData.version, consentData.locale, consentData.platform).joinToString("|")
                ).apply()
                savingFlag.value = false
                activeJob?.newValue()
                activeJob = null
            }
            
            if (!success) {
                errorFlag.value = true
            }
            // Cleared on both success and failure.
            uploadingFlag.value = false
        } else {
            uploadingFlag.value = true
            errorFlag.value = false
            
            var success = false
            try {
                source.recordConsent(NoticeType.AiImage, "android_upload", null)
                success = true
            } catch (e: Throwable) {
                success = false
            }
            
            if (success) {
                val userId = source.currentUserIdOrNull()
                if (userId != null && store != null) {
                    // The cache flag is skipped when there is no user or store, but the callback
                    // still runs.
                    store.prefs.edit().putBoolean(ConsentStore.uploadConsentKey(userId), true).apply()
                }
                savingFlag.value = false
                activeJob?.newValue()
                activeJob = null
            }
            
            if (!success) {
                errorFlag.value = true
            }
            uploadingFlag.value = false
        }
    }

    fun setSaving(value: Boolean) {
        savingFlag.value = value
    }

    fun setError(value: Boolean) {
        errorFlag.value = value
    }
}
