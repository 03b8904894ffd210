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
        // zoom × 1.25 is clamped to 500..2,000,000 before n24.H0; zoom 10 gives 12.5, raised to
        // 500.
        val limit = n24.H0(minOf(2000000.0, maxOf(500.0, zoom * 1.25))).toInt()
        // A failed first search only clears the busy flag; the cache stays untouched.
        val postResult = runCatching { repository(region, limit, query) }.getOrNull() ?: run {
            busyFlag.value = false
            return
        }
        // With a query, map points come from a second search without it.
        val postResult2: List<Post> = if (query == null) {
            postResult
        } else {
            // A failed second search adds no points instead of aborting the load.
            runCatching { repository(region, limit, null) }.getOrDefault(emptyList())
        }
        // Stop if the cache now holds another query.
        if (cache.activeQuery != query) {
            return
        }
        val queryCorrect = cache.pointsById
        val queryCancelled = cache.postsById
        for (post in postResult) {
            queryCancelled[post.id] = post
        }
        for (post in postResult2) {
            val geoPoint = CoreUtils.parseGeoPoint(post.location)
            if (geoPoint != null) {
                queryCorrect[post.id] = geoPoint
            }
        }
        // Past 4000 entries the point map is emptied outright, not trimmed.
        if (queryCorrect.size > 4000) {
            queryCorrect.clear()
        }
        // Past 2000 posts, rebuild from vo0.I0(2000, …) over the posts sorted by
        // PostOrderComparator around region.
        if (queryCancelled.size > 2000) {
            val list = vo0.I0(2000, queryCancelled.values.sortedWith(PostOrderComparator(region, 1))) as Iterable<Post>
            queryCancelled.clear()
            for (post in list) {
                queryCancelled[post.id] = post
            }
        }
        cache.loadedArea = Neighborhood(region, zoom, query)
        busyFlag.value = false
        resultState.value = MapExpandRegions.cacheKey(region, query)
        MapComposables.refreshClusters(cache, postsState, sorter, filterState, filterArgs, listener, padding, nearbyState)
        val queryCorrectZoom = zoom / 1.25
        // Cancel the previous region search before jobState takes the new one.
        val async = jobState.value as Job?
        if (async != null) {
            async.cancel(null)
        }
        val bounds = MapComposables.currentBounds(map)
        val list2 = PostCache.collectEligible(cache, filterState.value as Set<*>?, filterArgs.current())
        // Only posts with a parseable location inside the current map bounds reach the region
        // search.
        val list3 = list2.filter { post ->
            val geoPoint = CoreUtils.parseGeoPoint(post.location)
            geoPoint != null && bounds.accepts(geoPoint)
        }
        val async2 = loadScope.async(block = RegionSearchCoroutine(region, queryCorrectZoom, list3, onResult, selectedState, repository, filterState, stateA, stateB, null))
        jobState.value = async2
    }
}
