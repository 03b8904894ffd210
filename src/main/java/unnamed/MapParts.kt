package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import java.time.Duration
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap

// The map's own models that the map files use: the post cache of a map load, the time filter, map
// items (pins and groups), the far-post search after a load, and the camera helpers.

/** A thing drawn on the map at [getAt]: one post ([PostPin]) or a group of posts ([Heat]). */
interface MapItem {
    fun getAt(): GeoPoint
    fun getSegments(): List<*>
}

/** One post on the map. */
class PostPin(@JvmField val post: Post, private val at: GeoPoint) : MapItem {
    override fun getAt() = at
    override fun getSegments(): List<*> = emptyList<Any?>()
}

/** How a map pin's label is drawn (LabelStyle). */
interface ItemStyle

/** The map's time filter: posts created within the range (All: any time). */
enum class MapTimeRange(private val span: Duration?) {
    Day(Duration.ofDays(1)), Week(Duration.ofDays(7)), Month(Duration.ofDays(30)), All(null);

    fun accepts(createdAt: Instant, now: Instant): Boolean = span == null || !createdAt.isBefore(now.minus(span))

    companion object {
        @JvmField val ALL: List<MapTimeRange> = entries.toList()
    }
}

/** The map's filter as the time-range menu holds it (PostFilter). */
interface MapFilterState

/** The map's post filter: the chosen time range (`map_time_<range>`). */
class PostFilter : MapFilterState {
    private val range = androidx.compose.runtime.mutableStateOf(MapTimeRange.All)

    fun current(): MapTimeRange = range.value

    fun select(value: MapTimeRange) { range.value = value }
}

/** Posts and points of the map loads so far, for the query in [activeQuery]. */
class PostCache {
    @JvmField var activeQuery: String? = null
    val pointsById = LinkedHashMap<String, GeoPoint>()
    val postsById = LinkedHashMap<String, Post>()
    var loadedArea: Neighborhood? = null

    companion object {
        /** The cached posts in [categories] (null: all) created within [range]. */
        @JvmStatic
        fun collectEligible(cache: PostCache, categories: Set<*>?, range: MapTimeRange): List<Post> {
            val now = Instant.now()
            return cache.postsById.values.filter { (categories == null || it.categoryId in categories) && range.accepts(it.createdAt, now) }
        }
    }
}

/** Posts nearest to [center] first; posts without a location last. */
class PostOrderComparator(private val center: GeoPoint, private val kind: Int) :
    Comparator<Post> by compareBy(nullsLast(), { post: Post -> CoreUtils.parseGeoPoint(post.location)?.distanceTo(center) })

/** The part of the map on screen. */
class MapBounds(private val south: Double, private val west: Double, private val north: Double, private val east: Double) {
    fun accepts(point: GeoPoint): Boolean = point.latitude in south..north && point.longitude in west..east
}

/**
 * The far-post search after a map load (map expand): when the `map_expand` row is there, the
 * config's tiers are widened around [center] until the posts on screen and the far ones reach
 * min_posts. The far posts go to [farState] (and the reached tier with them to [onResult]);
 * [doneState] is set once the search has run.
 */
class RegionSearchCoroutine(
    private val center: GeoPoint,
    private val radius: Double,
    private val posts: List<Post>,
    private val onResult: od2,
    private val farState: jf4<Any?>,
    private val repository: suspend (GeoPoint, Int, String?) -> List<Post>,
    private val filterState: jf4<Any?>,
    private val tierState: jf4<Any?>,
    private val doneState: jf4<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = if (!SubmissionRepository.isMapExpandEnabled()) null
        else MapExpandRegions.collectEligiblePosts(MapExpandRegions.loadConfig(), center, radius, posts, { c, r -> repository(c, r, null) }) {
            val categories = filterState.value as Set<*>?
            categories == null || it.categoryId in categories
        }
        tierState.value = result?.first
        farState.value = result?.second ?: emptyList<Post>()
        doneState.value = true
        onResult.invoke(result)
    }
}

