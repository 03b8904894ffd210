package unnamed

import androidx.compose.runtime.MutableState
import com.evmevia.app.feature.profile.MyProfile

/**
 * Loaders for the profile page fields. Each marks `layoutReady` once it is done.
 */
class ProfileLoadCoroutine(private val repository: ProfileRemote) {
    /** On error the flags keep their old values. */
    suspend fun loadProfile(
        showTrack: MutableState<Boolean>,
        analyticsOff: MutableState<Boolean>,
        layoutReady: MutableState<Boolean>,
    ) {
        runCatching<MyProfile?> { repository.fetchMyProfile() }.getOrNull()?.let {
            // A null flag counts as false.
            showTrack.value = it.showTrack == true
            analyticsOff.value = it.analyticsOff == true
        }
        // This is set even when the fetch failed, so the page is not left waiting.
        layoutReady.value = true
    }

    /** On error the preferences fall back to their defaults. */
    suspend fun loadAlertPrefs(
        prefs: MutableState<NearbyAlertPrefs>,
        layoutReady: MutableState<Boolean>,
    ) {
        // Any failure leaves default preferences, and never an old value.
        prefs.value = runCatching { repository.fetchNearbyAlertPrefs() }.getOrDefault(NearbyAlertPrefs())
        layoutReady.value = true
    }
}
