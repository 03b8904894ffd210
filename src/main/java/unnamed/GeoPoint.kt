package unnamed

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** A point on the map (degrees); [lat]/[lng] are the same coordinates under their short names. */
data class GeoPoint(@JvmField val latitude: Double = 0.0, @JvmField val longitude: Double = 0.0) {
    val lat: Double get() = latitude
    val lng: Double get() = longitude

    fun isValid(): Boolean = latitude in -90.0..90.0 && longitude in -180.0..180.0 && !latitude.isNaN() && !longitude.isNaN()

    /** The latitude clamped to ±90 and the longitude wrapped into -180..180. */
    fun normalized(): GeoPoint = GeoPoint(latitude.coerceIn(-90.0, 90.0), ((longitude + 540.0) % 360.0) - 180.0)

    /** Great-circle distance in meters. */
    fun distanceTo(other: GeoPoint): Double {
        val p1 = Math.toRadians(latitude)
        val p2 = Math.toRadians(other.latitude)
        val dp = p2 - p1
        val dl = Math.toRadians(other.longitude - longitude)
        val h = sin(dp / 2) * sin(dp / 2) + cos(p1) * cos(p2) * sin(dl / 2) * sin(dl / 2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }

    /** The point as a PostGIS geography value. */
    fun toGeography(): Geography = Geography(this)
}

/** A PostGIS geography point; [asText] is its EWKT, as the posts table stores locations. */
class Geography(private val point: GeoPoint) {
    fun asText(): String = "SRID=4326;POINT(${point.longitude} ${point.latitude})"
}
