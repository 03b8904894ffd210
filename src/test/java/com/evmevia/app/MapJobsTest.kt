/*
 * Robolectric tests for the Map tab and nearby features: pins around the camera, time filter,
 * location, map styles, block lists, the far-post card, region card, badges and the last-active
 * ping. Each test signs in a new user named "mapper", clears the posts table and any map_expand
 * config row, then seeds tables and starts MainActivity through mapTags. It polls the Compose
 * host's tags and texts with waitFor. Some tests call components directly instead, with fresh
 * state holders: PostMapLoader, StyleLoadedCallback, AppActionContinuation and touchLastActive.
 * Map colours are read from a rendered image of the host.
 */
package com.evmevia.app

import backend.BackendServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.robolectric.Shadows.shadowOf
import com.evmevia.app.core.model.Post
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import unnamed.AppUtils
import unnamed.ComposeHost
import unnamed.CoroutineScope
import unnamed.DoubleState
import unnamed.GeoPoint
import unnamed.IntState
import unnamed.MutableState
import unnamed.PostCache
import unnamed.PostFilter
import unnamed.PostMapLoader
import unnamed.od2
import unnamed.SupabaseClientProvider
import unnamed.StyleJson
import unnamed.StyleLoadedCallback
import unnamed.StyleParams
import unnamed.TileJsonHolder
import org.junit.Assert.assertNull
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.sources.VectorSource

