package unnamed

import android.content.res.Resources
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.map.MapExpand
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import java.util.concurrent.CancellationException
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Helpers around the far-range feed (MapExpand): the well-known regions,
 * the nearest-neighborhood label, the server config and event region
 * loaders, and the collection of far posts.
 */
object MapExpandRegions {

    /** Well-known regions that the config's `regions` list can enable, keyed by id. */
    @JvmField val regionsById: Map<String, Region> = mapOf(
        "nyu" to Region(
            "nyu", GeoPoint(40.7308, -73.9973), 700.0, "NYU 周边", "NYU", false,
        ),
        "flushing" to Region(
            "flushing", GeoPoint(40.7590, -73.8303), 800.0, "法拉盛", "Flushing", false,
        ),
    )

    /** Ordering applied to the far posts before the far limit is taken. */
    val shuffleBuffer: Comparator<Post> = ByteBuffer2(16)

    /** Neighborhoods used to label far posts that carry no location name of their own. */
    val neighborhoods: List<Neighborhood> = listOf(
        Neighborhood("格林威治村", "Greenwich Village", 40.7336 to -74.0027),
        Neighborhood("华盛顿广场", "Washington Square", 40.7308 to -73.9973),
        Neighborhood("东村", "East Village", 40.7265 to -73.9815),
        Neighborhood("苏豪", "SoHo", 40.7233 to -74.0030),
        Neighborhood("唐人街", "Chinatown", 40.7158 to -73.9970),
        Neighborhood("下东区", "Lower East Side", 40.7150 to -73.9843),
        Neighborhood("金融区", "Financial District", 40.7075 to -74.0113),
        Neighborhood("切尔西", "Chelsea", 40.7465 to -74.0014),
        Neighborhood("中城", "Midtown", 40.7549 to -73.9840),
        Neighborhood("上西区", "Upper West Side", 40.7870 to -73.9754),
        Neighborhood("上东区", "Upper East Side", 40.7736 to -73.9566),
        Neighborhood("晨边高地", "Morningside Heights", 40.8090 to -73.9620),
        Neighborhood("哈莱姆", "Harlem", 40.8116 to -73.9465),
        Neighborhood("长岛市", "Long Island City", 40.7447 to -73.9485),
        Neighborhood("阿斯托利亚", "Astoria", 40.7644 to -73.9235),
        Neighborhood("法拉盛", "Flushing", 40.7590 to -73.8303),
        Neighborhood("艾姆赫斯特", "Elmhurst", 40.7362 to -73.8780),
        Neighborhood("杰克逊高地", "Jackson Heights", 40.7557 to -73.8831),
        Neighborhood("森林小丘", "Forest Hills", 40.7181 to -73.8448),
        Neighborhood("贝赛", "Bayside", 40.7686 to -73.7771),
        Neighborhood("威廉斯堡", "Williamsburg", 40.7081 to -73.9571),
        Neighborhood("布鲁克林市中心", "Downtown Brooklyn", 40.6930 to -73.9897),
        Neighborhood("公园坡", "Park Slope", 40.6710 to -73.9814),
        Neighborhood("日落公园", "Sunset Park", 40.6455 to -74.0124),
        Neighborhood("本森赫斯特", "Bensonhurst", 40.6018 to -73.9945),
        Neighborhood("泽西市", "Jersey City", 40.7178 to -74.0431),
        Neighborhood("霍博肯", "Hoboken", 40.7440 to -74.0324),
    )

    /**
     * Label for a far-range pin's area. The post's own location name is preferred;
     * otherwise the nearest neighborhood is used, in Chinese when the device locale is "zh".
     */
    @JvmStatic fun farAreaLabel(res: Resources, post: Post): String {
        // Only the primary locale decides the language.
        val zh = res.configuration.locales[0].language == "zh"
        // A blank location name counts as missing, so the nearest neighborhood is tried next.
        val name = post.locationName?.trim()?.ifEmpty { null }
            ?: nearestNeighborhoodName(post.location.parseGeoPoint(), zh)
        return if (name != null) res.getString(R.string.map_far_area, name)
        else res.getString(R.string.map_far_nearby)
    }

