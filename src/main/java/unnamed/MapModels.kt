package unnamed

import android.content.res.Resources
import com.evmevia.app.core.model.Post

/** An area of the map with its own feed: a well-known place or a growth event region (also named Region). */
data class Region2(
    @JvmField val id: String,
    @JvmField val center: GeoPoint,
    @JvmField val radius: Double,
    @JvmField val chineseName: String,
    @JvmField val englishName: String,
    @JvmField val isEvent: Boolean,
) {
    /** The name in the device language (Chinese for "zh"). */
    fun displayName(resources: Resources): String =
        if (resources.configuration.locales[0].language == "zh") chineseName else englishName
}

typealias Region = Region2

/**
 * A named neighborhood (Chinese and English name) at (latitude, longitude); as a map load's area
 * (PostCache.loadedArea) it is the load's centre, radius ([zoom]) and query (as both names).
 */
data class Neighborhood(val chineseName: String, val englishName: String, val location: Pair<Double, Double>, val zoom: Double = 0.0) {
    constructor(center: GeoPoint, zoom: Double, query: String?) : this(query.orEmpty(), query.orEmpty(), center.latitude to center.longitude, zoom)
}

/** The far-range feed settings (`app_config` key `map_expand`), SearchConfig under the name the Kotlin callers use. */
typealias ExpandConfig = SearchConfig

/** SearchConfig with its fields named, as MapExpandRegions' parse builds it. */
fun ExpandConfig(enabled: Boolean, minPosts: Int, tiers: List<Int>, farLimit: Int, regions: List<String>) = SearchConfig(enabled, minPosts, tiers, farLimit, regions)

/** The companion of SearchConfig/ExpandConfig (no members are called). */
class ExpandConfigCompanion

/** The companion of LabelStyle (no members are called). */
class LabelStyleCompanion

/** The order far posts are taken in before the far limit: newest first. */
class ByteBuffer2(private val kind: Int) : Comparator<Post> {
    override fun compare(a: Post, b: Post): Int = b.createdAt.compareTo(a.createdAt)
}

/** The app's Supabase client, or null. */
fun supabaseOrNull(): SessionHolder? = SupabaseClientProvider.clientOrNull()