/** The Map tab's jobs (…) and the feed's block list through MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    /**
     * One server for the class, shared by all its tests and set before any of them runs.
     */
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun pointSettingsAtTheStandIn() {
            server = TestBackend.server()
        }
    }

    @Before
    fun signedIn() = runBlocking {
        val auth = SupabaseClientProvider.client()!!.auth
        auth.clearSession()
        // nanoTime keeps the email unique, since users from earlier tests stay on the shared
        // server.
        val email = "map${System.nanoTime()}@example.org"
        val id = server.createUser(email, "secret-123")
        // me is the signed-in user's id, used by the tests to filter rows for blocks, badges and
        // flags.
        me = id
        synchronized(server) {
            server.table("profiles").first { it["id"] == id }["username"] = "mapper"
            // Posts are cleared so each test sees only the posts it inserts.
            server.table("posts").clear()
            // Without a map_expand row, no far posts are sought; tests that need them insert the
            // row again.
            server.table("app_config").removeIf { it["key"] == "map_expand" }
        }
        auth.signInWith(Email) { this.email = email; password = "secret-123" }
    }

    /** A post at (lat, lng), [daysOld] days old. */
    private fun post(id: String, text: String, lat: Double, lng: Double, daysOld: Long = 0) = server.insert("posts", mapOf(
        "id" to id, "user_id" to server.table("profiles").first()["id"], "content" to text, "location" to "SRID=4326;POINT($lng $lat)",
        "created_at" to Instant.now().minus(daysOld, ChronoUnit.DAYS).toString()))

    /**
     * Set by each mapTags() call, so texts(), mapColor() and clicks always act on the latest
     * activity started.
     */
    private lateinit var activity: MainActivity
    private lateinit var me: String

    /**
     * Starts a new activity and returns a function that reads its tags at call time, so repeated
     * calls see later changes.
     */
    private fun mapTags(): () -> Set<String> {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return { ComposeHost.current(activity)!!.tags().toSet() }
    }

    private fun texts() = ComposeHost.current(activity)!!.texts()

    /**
     * Up to 200 tries, 100 ms apart, each after running the main looper's queued work; returns
     * false on timeout.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(100)
        }
        return false
    }

    @Test
    fun mapTabShowsThePostsAroundTheCamera() {
        // near-1 lies in the first camera area; far-1, about 0.036° of longitude further west,
        // lies outside it; the two pair posts share one spot.
        post("near-1", "Coffee at the square", 40.7312, -73.9968)
        post("far-1", "Across the river", 40.7440, -74.0324)
        post("pair-1", "Twins", 40.7330, -73.9945)
        post("pair-2", "Twins too", 40.7330, -73.9945)
        val tags = mapTags()
        assertTrue(waitFor { "map_pin_near-1" in tags() })
        assertFalse("map_pin_far-1" in tags())
        // Two posts at one spot are one pin that shows their count.
        assertTrue("map_count" in tags() && "2" in texts() && "map_pin_pair-1" !in tags())
        // A tapped pin opens its post.
        ComposeHost.current(activity)!!.click("map_pin_near-1")
        assertTrue(waitFor { "post_like" in tags() && texts().contains("Coffee at the square") })
    }

    @Test
    fun theTimeFilterKeepsOnlyPostsOfTheChosenRange() {
        post("fresh-1", "Open mic tonight", 40.7312, -73.9968)
        // old-1 is 3 days old, so the day range hides it and the week range shows it again.
        post("old-1", "Lost umbrella", 40.7300, -73.9990, daysOld = 3)
        val tags = mapTags()
        assertTrue(waitFor { tags().containsAll(listOf("map_pin_fresh-1", "map_pin_old-1")) })
        ComposeHost.current(activity)!!.click("map_time")
        ComposeHost.current(activity)!!.click("map_time_day")
        assertTrue(waitFor { "map_pin_old-1" !in tags() })
        assertTrue("map_pin_fresh-1" in tags())
        ComposeHost.current(activity)!!.click("map_time")
        ComposeHost.current(activity)!!.click("map_time_week")
        assertTrue(waitFor { "map_pin_old-1" in tags() })
    }

    @Test
    fun aFailedSearchOnlyClearsTheBusyFlagAndAQuerysPointsComeFromTheWholeArea() = runBlocking {
        // The map is set by the getMapAsync callback; the map!! in load() relies on that callback
        // having run.
        var map: MapLibreMap? = null
        MapView(RuntimeEnvironment.getApplication()).getMapAsync { map = it }
        val cache = PostCache()
        val busy = MutableState(false)
        val result = MutableState("old")
        // Builds a PostMapLoader with the given query and search function and runs it inside
        // runBlocking, so it has finished before the asserts; the other state holders are fresh
        // and go unchecked.
        fun load(query: String?, search: suspend (GeoPoint, Int, String?) -> List<Post>) = runBlocking {
            PostMapLoader(false, 1000.0, query, cache, GeoPoint(40.7308, -73.9973), map!!, busy, result, search, MutableState(null), DoubleState(14.0),
                MutableState(null), PostFilter(), IntState(0), 24f, MutableState(null), CoroutineScope.of(this), MutableState(null), od2 { null },
                MutableState(null), MutableState(null), MutableState(null))()
        }
        // A search that throws leaves busy false and result null (it was "old"), and caches no
        // post.
        load(null) { _, _, _ -> throw java.io.IOException("offline") }
        assertEquals(false, busy.value)
        assertEquals(null, result.value)
        assertTrue(cache.postsById.isEmpty())
        // Builds a post at longitude -73.9973 and the given latitude, created now.
        fun at(id: String, lat: Double) = Post(id, "u1", content = id, location = JsonPrimitive("POINT(-73.9973 $lat)"), createdAtRaw = Instant.now().toString())
        // Marks "tea" as the cache's active query before loading with it.
        cache.activeQuery = "tea"
        // The search returns both posts without a query and only tea-shop with one: postsById
        // keeps the query's match, while pointsById gets both from the query-less search.
        load("tea") { _, _, query -> if (query == null) listOf(at("tea-shop", 40.7310), at("bakery", 40.7312)) else listOf(at("tea-shop", 40.7310)) }
        assertEquals(setOf("tea-shop"), cache.postsById.keys)
        assertEquals(setOf("tea-shop", "bakery"), cache.pointsById.keys)
    }

    /** The device's last fix, as its GPS reports it. */
    private fun deviceAt(lat: Double, lng: Double) {
        // Enables GPS and feeds it a fix with the current time, so the app can read a recent last
        // known location.
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }

    @Test
    fun withALocationPermissionTheMapOpensWhereTheUserIs() {
        // With fine location granted and a fix near the post, the first camera lands where the
        // post's pin is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        deviceAt(40.7590, -73.8303)
        post("flushing-1", "Dumplings on Main St", 40.7592, -73.8301)
        val tags = mapTags()
        assertTrue(waitFor { "map_pin_flushing-1" in tags() })
    }

    @Test
    fun withoutAFixTheMapSaysTheLocationIsUnavailable() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val tags = mapTags()
        assertTrue(waitFor { "map_locate" in tags() })
        ComposeHost.current(activity)!!.click("map_locate")
        // No provider has a fix: each live request gives up after 30 s.
        assertTrue(waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31)); texts().contains("Your location isn't available right now") })
    }

    @Test
    fun locateMeAsksForThePermissionThenMovesTheMap() {
        // Both location permissions are denied first, so the map opens at its default area
        // (village-2 shown, flushing-2 not).
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        deviceAt(40.7590, -73.8303)
        post("flushing-2", "Night market", 40.7592, -73.8301)
        post("village-2", "Chess in the park", 40.7312, -73.9968)
        val tags = mapTags()
        assertTrue(waitFor { "map_locate" in tags() && "map_pin_village-2" in tags() })
        assertFalse("map_pin_flushing-2" in tags())
        ComposeHost.current(activity)!!.click("map_locate")
        // The permission dialog: the user allows.
        val ask = shadowOf(activity).lastRequestedPermission
        // Fine location is asked for before coarse, in one request.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), ask.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // 0 is granted and -1 denied: fine alone is enough for the map to move to the fix.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(0, -1))
        // The camera at the fix shows that area's pins, and those of the area left are gone.
        assertTrue(waitFor { "map_pin_flushing-2" in tags() && "map_pin_village-2" !in tags() })
    }

    @Test
    fun theMapIsDrawnInTheSavedStyleAndAMemberStyleFallsBackForOthers() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rind_map", Context.MODE_PRIVATE)
        // Preferences are written before mapTags() starts the activity, which reads the style when
        // it draws the map.
        prefs.edit().putString("rind-map-style", "dark").commit()
        mapTags()
        // Compares the pixel to an exact ARGB value, so any change to the style's colours breaks
        // this check.
        assertTrue(waitFor { mapColor() == 0xFF1E1F24.toInt() })
        // blueprint is for members only: the default style is used.
        prefs.edit().putString("rind-map-style", "blueprint").commit()
        mapTags()
        assertTrue(waitFor { mapColor() == 0xFFF4F3EF.toInt() })
    }

    @Test
    fun settingsSavesAPickedStyleForTheMapAndAMemberStyleOpensItsLockSheet() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rind_map", Context.MODE_PRIVATE)
        // Removing the key means no style is saved, so the sheet starts from the default.
        prefs.edit().remove("rind-map-style").commit()
        val tags = mapTags()
        val host = ComposeHost.current(activity)!!
        host.click("nav_me")
        assertTrue(waitFor { "profile_settings" in tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "settings_map_style" in tags() })
        host.click("settings_map_style")
        assertTrue(waitFor { "map_style_sheet" in tags() })
        host.click("map_style_voyage")
        assertTrue(waitFor { "map_style_lock_sheet" in tags() })
        // A member style opens the lock sheet and nothing is saved.
        assertEquals(null, prefs.getString("rind-map-style", null))
        // Clicks by the button's text, not by a tag.
        host.click("Not now")
        host.click("map_style_dark")
        // A free style is saved at once and the sheet closes back to settings.
        assertTrue(waitFor { prefs.getString("rind-map-style", null) == "dark" && "settings_map_style" in tags() })
        host.click("nav_map")
        assertTrue(waitFor { mapColor() == 0xFF1E1F24.toInt() })
    }

    @Test
    fun discoverLeavesOutThePostsOfSomeoneIBlocked() {
        val bob = server.createUser("bob${System.nanoTime()}@example.org", "secret-123")
        val carol = server.createUser("carol${System.nanoTime()}@example.org", "secret-123")
        val now = Instant.now().toString()
        // insert returns the stored row; its generated id is used for the post tags.
        val byBob = server.insert("posts", mapOf("user_id" to bob, "title" to "Bob's stall", "created_at" to now))["id"]
        val byCarol = server.insert("posts", mapOf("user_id" to carol, "title" to "Carol's stall", "created_at" to now))["id"]
        // Blocks are inserted before the activity starts, so the block list loaded with the feed
        // already holds Bob.
        server.insert("blocks", mapOf("blocker_id" to me, "blocked_id" to bob))
        val tags = mapTags()
        ComposeHost.current(activity)!!.click("nav_discover")
        // My block list is loaded with the feed and the blocked user's post is dropped.
        assertTrue(waitFor { "post_$byCarol" in tags() })
        assertFalse("post_$byBob" in tags())
    }

    @Test
    fun theMapLeavesOutThePostsOfSomeoneIBlocked() {
        val bob = server.createUser("bob${System.nanoTime()}@example.org", "secret-123")
        server.insert("posts", mapOf("id" to "bob-1", "user_id" to bob, "content" to "Bob's stall",
            "location" to "SRID=4326;POINT(-73.9940 40.7330)", "created_at" to Instant.now().toString()))
        post("mine-1", "My stall", 40.7312, -73.9968)
        server.insert("blocks", mapOf("blocker_id" to me, "blocked_id" to bob))
        val tags = mapTags()
        assertTrue(waitFor { "map_pin_mine-1" in tags() })
        assertFalse("map_pin_bob-1" in tags())
    }

    @Test
    fun startingTheAppMarksMeActive() {
        mapTags()
        // The start sends touch_last_active and keeps its time for the hourly limit.
        assertTrue(waitFor { server.table("user_flags").any { it["user_id"] == me && it["last_active_at"] != null } })
        assertTrue(waitFor { RuntimeEnvironment.getApplication().getSharedPreferences("rind_last_active", Context.MODE_PRIVATE).getLong(me, 0L) > 0L })
    }

    @Test
    fun theLastActivePingGoesAtMostHourly() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Removes last_active_at and reports whether it was there, so each sent() checks for a new
        // ping since the previous call.
        fun sent() = synchronized(server) { server.table("user_flags").firstOrNull { it["user_id"] == me }?.remove("last_active_at") != null }
        // The first ping at 10,000,000 ms is sent and its time kept.
        AppUtils.VALUE_1.touchLastActive(app, 10_000_000L)
        assertTrue(sent())
        // 3,599,999 ms later is 1 ms short of an hour, so nothing is sent.
        AppUtils.VALUE_1.touchLastActive(app, 10_000_000L + 3_599_999L)
        assertFalse(sent())
        // Exactly 3,600,000 ms after the last ping is sent again.
        AppUtils.VALUE_1.touchLastActive(app, 10_000_000L + 3_600_000L)
        assertTrue(sent())
        // A clock set back sends again.
        AppUtils.VALUE_1.touchLastActive(app, 5_000_000L)
        assertTrue(sent())
    }

    /** The colour the map shows beside the bottom bar's top edge. */
    private fun mapColor(): Int {
        // Renders the Compose host and reads the pixel at x = 2, halfway down the image.
        val image = ComposeHost.current(activity)!!.render()
        return org.jetbrains.skia.Bitmap.makeFromImage(image).getColor(2, image.height / 2)
    }

    @Test
    fun aSparseAreaShowsFarPostsWhenMapExpandIsOn() {
        // min_posts 2 with one post in view makes the area sparse, so the far card is sought.
        server.insert("app_config", mapOf("key" to "map_expand", "value" to mapOf("min_posts" to 2)))
        post("near-2", "Lunch spot", 40.7312, -73.9968)
        post("far-2", "Gallery opening", 40.7590, -73.9973)
        val tags = mapTags()
        assertTrue(waitFor { "map_far_card" in tags() })
        assertTrue(texts().contains("Gallery opening"))
        assertTrue("map_pin_near-2" in tags())
    }

    @Test
    fun anEmptyAreaOffersToPost() {
        val tags = mapTags()
        assertTrue(waitFor { "map_empty" in tags() })
        // The empty state's post button opens the publish screen.
        ComposeHost.current(activity)!!.click("map_empty_post")
        assertTrue(waitFor { "screen_publish" in tags() })
    }

    @Test
    fun withoutTheMapExpandRowNoFarPostsAreSought() {
        post("near-3", "Book swap", 40.7312, -73.9968)
        post("far-3", "Rooftop film", 40.7590, -73.9973)
        val tags = mapTags()
        assertTrue(waitFor { "map_pin_near-3" in tags() })
        // Gives any far-post lookup time to finish before checking that no card appeared.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse("map_far_card" in tags())
    }

    @Test
    fun theRegionCardOpensTheRegionsPostsAndSavesTheRegion() {
        post("event-1", "Washington Square meetup", 40.7312, -73.9968)
        // A blocked user's post in the region stays out of its list.
        val bob = server.createUser("bob${System.nanoTime()}@example.org", "secret-123")
        // Bob's post lies in the same region as event-1, so only the block keeps it out of the
        // region list.
        server.insert("posts", mapOf("id" to "bob-2", "user_id" to bob, "content" to "Bob's meetup",
            "location" to "SRID=4326;POINT(-73.9970 40.7310)", "created_at" to Instant.now().toString()))
        server.insert("blocks", mapOf("blocker_id" to me, "blocked_id" to bob))
        val tags = mapTags()
        assertTrue(waitFor { "map_region_event" in tags() && "map_pin_event-1" in tags() })
        ComposeHost.current(activity)!!.click("map_region_event")
        // Opening the region card lists its posts with a segment per region, and saves the current
        // region.
        assertTrue(waitFor { "region_row_event-1" in tags() && "region_seg_nyu" in tags() })
        assertFalse("region_row_bob-2" in tags())
        val prefs = activity.getSharedPreferences("rind_map", Context.MODE_PRIVATE)
        assertEquals("nyu", prefs.getString("rind-region", null))
        // Another segment loads that region's posts, without this one.
        ComposeHost.current(activity)!!.click("region_seg_flushing")
        assertTrue(waitFor { prefs.getString("rind-region", null) == "flushing" && "region_row_event-1" !in tags() })
    }

    /** A loaded style gets the regional tile sets of the manifest in use (the tile host's "nyc") that the map's region meets. */
    @Test
    fun aLoadedStyleGetsTheRegionalTileSetsTheMapsRegionMeets() {
        // The app start loads the tile host's manifest.
        System.setProperty("evmevia.tiles.url", server.url())
        try {
            RuntimeEnvironment.getApplication().onCreate()
            // Waits until the manifest from the server is loaded with at least one regional tile
            // set.
            assertTrue(waitFor { TileJsonHolder.current?.regional?.isNotEmpty() == true })
        } finally {
            System.clearProperty("evmevia.tiles.url")
        }
        var map: MapLibreMap? = null
        MapView(RuntimeEnvironment.getApplication()).getMapAsync { map = it }
        // Moves the camera, then sets the default style with StyleLoadedCallback, which adds the
        // regional sets the camera's region meets.
        fun styleAt(lat: Double, lng: Double): Style {
            map!!.cameraPosition = CameraPosition.Builder().target(LatLng(lat, lng)).zoom(14.0).build()
            map!!.setStyle(Style.Builder().fromJson(StyleJson.encode(StyleParams.DEFAULT)), StyleLoadedCallback(map!!, StyleParams.DEFAULT))
            return map!!.style!!
        }
        val manhattan = styleAt(40.7308, -73.9973)
        // At the first point the "nyc" source is added, pointing at that set's tiles.json, with a
        // water layer reading its "water" source layer.
        assertTrue((manhattan.getSource("regional-nyc") as VectorSource).uri.endsWith("/tiles/nyc/tiles.json"))
        assertEquals("water", (manhattan.getLayer("water-regional-nyc") as FillLayer).sourceLayer)
        // A point far outside that region gets no regional source.
        assertNull(styleAt(48.8566, 2.3522).getSource("regional-nyc"))
        // Cleared so later tests don't draw with this manifest.
        TileJsonHolder.current = null
    }

    /** The Me tab of a fresh start, once [tag] shows. */
    private fun meTab(tag: String): () -> Set<String> {
        val tags = mapTags()
        ComposeHost.current(activity)!!.click("nav_me")
        assertTrue(waitFor { tag in tags() })
        return tags
    }

    /**
     * True once a badge_acks row exists for the signed-in user and the badge.
     */
    private fun acknowledged(badge: String) = synchronized(server) { server.table("badge_acks").any { it["user_id"] == me && it["badge_id"] == badge } }

    @Test
    fun tappingACityBadgeFirstAsksThenSetsCityAckAndAcknowledgesIt() {
        // No badge_prefs row yet, so city_ack is unset for this user.
        server.insert("user_badges", mapOf("user_id" to me, "id" to "city_chicago", "category" to "city", "tier" to 1))
        meTab("badge_city_chicago")
        val host = ComposeHost.current(activity)!!
        // Before city_ack the tap keeps the acknowledgement back and shows the city prompt; its OK sets city_ack, then acknowledges.
        host.click("badge_city_chicago")
        assertTrue(waitFor { "badge_city_prompt" in host.tags() })
        assertFalse(acknowledged("city_chicago"))
        host.click("badge_city_ok")
        assertTrue(waitFor { acknowledged("city_chicago") && "badge_city_prompt" !in host.tags() })
        // Confirming the prompt stores city_ack as true in the user's badge_prefs row.
        assertEquals(true, synchronized(server) { server.table("badge_prefs").first { it["user_id"] == me }["city_ack"] })
    }

    @Test
    fun tappingANewBadgeAcknowledgesItAndACityOneAfterCityAckAtOnce() {
        server.insert("user_badges", mapOf("user_id" to me, "id" to "post_first", "category" to "post", "tier" to 1))
        server.insert("user_badges", mapOf("user_id" to me, "id" to "city_austin", "category" to "city", "tier" to 1))
        // With city_ack already true, a city badge is acknowledged on tap with no prompt.
        server.insert("badge_prefs", mapOf("user_id" to me, "city_ack" to true))
        meTab("badge_city_austin")
        val host = ComposeHost.current(activity)!!
        // A tap runs SuspendActionTask kind 5, acknowledge_badge.
        host.click("badge_post_first")
        assertTrue(waitFor { acknowledged("post_first") })
        host.click("badge_city_austin")
        assertTrue(waitFor { acknowledged("city_austin") })
        assertFalse("badge_city_prompt" in host.tags())
    }

    @Test
    fun featuringABadgePutsItFirstAndUnfeaturingClearsIt() {
        server.insert("user_badges", mapOf("user_id" to me, "id" to "post_first", "category" to "post", "tier" to 1))
        server.insert("user_badges", mapOf("user_id" to me, "id" to "group_host", "category" to "group", "tier" to 1))
        val tags = meTab("badge_group_host")
        val host = ComposeHost.current(activity)!!
        fun featured() = synchronized(server) { server.table("badge_prefs").firstOrNull { it["user_id"] == me }?.get("featured") }
        // Picks whichever badge is listed later, so featuring it has to move it to the front.
        val last = if (tags().indexOf("badge_post_first") > tags().indexOf("badge_group_host")) "post_first" else "group_host"
        // Feature saves badge_prefs.featured; the badge moves first and its button reads Unfeature, which clears it.
        host.click("badge_feature_$last")
        // Only badge tags count here, not badge_icon ones, and the featured badge must come first
        // among them.
        assertTrue(waitFor { featured() == last && tags().filter { it.startsWith("badge_") && !it.startsWith("badge_icon") }.first() == "badge_$last" })
        assertTrue(waitFor { "Unfeature" in host.texts() })
        host.click("Unfeature")
        assertTrue(waitFor { featured() == null && "Unfeature" !in host.texts() })
    }

    @Test
    fun theFarCardShowsOnceADayAndItsCloseIsKept() {
        // The same sparse setup as the far-card test: one near post, one far post, min_posts 2.
        server.insert("app_config", mapOf("key" to "map_expand", "value" to mapOf("min_posts" to 2)))
        post("near-4", "Bakery", 40.7312, -73.9968)
        post("far-4", "Street fair", 40.7590, -73.9973)
        val growth = RuntimeEnvironment.getApplication().getSharedPreferences("growth", Context.MODE_PRIVATE)
        val today = java.time.LocalDate.now().toString()
        // Shown the first time today (the day saved); the close hides it, and a new start the same day leaves it out.
        val tags = mapTags()
        assertTrue(waitFor { "map_far_card" in tags() })
        // The first show saves today's date under farCard.lastDay.
        assertEquals(today, growth.getString("farCard.lastDay", null))
        ComposeHost.current(activity)!!.click("map_far_close")
        assertTrue(waitFor { "map_far_card" !in tags() })
        // A new start on the same day shows the near pin but no card.
        val again = mapTags()
        assertTrue(waitFor { "map_pin_near-4" in again() })
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse("map_far_card" in again())
        // Another day shows it again.
        growth.edit().putString("farCard.lastDay", "2000-01-01").commit()
        val nextDay = mapTags()
        assertTrue(waitFor { "map_far_card" in nextDay() })
    }

    /** The far card's rule (AppActionContinuation kind 6): with the far posts gone the shown card is hidden, whatever day it is. */
    @Test
    fun theFarCardHidesOnceTheFarPostsAreGone() = runBlocking {
        // The card starts shown; the rule runs with an empty list of far posts.
        val shown = MutableState(true)
        @Suppress("UNCHECKED_CAST")
        val tracker = unnamed.GrowthTracker(shown as unnamed.MutableValue<Boolean>)
        // Gives the raw continuation of this coroutine, so AppActionContinuation kind 6 can be
        // invoked directly with the scope and that frame.
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { frame ->
            unnamed.AppActionContinuation(tracker, RuntimeEnvironment.getApplication(), MutableState(emptyList<Post>()), null, 6)
                .invoke(CoroutineScope.of(this), unnamed.oz0.of(frame))
        }
        assertEquals(false, shown.value)
    }

    @Test
    fun learnOnALockedStyleAndTheBanScreensLinkOpenTheStoresSubscriptions() {
        // Both links are checked against this one page address.
        val subscriptions = "https://play.google.com/store/account/subscriptions"
        val tags = meTab("profile_settings")
        val host = ComposeHost.current(activity)!!
        host.click("profile_settings")
        assertTrue(waitFor { "settings_map_style" in tags() })
        host.click("settings_map_style")
        assertTrue(waitFor { "map_style_sheet" in tags() })
        // Learn on a member style's lock sheet opens the store's subscriptions page.
        host.click("map_style_voyage")
        assertTrue(waitFor { "map_style_lock_learn" in tags() })
        host.click("map_style_lock_learn")
        // The next started activity's data is the subscriptions page; nothing else is checked
        // about that intent.
        assertEquals(subscriptions, shadowOf(activity).nextStartedActivity?.dataString)
        // The ban screen's subscriptions link opens it too.
        server.insert("penalties", mapOf("user_id" to me, "kind" to "ban", "category" to "spam", "created_at" to Instant.now().toString()))
        val banned = mapTags()
        assertTrue(waitFor { "penalty_play_subs" in banned() })
        ComposeHost.current(activity)!!.click("penalty_play_subs")
        assertEquals(subscriptions, shadowOf(activity).nextStartedActivity?.dataString)
    }

    /** Locate me asks every enabled provider for a live fix at once (MultiStepSuspendLambda case 4 each): two silent providers give up together after 30 s, not one after the other. */
    @Test
    fun locateMeAsksEveryProviderAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // Both GPS and network are enabled but never given a fix, so both live requests can only
        // time out.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val tags = mapTags()
        assertTrue(waitFor { "map_locate" in tags() })
        ComposeHost.current(activity)!!.click("map_locate")
        // Counts the seconds the looper clock has been moved on; each step moves it 1 s.
        var seconds = 0
        while (seconds < 50 && !texts().contains("Your location isn't available right now")) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            Thread.sleep(100)
            seconds++
        }
        // Under 50 s means the two 30 s waits overlapped; one after the other would need 60 s.
        assertTrue("waited $seconds s", seconds < 50)
    }

    /** A member (get_my_growth's is_member) sees no free-tier note, picks a member style without the lock sheet, and the map is drawn in it. */
    @Test
    fun aMemberPicksAMemberStyleAndTheMapIsDrawnInIt() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rind_map", Context.MODE_PRIVATE)
        prefs.edit().remove("rind-map-style").commit()
        // is_member is set in the profile before start, so the growth data marks the user as a
        // member.
        synchronized(server) { server.table("profiles").first { it["id"] == me }["is_member"] = true }
        val tags = meTab("profile_settings")
        val host = ComposeHost.current(activity)!!
        host.click("profile_settings")
        host.click("settings_map_style")
        assertTrue(waitFor { "map_style_sheet" in tags() && "map_style_free_note" !in tags() })
        // A member's pick of a member style is saved directly, with no lock sheet.
        host.click("map_style_blueprint")
        assertTrue(waitFor { prefs.getString("rind-map-style", null) == "blueprint" && "settings_map_style" in tags() })
        host.click("nav_map")
        // The map tab is drawn in the saved member style, checked against an exact colour.
        assertTrue(waitFor { mapColor() == 0xFF16406E.toInt() })
    }
}