    /** Cache key from the centre snapped to a grid plus the optional [predicate]. */
    fun cacheKey(center: GeoPoint, predicate: String?): String {
        val q = 0.02  // ~2 km snap grid
        // Example: centre (40.7308, -73.9973) with no predicate gives "2037,-3700,"; centres
        // within the same 0.02° cell share a key.
        return "${(center.latitude / q).roundToLong()},${(center.longitude / q).roundToLong()},${predicate ?: ""}"
    }

    /** Nearest listed neighborhood for [point] (~3 km cap), translated per [langIsZh]. */
    fun nearestNeighborhoodName(point: GeoPoint?, langIsZh: Boolean): String? {
        point ?: return null
        val nearest = neighborhoods
            .map { n ->
                val dLat = (point.latitude - n.location.first) * 111_320.0
                val dLng = (point.longitude - n.location.second) *
                    111_320.0 * cos(point.latitude * PI / 180.0)
                n to sqrt(dLat * dLat + dLng * dLng)
            }
            .filter { (_, dist) -> dist < 3000.0 }
            .minByOrNull { (_, dist) -> dist }
            ?.first ?: return null
        return if (langIsZh) nearest.chineseName else nearest.englishName
    }

    // ---- Server-driven config and regions, cached once per process --

    /**
     * Parse `growth_event_regions` rows into a Region list, deduplicated by id.
     * Not an array → null; a row missing cell_id or a finite centre is skipped.
     */
    fun parseRegions(array: JsonElement?): ArrayList<Region>? {
        val arr = (array as? JsonArray) ?: return null
        val out = mutableListOf<Region>()
        for (el in arr) {
            val row = (el as? JsonObject) ?: continue
            parseRegion(row)?.let { out += it }
        }
        // distinctBy keeps the first row for each id; an empty array gives an empty list, not
        // null.
        return ArrayList(out.distinctBy { it.id })
    }

    private fun parseRegion(row: JsonObject): Region? {
        val id = stringValue("cell_id", row)?.takeIf { !it.isBlank() } ?: return null
        // Values are read as text, so both JSON numbers and numeric strings are accepted.
        val lat = stringValue("center_lat", row)?.toDoubleOrNull()?.takeIf { it.isFinite() } ?: return null
        val lng = stringValue("center_lng", row)?.toDoubleOrNull()?.takeIf { it.isFinite() } ?: return null
        // A missing or invalid radius falls back to 1768 m.
        val radius = stringValue("radius_m", row)?.toDoubleOrNull()
            ?.takeIf { it.isFinite() && it > 0 } ?: 1768.0
        // A missing name becomes empty; the same text serves as both labels.
        val name = stringValue("name", row)?.trim().orEmpty()
        return Region(id, GeoPoint(lat, lng), radius, name, name, true)
    }

    private fun stringValue(key: String, row: JsonObject): String? {
        val el = row[key] as? JsonPrimitive ?: return null
        // JsonNull is itself a JsonPrimitive whose content is the text "null", so it must be
        // turned away before content is read.
        if (el is JsonNull) return null
        return el.content
    }

    /**
     * Merges [regions] with the well-known regions enabled by [config], dropping well-known
     * ones that share an id with, or lie inside, a given region; [active] is appended when
     * no region has its id.
     */
    @JvmStatic fun filterRegions(config: ExpandConfig, regions: List<Region>?, active: Region?): ArrayList<Region> {
        val named = regions ?: emptyList()
        val remote = resolveRegions(config).filter { r ->
            named.none { it.id == r.id || r.center.distanceTo(it.center) <= it.radius }
        }
        // Given regions come first, then the surviving well-known ones.
        var result = named + remote
        active?.let { if (result.none { r -> r.id == it.id }) result += it }
        return ArrayList(result)
    }

    /** Well-known regions keyed by `config.regions`, in config order, skipping ids the client doesn't know. */
    fun resolveRegions(config: ExpandConfig): List<Region> = config.regions.mapNotNull { regionsById[it] }

    /** Fetches `growth_event_regions` as raw JSON; null when no client is available. */
    suspend fun fetchRegionsJson(): JsonElement? {
        val client = supabaseOrNull() ?: return null
        return client.postgrest.rpc("growth_event_regions").decodeAs<JsonElement>()
    }

    /** Parsed event regions, kept for the process once [loadRegions] has run. */
    @Volatile
    @JvmField var cachedRegions: ArrayList<Region>? = null

