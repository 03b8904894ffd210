package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.evmevia.app.R
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.evmevia.app.core.model.Post
import java.time.Instant
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyValue
import org.maplibre.android.style.sources.VectorSource
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The Map tab: the map (MapLibre's view; its renderer is a stand-in), the posts loaded for the
 * camera's area (PostMapLoader through NearbyPostsHelper.fetchNearbyPosts) as pins, and the
 * overlays of MapComposablesKt: the loading chip, the far posts of a sparse area (map expand) and
 * the empty chip. A tapped post opens over the map (PostScreen).
 */
object MapComposables {
    @JvmField val mapFont = MapDefaults()
    /** Where the map opens: the centre of the fallback region (nyu), at zoom 14. */
    private val START = GeoPoint(40.7308, -73.9973)
    private const val START_ZOOM = 14.0

    /** Pins closer than this (dp) at the map's zoom are drawn as one group. */
    private const val PIN_SPACING = 24f

    /** The states of one map screen, as PostMapLoader takes them. */
    class ScreenState {
        val cache = PostCache()
        val filter = PostFilter()
        val busy = MutableState(false)
        val loadedKey = MutableState(null)
        val pins = MutableState(emptyList<MapItem>())
        val zoom = DoubleState(START_ZOOM)
        val categories = MutableState(null)
        val pinCount = IntState(0)
        val nearby = MutableState(emptyList<Post>())
        val searchJob = MutableState(null)
        val far = MutableState(emptyList<Post>())
        val tier = MutableState(null)
        val searched = MutableState(false)
        val map = MutableState(null)

        /** The style's background, what the stand-in renderer shows of the map. */
        val background = MutableState(Color(0xFF000000 or StyleParams.DEFAULT.backgroundColor))
    }

    /** The map screen; "Post something" on the empty chip calls [onPost]. */
    @Composable
    fun MapScreen(onChat: (String) -> Unit = {}, onPost: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val state = remember { ScreenState() }
        val mapView = remember { MapView(context) }
        val helper = remember { NearbyPostsHelper() }
        val location = remember { MutableState(START) }
        // My block list, kept for the region screen too (its filterIds).
        val blockedIds = remember { mutableStateOf(emptySet<String>()) }
        fun load(map: MapLibreMap) = scope.launch {
            // My block list, so that blocked users' (and hidden or ended) posts stay off the map (AppUtils.filterRecentPosts).
            val blocked = AuthRepository.currentUserId()?.let { me -> runCatching { BlockRepository.fetchBlockedIds(me) }.getOrNull() }.orEmpty()
            blockedIds.value = blocked
            val target = map.cameraPosition.target!!
            state.zoom.doubleValue = map.cameraPosition.zoom
            PostMapLoader(false, visibleRadius(map), null, state.cache, GeoPoint(target.latitude, target.longitude), map, state.busy,
                state.loadedKey, { at, radius, query -> AppUtils.filterRecentPosts(helper.fetchNearbyPosts(at, radius, query), blocked) }, state.pins, state.zoom, state.categories, state.filter, state.pinCount,
                PIN_SPACING, state.nearby, CoroutineScope.of(scope), state.searchJob, od2 { null }, state.far, state.tier, state.searched)()
        }
        LaunchedEffect(Unit) {
            // The camera at the start point, then the saved style (rind_map/rind-map-style; member styles fall back to the default for others).
            val member = runCatching { SubmissionRepository.getMyGrowth()?.isMember }.getOrNull() == true
            mapView.getMapAsync(CameraStyleInitializer(location, START))
            mapView.getMapAsync { map ->
                state.map.value = map
                val saved = context.getSharedPreferences("rind_map", Context.MODE_PRIVATE).getString("rind-map-style", null)
                val style = StyleParamsCompanion.resolve(saved, member)
                map.setStyle(Style.Builder().fromJson(StyleJson.encode(style)), StyleLoadedCallback(map, style))
                state.background.value = Color(0xFF000000 or style.backgroundColor)
                load(map)
            }
        }
        // Locating: on resume with a location permission (MapLifecycleObserver), once the map is ready (locateUserIfReady), and
        // the locate button (ActionLauncher mode 0: LocationFetchTask, or without a permission requestLocationOnce; a grant runs it again).
        val owner = LocalLifecycleOwner.current
        val located = remember { MutableState(false) }
        val pending = remember { MutableState(false) }
        val status = remember { MutableState(null) }
        val mapState = remember { CompositionLocalDefaults(23).newValue() as MapState }
        lateinit var locateMe: ActionLauncher
        val permissions = rememberLauncherForActivityResult(remember { ActivityResultContracts.RequestMultiplePermissions() }) { if (true in it.values) locateMe.newValue() }
        val launcher = remember { PermissionLauncher { permissions.launch(it) } }
        locateMe = remember { ActionLauncher(context, CoroutineScope.of(scope), context.resources, state.map, location, launcher, mapState, status) }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(state.map.value) { locateUserIfReady(mapState, located as jf4<Boolean>, state.map as jf4<MapLibreMap?>, context, context.resources,
            location, launcher, mapState, status) }
        DisposableEffect(owner) {
            val observer = MapLifecycleObserver(mapView, context, CoroutineScope.of(scope), located, pending, context.resources, state.map, location,
                launcher, mapState, status, MutableState(true))
            owner.lifecycle.addObserver(observer)
            onDispose { owner.lifecycle.removeObserver(observer) }
        }
        // Each camera stop (CameraIdleHandler writes it into location) loads its area.
        LaunchedEffect(location.value) { (state.map.value as MapLibreMap?)?.let { load(it) } }
        // A tapped pin or far post opens over the map (PostScreen).
        var open by remember { mutableStateOf<String?>(null) }
        val onPostClick = remember { ValueConsumer { open = (it as Post).id; null } }
        open?.let { id -> return PostScreen(id, Modifier.fillMaxSize(), onChat) { open = null } }
        // The event regions (growth_event_regions and those the map_expand config names); the card shows the one the camera is in,
        // and opens the region screen, whose start button opens the Publish tab.
        val regions = remember { MutableState(null) }
        LaunchedEffect(Unit) { regions.value = MapExpandRegions.filterRegions(MapExpandRegions.loadConfig(), MapExpandRegions.loadRegions(::regionsJson), null) }
        @Suppress("UNCHECKED_CAST")
        val here = (regions.value as List<Region2>?)?.firstOrNull { it.center.distanceTo(location.value as GeoPoint) <= it.radius }
        var region by remember { mutableStateOf<String?>(null) }
        region?.let { id ->
            return RegionUi.RegionScreen(id, ValueProvider { region = null; null }, onPostClick, ValueProvider { onPost(); null }, blockedIds.value,
                null, null, null, Composer.wrap(currentComposer), 0)
        }
        // The far card shows at most once a day (AppActionContinuation kind 6, prefs growth/farCard.lastDay); its close is
        // TaskDispatcher kind 12 (hidden, the day saved).
        val farCard = remember { x02(MutableState(emptySet<String>()), MutableState(false)) }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(state.far.value) { kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { frame ->
            AppActionContinuation(GrowthTracker(farCard.b as MutableValue<Boolean>), context, state.far, null, 6).invoke(CoroutineScope.of(this), oz0.of(frame)) } }
        Box(Modifier.fillMaxSize().background(state.background.value as Color).testTag("map_screen")) {
            AndroidView({ mapView }, Modifier.fillMaxSize())
            Column(Modifier.fillMaxSize().padding(top = 48.dp)) {
                @Suppress("UNCHECKED_CAST")
                ItemsLambda(state.pins.value as List<*>, state.zoom.doubleValue, null, emptyList<Any?>(), onPostClick, PIN_LABEL,
                    Instant.now(), 0).invoke(Composer.wrap(currentComposer), 0)
            }
            TimeFilter(state, Modifier.align(Alignment.TopStart))
            Row(Modifier.align(Alignment.TopEnd).padding(12.dp).testTag("map_locate")
                .background(Color.White, RoundedCornerShape(16.dp)).clickable { locateMe.newValue() }.padding(10.dp, 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon(24), null, Modifier.size(16.dp), tint = Color.Black)
                Text(stringResource(R.string.map_locate), Modifier.padding(start = 4.dp), color = Color.Black, fontSize = 13.sp)
            }
            (status.value as String?)?.let { Text(it, Modifier.align(Alignment.Center).testTag("map_status"), color = Color.Black) }
            if (state.busy.value == true) MapComposablesKt.LoadingState(unnamed.Modifier.of(Modifier.align(Alignment.TopCenter).padding(top = 12.dp)),
                Composer.wrap(currentComposer), 0)
            Column(Modifier.align(Alignment.BottomCenter)) {
                @Suppress("UNCHECKED_CAST")
                val nothingHere = state.searched.value == true && (state.nearby.value as List<Post>).isEmpty()
                MapComposablesKt.MapContent(Scope(this), if (farCard.b.value == true) state.far.value as List<*> else emptyList<Post>(), nothingHere, null, onPostClick,
                    ld2 { TaskDispatcher(farCard, null, context, 12).invoke() }, ld2 { onPost() }, ld2 { state.searched.value = false }, here, od2 { region = (it as Region2).id; null },
                    Composer.wrap(currentComposer), 0)
            }
        }
    }

    /**
     * The time-range menu: its items (`map_time_<range>`) are ComposeLambda2 kind 7, whose pick (PairAction kind 8) selects the
     * range on the filter; a new range closes the menu and redraws the pins from the posts already loaded.
     */
    @Composable
    private fun TimeFilter(state: ScreenState, modifier: Modifier) {
        var open by remember { mutableStateOf(false) }
        val range = state.filter.current()
        LaunchedEffect(range) {
            open = false
            refreshClusters(state.cache, state.pins, state.zoom, state.categories, state.filter, state.pinCount, PIN_SPACING, state.nearby)
        }
        val labels = mapOf(MapTimeRange.Day to R.string.map_time_day, MapTimeRange.Week to R.string.map_time_week,
            MapTimeRange.Month to R.string.map_time_month, MapTimeRange.All to R.string.map_time_all)
        Column(modifier.padding(12.dp).background(Color.White, RoundedCornerShape(16.dp))) {
            Row(Modifier.testTag("map_time").clickable { open = !open }.padding(12.dp, 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(labels.getValue(range)), color = Color.Black, fontSize = 13.sp)
                Icon(icon(26), null, Modifier.size(14.dp), tint = Color.Black)
            }
            if (open) key(range) { ComposeLambda2(range, state.filter, 7).invoke(Scope(this), Composer.wrap(currentComposer), 0) }
        }
    }

    /**
     * Asks [launcher] for a location permission (ActionLauncher mode 0 without one); [location] is the state LocationFetchTask
     * would have written the place into: the grant's callback runs mode 0 again, which locates the user into it.
     */
    @JvmStatic
    fun requestLocationOnce(location: jf4<Any?>, launcher: PermissionLauncher) {
        launcher.launch(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * Settings' map-style page: the sheet, SettingsScreen kind 4, on the saved style. A pick is saved by its
     * DispatchingLambda kind 18 (rind_map/rind-map-style), which closes the page; a member style (its ProfileTextLambda kind 23)
     * opens the lock sheet, ComposeLambda kind 5, whose buttons close it. Learn closes its sheet first (DismissAction kind 2,
     * ConfirmAction). A member (get_my_growth's is_member) picks member styles; for others they stay locked, and Learn opens the
     * store's subscriptions page, the one membership link the tree holds (PenaltyComposables).
     */
    @Composable
    fun StyleSheet(onBack: () -> Unit) {
        val context = LocalContext.current
        val chosen = remember { MutableState(context.getSharedPreferences("rind_map", Context.MODE_PRIVATE).getString("rind-map-style", null)) }
        val member = remember { MutableState(false) }
        LaunchedEffect(Unit) { member.value = runCatching { SubmissionRepository.getMyGrowth()?.isMember }.getOrNull() == true }
        val open = remember { MutableState(true) }
        val locked = remember { MutableState(null) }
        if (open.value == false) LaunchedEffect(Unit) { onBack() }
        val learn = remember { ValueProvider { runCatching { context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("https://play.google.com/store/account/subscriptions"))) }; null } }
        val style = locked.value as StyleParams?
        // Each in its own group: their remembered actions (composer slots) are not each other's.
        if (style != null) key(style) { ComposeLambda(style, learn, locked, open).invoke(null, Composer.wrap(currentComposer), 0) }
        else key(Unit) { SettingsScreen(context, learn, chosen, member, open, locked).invoke(Scope(ColumnScopeHolder.INSTANCE), Composer.wrap(currentComposer), 0) }
    }

    /** The map's icons (CompositionLocalDefaults kinds 24–27: Locate, People, ChevronDown, Layers). */
    private fun icon(kind: Int) = (CompositionLocalDefaults(kind.toByte()).newValue() as ou2).real

    /** A pin's label: dark text on the white chip. */
    private val PIN_LABEL = LabelStyle(0xFF1F1F1F, null, 0f, 13f, false)

    /** The pins: a post's text in [style], or a group's count (CountBadge through SpacerLambda). */
    @Composable
    private fun Pins(items: List<MapItem>, style: LabelStyle, onClick: (Post) -> Unit) {
        FlowRow(Modifier.padding(12.dp)) {
            items.forEachIndexed { index, item ->
                when (item) {
                    is PostPin -> Text(item.post.displayText.take(24), Modifier.padding(4.dp).testTag("map_pin_" + item.post.id)
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .clickable { onClick(item.post) }.padding(8.dp, 4.dp), color = Color(style.text.toInt()), fontSize = style.fontSp.sp)
                    is Heat -> SpacerLambda(item.count, 0, index.toDouble()).invoke(Composer.wrap(currentComposer), 0)
                }
            }
        }
    }

    @Composable
    private fun Badge(count: Int) = Text(count.toString(), Modifier.padding(4.dp).testTag("map_count")
        .background(Color(0xFF1F1F1F), RoundedCornerShape(12.dp)).padding(8.dp, 4.dp), color = Color.White, fontSize = 13.sp)

    /** A group's count badge (SpacerLambda); [weight] is its place in the group list. */
    @JvmStatic
    fun CountBadge(count: Int, weight: Double, composer: Composer, changed: Int) = composer.compose { Badge(count) }

    /** The pins of [items] (ItemsLambda); a tap on a post's pin hands the post to [onClick]. */
    @JvmStatic
    fun MapPins(items: List<*>, zoom: Double, label: String?, tags: List<*>, onClick: ValueConsumer, style: ItemStyle, now: Instant, composer: Composer, changed: Int) =
        composer.compose { Pins(items.filterIsInstance<MapItem>(), style as LabelStyle) { onClick.invoke(it) } }

    /**
     * Redraws the pins after a load: the cached posts that pass the filter (into [nearbyState]),
     * each at its point, those within [spacing] dp of each other at the map's [zoom] as one group
     * (a [Heat]); the pin count goes to [count].
     */
    @JvmStatic
    fun refreshClusters(cache: PostCache, pinsState: jf4<Any?>, zoom: gu4, filterState: jf4<Any?>, filter: PostFilter, count: iu4, spacing: Float, nearbyState: jf4<Any?>) {
        // The pins are the posts of the area last loaded (the camera's: its centre and radius), not those of earlier areas still cached.
        val area = cache.loadedArea
        val posts = PostCache.collectEligible(cache, filterState.value as Set<*>?, filter.current()).filter { post ->
            area == null || (cache.pointsById[post.id] ?: CoreUtils.parseGeoPoint(post.location))?.let { GeoPoint(area.location.first, area.location.second).distanceTo(it) <= area.zoom } == true }
        nearbyState.value = posts
        // Degrees per dp at this zoom (512-dp tiles).
        val degrees = spacing * 360.0 / (512.0 * Math.pow(2.0, zoom.doubleValue))
        val groups = ArrayList<MutableList<Pair<Post, GeoPoint>>>()
        for (post in posts) {
            val at = cache.pointsById[post.id] ?: CoreUtils.parseGeoPoint(post.location) ?: continue
            val group = groups.firstOrNull { abs(it[0].second.latitude - at.latitude) < degrees && abs(it[0].second.longitude - at.longitude) < degrees }
            if (group != null) group.add(post to at) else groups.add(mutableListOf(post to at))
        }
        pinsState.value = groups.map { if (it.size == 1) PostPin(it[0].first, it[0].second) else Heat(it.size, it[0].second, false) }
        count.g(groups.size)
    }

    /** The part of [map] on screen. */
    @JvmStatic
    fun currentBounds(map: MapLibreMap): MapBounds {
        val b = map.projection.visibleRegion.latLngBounds
        return MapBounds(b.latitudeSouth, b.longitudeWest, b.latitudeNorth, b.longitudeEast)
    }

    /** Half the diagonal of the part of [map] on screen, in metres. */
    private fun visibleRadius(map: MapLibreMap): Double {
        val b = map.projection.visibleRegion.latLngBounds
        return GeoPoint(b.latitudeSouth, b.longitudeWest).distanceTo(GeoPoint(b.latitudeNorth, b.longitudeEast)) / 2
    }

    /**
     * A loaded style (StyleLoadedCallback): each regional tile set of the manifest in use whose box (bbox or an extra
     * box, [west, south, east, north]) meets the visible one comes in as a vector source "regional-<name>" with
     * MapStyle's layers for its schema in [params]' colours; one the style holds already is left. [zoom] (the camera's)
     * is handed on with the box; the tree doesn't say what it bounds, so no set is left out by it.
     */
    @JvmStatic
    fun addStyleLayers(style: Style, west: Double, south: Double, east: Double, north: Double, zoom: Double, params: StyleParams) {
        val manifest = TileJsonHolder.current ?: TileJsonHolder.defaultValue.value
        for (set in manifest.regional) {
            val id = "regional-" + set.id
            val meets = (listOf(set.bbox) + set.extra).any { it[0] <= east && it[2] >= west && it[1] <= north && it[3] >= south }
            if (!meets || style.getSource(id) != null) continue
            style.addSource(VectorSource(id, set.getUrl()))
            for (layer in MapStyle.buildLayers(id, set.source, params)) style.addLayer(layerOf(layer as JsonObject))
        }
    }

    /** A fill or line layer of MapStyle's JSON as MapLibre's layer (its source layer, filter, lower zoom and paint). */
    private fun layerOf(json: JsonObject): Layer {
        val id = json.getValue("id").jsonPrimitive.content
        val source = json.getValue("source").jsonPrimitive.content
        val sourceLayer = json["source-layer"]?.jsonPrimitive?.content
        val filter = json["filter"]?.let(::expressionOf)
        val layer = if (json.getValue("type").jsonPrimitive.content == "fill")
            FillLayer(id, source).apply { sourceLayer?.let(::setSourceLayer); filter?.let(::setFilter) }
        else LineLayer(id, source).apply { sourceLayer?.let(::setSourceLayer); filter?.let(::setFilter) }
        json["minzoom"]?.let { layer.setMinZoom(it.jsonPrimitive.float) }
        layer.setProperties(*json["paint"]?.jsonObject.orEmpty().map { (name, value) ->
            PropertyValue(name, if (value is JsonPrimitive) value.floatOrNull ?: value.content else expressionOf(value))
        }.toTypedArray())
        return layer
    }

    /** A style-spec expression in JSON (["op", args…] or a literal) as MapLibre's Expression. */
    private fun expressionOf(json: JsonElement): Expression = when {
        json is JsonArray && json.firstOrNull().let { it is JsonPrimitive && it.isString } ->
            Expression(json[0].jsonPrimitive.content, *json.drop(1).map(::expressionOf).toTypedArray())
        json is JsonPrimitive && json.isString -> Expression.literal(json.content)
        json is JsonPrimitive -> json.booleanOrNull?.let { Expression.literal(it) } ?: Expression.literal(json.double)
        else -> Expression.literal((json as JsonArray).map(::expressionOf).toTypedArray())
    }
}
