package unnamed

import com.evmevia.app.feature.profile.MyProfile
import com.evmevia.app.feature.profile.NotificationPrefs

/** The profile repository as its callers see it (refresh = reload the signed-in user's profile); InterestRepository is it. */
interface ProfileRepository {
    suspend fun refresh(): Any?
    suspend fun loadMyProfile(): MyProfile?
    suspend fun saveNotificationPrefs(prefs: NotificationPrefs)
}
