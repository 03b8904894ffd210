package unnamed

import android.content.res.Resources
import com.evmevia.app.core.model.Post

/** An area of the map with its own feed: a well-known place or a growth event region. */
data class Region(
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

/** A named neighborhood (Chinese and English name) at (latitude, longitude). */
data class Neighborhood(val chineseName: String, val englishName: String, val location: Pair<Double, Double>)

/** The far-range feed settings (`app_config` key `map_expand`). */
data class ExpandConfig(
    val enabled: Boolean = true,
    val minPosts: Int = 5,
    val tiers: List<Int> = listOf(3000, 8000, 20000),
    val farLimit: Int = 30,
    val regions: List<String> = emptyList(),
)

/** The order far posts are taken in before the far limit: newest first. */
class ByteBuffer2(private val kind: Int) : Comparator<Post> {
    override fun compare(a: Post, b: Post): Int = b.createdAt.compareTo(a.createdAt)
}

/** The app's Supabase client, or null. */
fun supabaseOrNull(): SessionHolder? = SupabaseClientProvider.clientOrNull()