/** Writes the camera's target back into [location] when the camera stops ([origin]: where it started). */
class CameraIdleHandler(private val map: MapLibreMap, private val origin: GeoPoint, private val location: jf4<*>) : MapLibreMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        val target = map.cameraPosition.target ?: return
        @Suppress("UNCHECKED_CAST")
        (location as jf4<Any?>).value = GeoPoint(target.latitude, target.longitude)
    }
}

/** Moves [map]'s camera to [point] (zoom kept unless given). */
fun moveCamera(map: MapLibreMap, point: GeoPoint, zoom: Double = map.cameraPosition.zoom) {
    map.cameraPosition = CameraPosition.Builder().target(LatLng(point.latitude, point.longitude)).zoom(zoom).build()
}

/** The map's location state: [initialized] once the user has been located (locateUserIfReady). */
class MapState {
    @JvmField var initialized = false
}

/** A launcher asking for permissions (ActivityResultContracts.RequestMultiplePermissions). */
fun interface PermissionLauncher {
    fun launch(permissions: Array<String>)

    /** One permission (the chat camera's). */
    fun launch(permission: String) = launch(arrayOf(permission))
}

/** androidx.lifecycle's LifecycleEventObserver as the map's Java observer implements it. */
interface LifecycleListener : LifecycleEventObserver {
    fun onStateChanged(source: LifecycleSource, event: LifecycleEvent)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) =
        onStateChanged(LifecycleSource(source), LifecycleEvent.entries[event.ordinal])
}

class LifecycleSource(@JvmField val owner: LifecycleOwner)

/** Lifecycle.Event under its renamed name (same order). */
enum class LifecycleEvent { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

/**
 * Locates the user (kind 0: the map resumed with a location permission; kind 1, LocationFetchTask:
 * the locate button) through [locateUser].
 */
open class LocationTask(
    private val context: Context, private val resources: Resources, private val map: jf4<*>, private val location: jf4<*>,
    private val launcher: PermissionLauncher, private val mapState: MapState, private val status: jf4<*>,
    completion: Continuation<*>?, private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        locateUser(context, resources, map as jf4<MapLibreMap?>, location, launcher, mapState, status, kind.toInt() == 1)
}

class LocationFetchTask(context: Context, resources: Resources, map: jf4<*>, location: jf4<*>, launcher: PermissionLauncher, mapState: MapState,
    status: jf4<*>, completion: Continuation<*>?, kind: Byte) : LocationTask(context, resources, map, location, launcher, mapState, status, completion, kind)

/**
 * Moves the map to the device's location (AppUtils.fetchLastLocation: a recent last known fix at
 * once, then the live one) and keeps it in [location]; without a location permission it asks
 * [launcher] for one, without a fix [status] says so. [fromButton]: the user asked (zoom in closer).
 */
@Suppress("UNCHECKED_CAST")
suspend fun locateUser(context: Context, resources: Resources, map: jf4<MapLibreMap?>, location: jf4<*>, launcher: PermissionLauncher,
    mapState: MapState, status: jf4<*>, fromButton: Boolean) {
    val permissions = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    if (permissions.none { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) return launcher.launch(permissions)
    val show = { point: GeoPoint ->
        mapState.initialized = true
        map.value?.let { moveCamera(it, point, if (fromButton) 15.0 else it.cameraPosition.zoom) }
        (location as jf4<Any?>).value = point
    }
    val point = AppUtils.VALUE_1.fetchLastLocation(context, false, show)
    if (point == null) (status as jf4<Any?>).value = resources.getString(R.string.map_location_unavailable) else show(point)
}

/** How a place is picked: on the map (the default of the map screen's state). */
enum class SelectMode { Map }

/** The tile overlay's hosts (CompositionLocalDefaults kind 28: the tile server's host). */
class TileHost(@JvmField val host: String?)

class TileBuilder {
    @JvmField val entries = ArrayList<TileHost>()
}

class TileOverlay(builder: TileBuilder) {
    @JvmField val hosts: List<String?> = builder.entries.map { it.host }
}
