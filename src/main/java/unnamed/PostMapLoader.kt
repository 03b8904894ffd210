/*
 * Loads posts around a region into a shared PostCache, then starts a search for the posts
 * currently on screen. invoke raises the busy flag and fetches posts, plus a second batch for map
 * points when there is a query. It merges both into the cache's id-keyed maps, trims them, records
 * the loaded area and publishes a result key before refreshing clusters. Last, it cancels the job
 * held in jobState and stores the new async search there.
 */
package unnamed

import com.evmevia.app.core.model.Post

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

import org.maplibre.android.maps.MapLibreMap

class PostMapLoader(private val animate: Boolean, private val zoom: Double, private val query: String?, private val cache: PostCache, private val region: GeoPoint, private val map: MapLibreMap, private val busyFlag: jf4<Any?>, private val resultState: jf4<Any?>, private val repository: suspend (GeoPoint, Int, String?) -> List<Post>, private val postsState: jf4<Any?>, private val sorter: gu4, private val filterState: jf4<Any?>, private val filterArgs: PostFilter, private val listener: iu4, private val padding: Float, private val nearbyState: jf4<Any?>, private val loadScope: CoroutineScope, private val jobState: jf4<Any?>, private val onResult: od2, private val selectedState: jf4<Any?>, private val stateA: jf4<Any?>, private val stateB: jf4<Any?>) {
    suspend operator fun invoke() {
        if (animate) {
            delay(250L)
        }
        busyFlag.value = true
        resultState.value = null
        // zoom * 1.25 is clamped to between 500 and 2,000,000 before n24.H0. For example, zoom
        // 1000 feeds 1250, and zoom 100 feeds 125, raised to 500.
        val limit = n24.H0(minOf(2000000.0, maxOf(500.0, zoom * 1.25))).toInt()
        // A thrown or null result clears the busy flag and returns, leaving resultState null as
        // set above.
        val found = runCatching { repository(region, limit, query) }.getOrNull() ?: run {
            busyFlag.value = false
            return
        }
        // With a query, map points come from a second search without it.
        val pointPosts: List<Post> = if (query == null) {
            found
        } else {
            // If this search fails, there are no new map points, but the first batch is still
            // merged.
            runCatching { repository(region, limit, null) }.getOrDefault(emptyList())
        }
        // Stop if the cache now holds another query.
        if (cache.activeQuery != query) {
            return
        }
        // These are the cache's own maps, changed in place. A repeated id replaces the earlier
        // entry.
        val points = cache.pointsById
        val posts = cache.postsById
        for (post in found) {
            posts[post.id] = post
        }
        for (post in pointPosts) {
            // Posts whose location does not parse get no point entry.
            val geoPoint = CoreUtils.parseGeoPoint(post.location)
            if (geoPoint != null) {
                points[post.id] = geoPoint
            }
        }
        // Past 4000 entries, the points map is emptied outright rather than trimmed.
        if (points.size > 4000) {
            points.clear()
        }
        if (posts.size > 2000) {
            // Posts are sorted by PostOrderComparator relative to region, and the map is rebuilt
            // from what vo0.I0 returns for 2000 and that order.
            val list = vo0.I0(2000, posts.values.sortedWith(PostOrderComparator(region, 1))) as Iterable<Post>
            posts.clear()
            for (post in list) {
                posts[post.id] = post
            }
        }
        cache.loadedArea = Neighborhood(region, zoom, query)
        busyFlag.value = false
        resultState.value = MapExpandRegions.cacheKey(region, query)
        MapComposables.refreshClusters(cache, postsState, sorter, filterState, filterArgs, listener, padding, nearbyState)
        // This is the inverse of the limit's factor, so zoom 1000 gives a radius of 800.
        val radius = zoom / 1.25
        val previous = jobState.value as Job?
        if (previous != null) {
            previous.cancel(null)
        }
        val bounds = MapComposables.currentBounds(map)
        val eligible = PostCache.collectEligible(cache, filterState.value as Set<*>?, filterArgs.current())
        // Only eligible posts with a parsable location inside the current map bounds go to the
        // search.
        val onScreen = eligible.filter { post ->
            val geoPoint = CoreUtils.parseGeoPoint(post.location)
            geoPoint != null && bounds.accepts(geoPoint)
        }
        val search = loadScope.async(block = RegionSearchCoroutine(region, radius, onScreen, onResult, selectedState, repository, filterState, stateA, stateB, null))
        // Stored so the next invoke can cancel this search before starting its own.
        jobState.value = search
    }
}
