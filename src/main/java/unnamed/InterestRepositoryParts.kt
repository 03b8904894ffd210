package unnamed

import com.evmevia.app.feature.profile.Fr
import com.evmevia.app.feature.profile.Pid
import com.evmevia.app.feature.profile.Tr
import io.github.jan.supabase.exceptions.RestException
import kotlinx.serialization.json.JsonElement

// The pieces of InterestRepository that the tree names but never wrote.

enum class AuthProvider { None, Password, OAuth }

/** How the current user signed in, and when (epoch ms). */
data class AuthSessionInfo(val provider: AuthProvider, val signedInAtMillis: Long?) {
    companion object
}

/** The nearby-post alert settings (nearby_alert_prefs); the settings screen's Java names them DataState. */
data class DataState(
    val enabled: Boolean = false,
    val center: GeoPoint? = null,
    val areaName: String? = null,
    val radiusTier: Int = 3,
    val categories: List<String> = DEFAULT_CATEGORIES,
) {
    /** The alert chips' names for the tier, the categories and whether they take taps (alerts on). */
    @JvmField val selectedTier: Int = radiusTier
    @JvmField val selectedCategories: List<String> = categories
    @JvmField val expanded: Boolean = enabled

    companion object {

        /** Every alert category (the ids the alert settings label, ProfileActionsContent). */
        @JvmField val DEFAULT_CATEGORIES = listOf("market", "event", "help", "housing", "social", "shop", "food", "sports", "spot", "pet")

        /** The radius tiers (km) and categories the alert chips offer. */
        @JvmField val TIERS = listOf(1, 3, 5)
        @JvmField val CATEGORIES = DEFAULT_CATEGORIES

        /** Kotlin's copy with defaults as Java calls it: each set bit of [mask] keeps [current]'s field. */
        @JvmStatic
        fun copy(current: DataState, enabled: Boolean, center: GeoPoint?, areaName: String?, radiusTier: Int, categories: List<String>?, mask: Int) = current.copy(
            if (mask and 1 != 0) current.enabled else enabled, if (mask and 2 != 0) current.center else center,
            if (mask and 4 != 0) current.areaName else areaName, if (mask and 8 != 0) current.radiusTier else radiusTier,
            if (mask and 16 != 0) current.categories else categories!!)
    }
}

typealias InterestRequest = DataState

/** A place of the user's track: its key (name or rounded coordinates), label and visit count. */
data class TrackLocation(val key: String, val label: String, val count: Int)

/** The profile fields the edit form saves. */
data class ProfileUpdate(val username: String, val bio: String?, val gender: String?, val birthday: String?, val location: String?)

/** Which schema features the server was found to have (null = not known yet). */
object SchemaCapabilities {
    @Volatile var profileHiddenSupported: Boolean? = null
}

/** A failed backend call by its HTTP status: 400, 404, 409, or anything else. */
sealed class RepositoryError {
    object BadRequest : RepositoryError()
    object NotFound : RepositoryError()
    object Conflict : RepositoryError()
    object Other : RepositoryError()

    companion object {
        @JvmStatic
        fun from(e: Throwable): RepositoryError = when ((e as? RestException)?.statusCode) {
            400 -> BadRequest
            404 -> NotFound
            409 -> Conflict
            else -> Other
        }
    }
}

// The profile rows' fields under the names InterestRepository reads.
internal val Pid.postId: String get() = post_id
internal val Fr.followerId: String get() = follower_id
internal val Fr.followingId: String get() = following_id
internal val Tr.locationName: String? get() = location_name

/** A location column read as a point. */
fun JsonElement?.toLatLng(): GeoPoint? = CoreUtils.parseGeoPoint(this)