    /** Set once [loadRegions] has run, whether the fetch succeeded or not. */
    @Volatile
    private var regionsLoaded = false

    /** Config once loaded; a failed fetch caches the defaults. */
    @Volatile
    private var cachedConfig: ExpandConfig? = null

    /**
     * Loads the `map_expand` row of `app_config` once per process. Without a client the
     * defaults are returned without caching.
     */
    suspend fun loadConfig(): ExpandConfig {
        cachedConfig?.let { return it }
        val client = supabaseOrNull() ?: return ExpandConfig()  // not cached — retried on the next call
        val row = try {
            client.postgrest.from("app_config").select(Columns.list("value")) {
                filter { eq("key", "map_expand") }
                limit(1)
            }.decodeList<MapExpand.Row>().firstOrNull()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) { null }  // fetch failed — defaults are used and cached
        // A row without a value, or no row at all, also yields the defaults.
        val config = row?.value?.let { parseConfig(it) } ?: ExpandConfig()
        cachedConfig = config
        return config
    }

    /** Tolerant per-field parse; falls back to the default for anything missing or malformed. */
    private fun parseConfig(a: JsonObject): ExpandConfig {
        val def = ExpandConfig()
        return ExpandConfig(
            enabled = a["enabled"]?.jsonPrimitive?.booleanOrNull ?: true,
            minPosts = a["min_posts"]?.jsonPrimitive?.intOrNull ?: 5,
            tiers = runCatching { a["tiers_m"]!!.jsonArray.mapNotNull { it.jsonPrimitive.intOrNull } }
                .getOrNull()?.takeIf { it.isNotEmpty() } ?: def.tiers,
            farLimit = a["far_limit"]?.jsonPrimitive?.intOrNull ?: def.farLimit,
            regions = runCatching { a["regions"]!!.jsonArray.map { it.jsonPrimitive.content } }
                .getOrNull() ?: def.regions,
        )
    }

    /**
     * Loads the event regions through [fetch] once per process. The result is latched
     * either way: a failed fetch or parse leaves null for the rest of the process.
     * Cancellation is rethrown.
     */
    suspend fun loadRegions(fetch: suspend () -> JsonElement?): ArrayList<Region>? {
        // Once latched, a null result is returned too, so a failed fetch is not retried in this
        // process.
        if (regionsLoaded) return cachedRegions
        val result = try {
            parseRegions(fetch())
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            null
        }
        cachedRegions = result
        // The result is stored before the flag, so a caller that sees the flag set also sees the
        // result through the volatile fields.
        regionsLoaded = true
        return result
    }

    /**
     * Collect the far-band feed: widen the tiers until the eligible far posts plus [posts]
     * reach `minPosts`. Tiers not past [radius] are skipped; a failed fetch stops the widening
     * and keeps what the previous tier found. Returns the last fetched tier with its ordered,
     * limited posts, or null when disabled, already at quorum, or nothing was found.
     */
    suspend fun collectEligiblePosts(
        config: ExpandConfig,
        regionCenter: GeoPoint,
        radius: Double,
        posts: List<Post>,
        fetchPosts: suspend (center: GeoPoint, radiusMeters: Int) -> List<Post>,
        isEligible: (Post) -> Boolean,
    ): Pair<Int, List<Post>>? {
        // Nothing is fetched when the nearby posts already meet minPosts.
        if (!config.enabled || posts.size >= config.minPosts) return null
        val existing = posts.map(Post::id).toSet()
        var farPosts = listOf<Post>()
        var reachedTier: Int? = null
        for (tier in config.tiers) {
            // A tier at or inside the nearby radius would return only posts already covered, so it
            // is skipped.
            if (tier <= radius) continue  // tier must reach past the nearby band
            val fetched = (try {
                fetchPosts(regionCenter, tier)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
                null
            }) ?: break
            // Each tier's filtered result replaces the previous one rather than adding to it;
            // posts already shown nearby are excluded by id.
            farPosts = fetched.filter { it.id !in existing && isEligible(it) }
            reachedTier = tier
            if (farPosts.size + posts.size >= config.minPosts) break
        }
        // Ordering happens before the limit, so the comparator decides which posts survive
        // farLimit.
        val limited = farPosts.sortedWith(shuffleBuffer).take(config.farLimit)
        return if (limited.isNotEmpty() && reachedTier != null) reachedTier to limited else null
    }
}
