/*
 * Runs the app's posts features end to end against the server from TestBackend. Each test makes
 * its own users and rows there, then signs in through the Supabase auth client before it opens
 * MainActivity. The test drives the Compose UI by test tags and visible texts, then checks both
 * the screen and the tables the app wrote. UI and network work finish asynchronously, so checks
 * poll through waitFor, which idles the main looper between tries. Rows left by other tests share
 * the server, so the helpers page the feed until a wanted post shows and match rows by the ids
 * made here.
 */
package com.evmevia.app

import android.Manifest
import android.location.Location
import android.location.LocationManager
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeHost
import unnamed.SupabaseClientProvider

/** The posts area's jobs (the feed and posts) through MainActivity's Discover tab. */
@RunWith(RobolectricTestRunner::class)
class PostsJobsTest {
    /**
     * Every test in the class uses this server. The synchronized(server) blocks lock on it while
     * reading tables, and one test holds the lock on purpose to keep replies from going out.
     */
    private val server = TestBackend.server()
    /**
     * A base-36 nanosecond stamp appended to emails, terms and names, so each test's users and
     * rows differ from earlier ones in the server. JUnit builds a new instance per test, so each
     * test gets a new value; for example, 1000000 ns gives "lfls".
     */
    private var run = System.nanoTime().toString(36)

    /**
     * Creates an account with the fixed password and an email built from the name and run. It then
     * sets the profile's username to the bare name, which is why comments render as "carol: nice
     * one", and returns the new user's id.
     */
    private fun user(name: String): String {
        val email = "$name-$run@example.org"
        val id = server.createUser(email, "secret-123")
        // The profile row is found by id and edited in place under the server's lock. first throws
        // if no profile row exists for the new id.
        synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = name }
        return id
    }

    /**
     * Uses the same email and password that user() set, so user(name) must run first for that
     * name. runBlocking waits for the session, and a later call replaces the session, which is how
     * a test switches the viewer.
     */
    private fun signIn(name: String) = runBlocking {
        SupabaseClientProvider.client()!!.auth.signInWith(Email) { email = "$name-$run@example.org"; password = "secret-123" }
    }

    /**
     * Inserts a post owned by owner and returns its id as text. The extra pairs add or override
     * columns such as expires_at, location or share_allowed, and the chosen created_at values
     * decide where a post sits in the newest-first feed.
     */
    private fun post(owner: String, title: String, created: String, vararg extra: Pair<String, Any?>): String =
        server.insert("posts", mapOf("user_id" to owner, "title" to title, "created_at" to created, *extra))["id"].toString()

    /**
     * Tries up to 200 times at 100 ms apart, about 20 seconds in all, idling the main looper
     * before each try so queued UI work runs. A check that throws counts as false. On timeout it
     * returns false, so the caller's assertTrue fails, usually with the screen's texts as its
     * message.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (runCatching(check).getOrDefault(false)) return true
            Thread.sleep(100)
        }
        return false
    }

    /** MainActivity on the Discover tab, once [first] is listed. */
    private fun discover(first: String): ComposeHost {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = ComposeHost.current(activity)!!
        assertTrue(host.texts().toString(), waitFor { "nav_discover" in host.tags() })
        host.click("nav_discover")
        // Posts of the other tests may come first; later pages are loaded until [first] shows.
        assertTrue(host.texts().toString(), waitFor {
            // Each try taps feed_more at most once while the post is missing. If no feed_more is
            // offered, the wait keeps polling until it times out.
            if ("post_$first" !in host.tags() && "feed_more" in host.tags()) host.click("feed_more")
            "post_$first" in host.tags()
        })
        return host
    }

    /** The device is at [lat], [lng] (its network provider on, with a fresh fix), with location access granted. */
    private fun at(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The fix is given as latitude and longitude, while the posts' WKT points list longitude
        // first. For example, POINT(-73.01 40.01) lies near the fix at 40.0, -73.0.
        manager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }

    /**
     * Returns the post tags currently on screen, such as "post_<id>". As a set it loses order, so
     * the Nearby test reads tags() directly when order matters.
     */
    private fun shown(host: ComposeHost) = host.tags().filter { it.startsWith("post_") }.toSet()

    @Test
    fun theFeedLogsAPostsImpressionOnceAndItsDwellWhenItIsOpened() {
        // The viewer is a different user from the author, so the feed shows someone else's post.
        val bob = user("bob"); user("alice"); signIn("alice")
        val id = post(bob, "seen post", "2090-01-01T00:00:00Z")
        // logged counts entries that contain the post id and an event field with that name, in
        // either "event":"dwell" or event=dwell form. It checks rows already sent to
        // analytics_events plus entries still in primaryBuffer, so each event is counted once
        // wherever it currently sits.
        val analytics = unnamed.AnalyticsProvider.instance()
        // An event is in the events buffer until a flush sends it to the stand-in.
        fun logged(event: String) = (synchronized(server) { server.table("analytics_events").map { it["event"].toString() } } + analytics.primaryBuffer.toList().map { it.toString() })
            .count { id in it && Regex("\"?event\"?[:=]\"?$event").containsMatchIn(it) }
        val host = discover(id)
        // Exactly one impression is logged once the post is listed.
        assertTrue(waitFor { logged("impression") == 1 })
        host.click("post_$id")
        // Opening the post leads to one dwell event.
        assertTrue(waitFor { logged("dwell") == 1 })
        host.click("post_back")
        assertTrue(waitFor { "post_$id" in host.tags() })
        // Back on the feed the post is listed again, yet both counts must still be one. Returning
        // to the list must not log a second impression or dwell.
        assertTrue(waitFor { logged("impression") == 1 && logged("dwell") == 1 })
    }

    @Test
    fun feedPagesByTwentySkipsExpiredPostsAndRefreshes() {
        val bob = user("bob"); user("alice"); signIn("alice")
        // Makes 25 posts whose seconds run from 10 to 34. Starting at 10 keeps every seconds field
        // two digits long, for example ...:00:10Z, so each created_at stays a valid timestamp and
        // later ids are newer.
        val ids = (10..34).map { post(bob, "page post $it", "2099-01-01T00:00:${it}Z") }
        // This post is newer than all 25 but already expired.
        val expired = post(bob, "gone", "2099-01-01T00:00:40Z", "expires_at" to "2020-01-01T00:00:00Z")
        // The first page of 20 newest rows holds the expired post and seconds 34 down to 16.
        // Dropping the expired one leaves 19 page posts, which is ids.takeLast(19).
        val host = discover(ids.last())
        // The expired post takes a place on the first page of 20 and is dropped from it.
        assertEquals(ids.takeLast(19).map { "post_$it" }.toSet(), shown(host).intersect(ids.map { "post_$it" }.toSet()))
        // The second page brings the six oldest, seconds 15 down to 10.
        host.click("feed_more")
        assertTrue(waitFor { shown(host).containsAll(ids.map { "post_$it" }) })
        // The expired post appears on neither page.
        assertFalse("post_$expired" in shown(host))
        // This post is made after the feed loaded, so only the refresh can bring it in.
        val fresh = post(bob, "fresh", "2099-01-02T00:00:00Z")
        host.click("feed_refresh")
        assertTrue(waitFor { "post_$fresh" in shown(host) })
    }

    @Test
    fun categoryChipShowsOnlyThatCategory() {
        val bob = user("bob"); user("alice"); signIn("alice")
        // A category named with the run, so its chip is unique. The chip's tag is cat_ plus the
        // new row's id.
        val category = server.insert("categories", mapOf("name" to "Food $run", "sort_order" to -1))["id"].toString()
        val food = post(bob, "noodles", "2091-01-01T00:00:02Z", "category_id" to category)
        val other = post(bob, "bikes", "2091-01-01T00:00:03Z")
        val host = discover(other)
        assertTrue(waitFor { "cat_$category" in host.tags() })
        host.click("cat_$category")
        // Exact set equality: the uncategorised post and every other post must leave the list.
        assertTrue(waitFor { shown(host) == setOf("post_$food") })
    }

    @Test
    fun searchAsYouTypeMatchesTitleOrPlace() {
        val bob = user("bob"); user("alice"); signIn("alice")
        val byTitle = post(bob, "Zebra crossing $run", "2092-01-01T00:00:01Z")
        // This post matches only through location_name. The run suffix keeps both matches
        // particular to this test.
        val byPlace = post(bob, "walk", "2092-01-01T00:00:02Z", "location_name" to "zebra park $run")
        val other = post(bob, "lunch", "2092-01-01T00:00:03Z")
        val host = discover(other)
        // The wildcard and separator characters are dropped from the query.
        host.type("feed_search", "zeb(r%a")
        // Dropping '(' and '%' turns "zeb(r%a" into "zebra". That matches "Zebra crossing" despite
        // the capital letter and "zebra park" in the place name, but not "lunch".
        assertTrue(waitFor { shown(host) == setOf("post_$byTitle", "post_$byPlace") })
    }

    @Test
    fun nearbyListsPostsWithinFifteenKilometresFirst() {
        val bob = user("bob"); user("alice"); signIn("alice")
        // The device is at latitude 40, longitude -73.
        at(40.0, -73.0)
        val now = java.time.Instant.now()
        // About 1.4 km from the device: 0.01 degree north is about 1.1 km, and 0.01 degree west is
        // about 0.85 km at this latitude. The post is a minute old.
        val near = post(bob, "near", now.minusSeconds(60).toString(), "location" to "SRID=4326;POINT(-73.01 40.01)")
        // Thousands of kilometres away, newer and with 5000 likes, so only distance can put the
        // near post first.
        val far = post(bob, "far", now.minusSeconds(30).toString(), "location" to "SRID=4326;POINT(2.35 48.85)", "likes_count" to 5000)
        val host = discover(far)
        // The Nearby chip is found by its visible text rather than a tag.
        host.click("Nearby")
        // Fewer than 30 posts are near, so others fill the list after the near ones.
        assertTrue(waitFor { host.tags().filter { it == "post_$near" || it == "post_$far" } == listOf("post_$near", "post_$far") })
    }

    /**
     * Returns copies of the rows whose columns equal every given pair. The rows are read under the
     * server's lock so the test sees a consistent snapshot while the app writes. With no pairs,
     * every row matches.
     */
    private fun rows(table: String, vararg match: Pair<String, Any?>) =
        synchronized(server) { server.table(table).filter { row -> match.all { row[it.first] == it.second } }.map { HashMap(it) } }

    /** The post screen of [id], opened from the feed. */
    private fun open(id: String): ComposeHost = discover(id).also { it.click("post_$id"); assertTrue(waitFor { "post_like" in it.tags() }) }

    @Test
    fun postOpensWithItsCommentsButNotOthersHiddenOnesAndAnExpiredOneIsGone() {
        val bob = user("bob"); val carol = user("carol"); user("alice"); signIn("alice")
        val id = post(bob, "Open me", "2093-01-01T00:00:01Z")
        // Two comments by a third user; the second is flagged is_hidden and must not be listed.
        server.insert("comments", mapOf("post_id" to id, "user_id" to carol, "content" to "nice one"))
        server.insert("comments", mapOf("post_id" to id, "user_id" to carol, "content" to "hidden words", "is_hidden" to true))
        val host = open(id)
        assertTrue(waitFor { host.texts().containsAll(listOf("Open me", "carol: nice one")) })
        assertFalse("carol: hidden words" in host.texts())
        // Someone else's post that expires while the feed shows it opens as unavailable.
        val expiring = post(bob, "Short-lived", "2093-01-01T00:00:02Z", "expires_at" to java.time.Instant.now().plusSeconds(2).toString())
        val host2 = discover(expiring)
        // Waits past the two-second expiry, so the post has expired by the time it is tapped while
        // still listed.
        Thread.sleep(2500)
        host2.click("post_$expiring")
        assertTrue(waitFor { "This post is no longer available." in host2.texts() })
    }

    @Test
    fun likeAndFavouriteAddAndRemoveTheViewersRows() {
        val bob = user("bob"); val alice = user("alice"); signIn("alice")
        val id = post(bob, "Like me", "2093-01-01T00:00:03Z")
        val host = open(id)
        // The heart and star (ProfileEditContent kinds 12 and 11), described "Like" and "Favourite".
        assertTrue(host.texts().containsAll(listOf("Like", "Favourite")))
        host.click("post_like")
        // The viewer's like row exists and the shown count reads "1".
        assertTrue(waitFor { rows("likes", "post_id" to id, "user_id" to alice).size == 1 && "1" in host.texts() })
        host.click("post_fav")
        assertTrue(waitFor { rows("favorites", "post_id" to id, "user_id" to alice).size == 1 })
        // Opened again (both marks on), the post counts the like once.
        val again = open(id)
        // "1" and no "2": reopening with both marks on must not add the viewer's like again on top
        // of the stored count.
        assertTrue(again.texts().toString(), waitFor { "1" in again.texts() && "2" !in again.texts() })
        again.click("post_like")
        again.click("post_fav")
        // Tapping both again removes the viewer's rows and the count drops to "0". If the check
        // fails, the message lists the rows and texts.
        assertTrue(rows("likes", "post_id" to id).toString() + rows("favorites", "post_id" to id) + again.texts(), waitFor { rows("likes", "post_id" to id).isEmpty() && rows("favorites", "post_id" to id).isEmpty() && "0" in again.texts() })
    }

    @Test
    fun theAuthorIsFollowedFromThePost() {
        val bob = user("bob"); val alice = user("alice"); signIn("alice")
        val id = post(bob, "Follow me", "2093-01-01T00:00:12Z")
        // Follow is tapped as soon as open has seen post_like.
        open(id).click("post_follow")
        assertTrue(waitFor { rows("follows", "follower_id" to alice, "following_id" to bob).size == 1 })
        // Opened again, the post's follow check (launched as the post loads) says so; on the first screen that check
        // may still be under way when the tap comes.
        val again = open(id)
        assertTrue(waitFor { "Followed" in again.texts() })
    }

    @Test
    fun commentIsWrittenAndOnlyMyOwnCanBeDeleted() {
        val bob = user("bob"); val alice = user("alice"); signIn("alice")
        val id = post(bob, "Talk", "2093-01-01T00:00:04Z")
        // The ids of one comment by the author and one by the viewer. Delete controls are tagged
        // comment_delete_ plus a comment id.
        val bobs = server.insert("comments", mapOf("post_id" to id, "user_id" to bob, "content" to "first"))["id"]
        val mine = server.insert("comments", mapOf("post_id" to id, "user_id" to alice, "content" to "old words"))["id"]
        val host = open(id)
        // "Comments 2" counts both comments.
        assertTrue(waitFor { "comment_delete_$mine" in host.tags() && "Comments 2" in host.texts() })
        // No delete control is offered on another user's comment.
        assertFalse("comment_delete_$bobs" in host.tags())
        // Deleted (FriendActionTask case 5), the comment leaves the list without the post being read again.
        host.click("comment_delete_$mine")
        assertTrue(waitFor { rows("comments", "post_id" to id, "user_id" to alice).isEmpty() && "alice: old words" !in host.texts() && "Comments 1" in host.texts() })
        // The stored "hello there" shows that leading and trailing spaces are trimmed before the
        // comment is saved.
        host.type("write_comment", "  hello there  ")
        host.click("comment_send")
        assertTrue(waitFor { rows("comments", "post_id" to id, "user_id" to alice).singleOrNull()?.get("content") == "hello there" && "alice: hello there" in host.texts() })
    }

    @Test
    fun authorEditsAfterScreeningThenDeletesThePost() {
        // A moderation term unique to this run; any text containing it is refused.
        server.insert("moderation_terms", mapOf("term" to "forbidden$run"))
        val alice = user("alice"); signIn("alice")
        // The viewer is the author, so the post menu offers edit and delete.
        val id = post(alice, "Draft", "2093-01-01T00:00:05Z", "content" to "old text")
        val host = open(id)
        host.click("post_more")
        host.click("post_edit")
        // This title hint appears once the edit form is open.
        assertTrue(waitFor { "Best under 20 characters, at most 40" in host.texts() })
        host.type("edit_title", "Final")
        host.type("edit_content", "forbidden$run text")
        host.click("edit_save")
        // The save is refused with this message and the form stays open.
        assertTrue(waitFor { "This text can't be posted. Please change it." in host.texts() })
        host.type("edit_content", "new text")
        host.click("edit_save")
        // After the term is removed, the second save updates both title and content in the row.
        assertTrue(waitFor { rows("posts", "id" to id).single().let { it["title"] == "Final" && it["content"] == "new text" } })
        // The form closes, so edit_save is gone, and the post shows the new texts.
        assertTrue(waitFor { "post_more" in host.tags() && "edit_save" !in host.tags() && host.texts().containsAll(listOf("Final", "new text")) })
        host.click("post_more")
        // Delete is found by its text, then confirmed by its tag.
        host.click("Delete")
        host.click("delete_post_confirm")
        // The row is deleted and the post screen is left, so post_back is gone.
        assertTrue(waitFor { rows("posts", "id" to id).isEmpty() && "post_back" !in host.tags() })
    }

    @Test
    fun authorSwitchesProfileMapAndSharingVisibility() {
        val alice = user("alice"); signIn("alice")
        val id = post(alice, "Mine", "2093-01-01T00:00:06Z")
        val host = open(id)
        host.click("post_more")
        host.click("post_hide_from_profile")
        // Each switch in the post menu flips one column and confirms with a message; the menu is
        // reopened before each switch.
        assertTrue(waitFor { rows("posts", "id" to id).single()["profile_hidden"] == true && "Hidden from your profile" in host.texts() })
        host.click("post_more")
        assertTrue(waitFor { "detail_show_on_map" in host.tags() })
        host.click("detail_show_on_map")
        assertTrue(waitFor { rows("posts", "id" to id).single()["show_on_map"] == false && "Hidden from the map" in host.texts() })
        host.click("post_more")
        host.click("detail_share_allowed")
        assertTrue(waitFor { rows("posts", "id" to id).single()["share_allowed"] == false && "Sharing turned off" in host.texts() })
        host.click("post_more")
        // Reopened, the menu offers the opposite of each of the three settings just switched.
        assertTrue(waitFor { host.texts().containsAll(listOf("Show on my profile", "Show on the map", "Sharing: off")) })
    }

    @Test
    fun joiningAnOpenGroupAndApprovingARequestToAnApprovalGroup() {
        val bob = user("bob"); val alice = user("alice"); val carol = user("carol")
        val open = post(bob, "Open group", "2093-01-01T00:00:07Z")
        val closed = post(bob, "Approval group", "2093-01-01T00:00:08Z")
        signIn("bob")
        // Signed in as the author, SubmissionRepository creates a group on the post. Its result is
        // the open group's conversation id, which is later matched in conversation_participants.
        val openConv = runBlocking { unnamed.SubmissionRepository.createPostGroup(open, null, "open") }
        // A join mode of "anything" gives a group that needs approval, as the join request below
        // shows.
        runBlocking { unnamed.SubmissionRepository.createPostGroup(closed, "Club", "anything") }
        signIn("alice")
        val host = open(open)
        // One member, the creator, out of twelve places.
        assertTrue(waitFor { "1/12 members" in host.texts() })
        host.click("post_join")
        // Joined, the group's chat opens.
        assertTrue(waitFor { rows("conversation_participants", "conversation_id" to openConv, "user_id" to alice).size == 1 && "chat_back" in host.tags() })
        // The joiner makes it two of twelve.
        assertTrue(waitFor { "2/12 members" in host.texts() })
        signIn("carol")
        val host2 = open(closed)
        assertTrue(waitFor { "post_join" in host2.tags() })
        host2.click("post_join")
        // This is Kotlin's scope function run: the run field is a String and cannot be called. The
        // block waits for the single join request, then reads its id.
        val request = run { assertTrue(waitFor { rows("join_requests", "post_id" to closed).size == 1 }); rows("join_requests", "post_id" to closed).single()["id"] }
        signIn("bob")
        val owner = open(closed)
        assertTrue(waitFor { "post_group_approvals" in owner.tags() })
        owner.click("post_group_approvals")
        // Approval controls are tagged join_approve_ plus the request id.
        assertTrue(waitFor { "join_approve_$request" in owner.tags() && "1 requests waiting" in owner.texts() })
        owner.click("join_approve_$request")
        // Approving makes the requester a participant, bringing the approval group to two of
        // twelve.
        assertTrue(waitFor { rows("conversation_participants", "user_id" to carol).size == 1 && "2/12 members" in owner.texts() })
    }

    @Test
    fun shareGivesACodeUnlessTheAuthorTurnedSharingOff() {
        val bob = user("bob"); val alice = user("alice"); signIn("alice")
        val id = post(bob, "Share me", "2093-01-01T00:00:09Z")
        // share_allowed set to false makes this post show no share button.
        val closed = post(bob, "Keep me", "2093-01-01T00:00:10Z", "share_allowed" to false)
        val host = open(id)
        host.click("post_share")
        // Sharing records one share_codes row for this viewer and post.
        assertTrue(waitFor { rows("share_codes", "post_id" to id, "user_id" to alice).size == 1 })
        val code = rows("share_codes", "post_id" to id).single()["code"]
        val activity = shadowOf(host.activity)
        assertTrue(waitFor { activity.peekNextStartedActivity() != null })
        // The share is started as a chooser, whose EXTRA_INTENT holds the send intent that carries
        // the text.
        val sent = activity.nextStartedActivity.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        // The text is the share code and the post's link on two lines.
        assertEquals("Share code: $code\nhttps://socialapp.example/p/$id", sent.getStringExtra(android.content.Intent.EXTRA_TEXT))
        // The author turned sharing off: no share button.
        val host2 = open(closed)
        assertFalse("post_share" in host2.tags())
        // Opening that post creates no share code.
        assertTrue(rows("share_codes", "post_id" to closed).isEmpty())
    }

    /** The share card: the author's menu exports the card's image to the cache, records it and shares the file. */
    @Test
    fun authorExportsTheShareCardFromThePostMenu() {
        val alice = user("alice"); signIn("alice")
        val id = post(alice, "Card", "2093-01-01T00:00:12Z")
        val host = open(id)
        host.click("post_more")
        host.click("post_share_card")
        assertTrue(waitFor { rows("share_exports", "post_id" to id, "user_id" to alice).size == 1 })
        // The image file is named with the first eight characters of the post id, under the share
        // folder of the cache.
        assertTrue(java.io.File(host.activity.cacheDir, "share/evmevia-${id.take(8)}.png").length() > 0)
        // The share intent is looked for among activities started from the application, not from
        // the activity.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(waitFor { app.peekNextStartedActivity() != null })
        val sent = app.nextStartedActivity.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals("image/png", sent.type)
        // The receiver may read the card through the app's own content Uri.
        val card = sent.getParcelableExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertTrue(sent.flags and android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(RuntimeEnvironment.getApplication().contentResolver.openInputStream(card)!!.use { it.readBytes() }.isNotEmpty() && card.scheme == "content")
    }

    @Test
    fun authorKeepsMembersOfTheCrowd() {
        val bob = user("bob"); val alice = user("alice"); val carol = user("carol"); val dave = user("dave"); val erin = user("erin")
        val id = post(bob, "Crowd", "2093-01-01T00:00:11Z")
        signIn("bob")
        runBlocking { unnamed.SubmissionRepository.createPostGroup(id, null, "open") }
        // Four users join in this order. The 5 ms sleeps keep their join times apart, so "latest
        // to join" is well defined.
        for (name in listOf("alice", "carol", "dave", "erin")) { signIn(name); runBlocking { unnamed.SubmissionRepository.joinPostGroup(id) }; Thread.sleep(5) }
        signIn("bob")
        val host = open(id)
        // Later closes the sheet unsaved.
        host.click("post_crowd")
        host.click("crowd_later")
        // After Later, the sheet is gone and no crowd_keep rows exist.
        assertTrue(waitFor { "crowd_sheet" !in host.tags() } && rows("crowd_keep", "post_id" to id).isEmpty())
        host.click("post_crowd")
        // The sheet starts from the three latest to join (erin, dave, carol): carol swapped for alice.
        assertTrue(waitFor { "crowd_$alice" in host.tags() && "Keep 3 of 3" in host.texts() })
        // Each tap toggles a member: carol off, then alice on, so the count returns to 3.
        host.click("crowd_$carol")
        host.click("crowd_$alice")
        assertTrue(waitFor { "Keep 3 of 3" in host.texts() })
        host.click("crowd_save")
        // Saving writes one crowd_keep row per kept member and closes the sheet.
        assertTrue(waitFor { rows("crowd_keep", "post_id" to id).map { it["user_id"] }.toSet() == setOf(alice, dave, erin) && "crowd_sheet" !in host.tags() })
    }

    /** My post, opened from the Me screen, reopens its crowd with the members kept before. */
    @Test
    fun theMeScreenReopensACrowdWithTheKeptMembers() {
        val bob = user("bob"); val alice = user("alice"); val carol = user("carol")
        val id = post(bob, "Crowd again", "2093-01-01T00:00:13Z")
        signIn("bob")
        runBlocking { unnamed.SubmissionRepository.createPostGroup(id, null, "open") }
        for (name in listOf("alice", "carol")) { signIn(name); runBlocking { unnamed.SubmissionRepository.joinPostGroup(id) } }
        signIn("bob")
        // One member is kept directly in the table before the screen opens.
        server.insert("crowd_keep", mapOf("post_id" to id, "user_id" to alice))
        // A new MainActivity; this post is reached through the Me tab rather than Discover.
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        assertTrue(waitFor { "nav_me" in host.tags() })
        host.click("nav_me")
        // Profile cells are tagged profile_cell_ plus the post id.
        assertTrue(waitFor { "profile_cell_$id" in host.tags() })
        host.click("profile_cell_$id")
        assertTrue(waitFor { "post_crowd" in host.tags() })
        host.click("post_crowd")
        // Only alice was kept, so the sheet restores her alone (a fresh crowd would start from both).
        assertTrue(waitFor { "crowd_$carol" in host.tags() && "Keep 1 of 3" in host.texts() })
    }

    /** MainActivity on the Publish tab. */
    private fun publish(): ComposeHost {
        // Waits for publish_submit so the form is ready before any typing.
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        assertTrue(waitFor { "nav_publish" in host.tags() })
        host.click("nav_publish")
        assertTrue(waitFor { "publish_submit" in host.tags() })
        return host
    }

    @Test
    fun publishScreensTheTextThenPostsAtMyPlaceWithAnApprovalGroup() {
        server.insert("moderation_terms", mapOf("term" to "forbidden$run"))
        val bob = user("bob"); val alice = user("alice"); signIn("alice")
        // The device is at latitude 35, longitude 139.
        at(35.0, 139.0)
        // A post made now, about 140 m from the device; the composer's area counts include it.
        post(bob, "already here", java.time.Instant.now().toString(), "location" to "SRID=4326;POINT(139.001 35.001)")
        val host = publish()
        assertTrue(waitFor { host.texts().containsAll(listOf("1 posts and 1 people around here", "Best under 20 characters, at most 40")) })
        host.type("publish_title", "Picnic")
        host.type("publish_body", "forbidden$run snacks")
        host.click("publish_submit")
        assertTrue(waitFor { "This text can't be posted. Please change it." in host.texts() })
        // A refused text creates no post row.
        assertTrue(rows("posts", "user_id" to alice).isEmpty())
        host.type("publish_body", "bring snacks")
        // Turns on the approval group option before posting.
        host.click("publish_approval")
        host.click("publish_submit")
        // Five posts an hour: four more for now.
        assertTrue(waitFor { "Posted. You can post 4 more for now." in host.texts() })
        val row = rows("posts", "user_id" to alice).single()
        // In order: title, body, has_group true and join mode "approval".
        assertEquals(listOf("Picnic", "bring snacks", true, "approval"), listOf(row["title"], row["content"], row["has_group"], row["group_join_mode"]))
    }

    /** Robolectric's native graphics decode the picked PNG (ImageDecoder) and encode the JPEGs. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPickedPhotoIsUploadedWithItsThumbnailAndThePostHasIt() {
        val alice = user("alice"); signIn("alice")
        at(35.0, 139.0)
        // A 2000x1000 PNG written with AWT's ImageIO serves as the picked photo.
        val file = java.io.File.createTempFile("photo", ".png").also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(2000, 1000, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }
        val photo = android.net.Uri.fromFile(file)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val analytics = unnamed.AnalyticsProvider.instance().also { it.configure(true, false) }
        val host = ComposeHost.current(activity)!!
        assertTrue(waitFor { "nav_publish" in host.tags() })
        host.click("nav_publish")
        assertTrue(waitFor { "publish_photo" in host.tags() })
        host.type("publish_title", "Sunset")
        host.click("publish_photo")
        // The photo button launches a GET_CONTENT request for images; the test feeds the result
        // back by hand.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(listOf(android.content.Intent.ACTION_GET_CONTENT, "image/*"), listOf(pick.intent.action, pick.intent.type))
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(photo))
        // The button's label counts the attached photos.
        assertTrue(host.texts().toString(), waitFor { "Add photo (1)" in host.texts() })
        host.click("publish_submit")
        assertTrue(host.texts().toString(), waitFor { "Posted. You can post 4 more for now." in host.texts() })
        // The created post is reported with its photo (read before the draft is cleared), and the form is empty again.
        assertTrue(waitFor { analytics.primaryBuffer.any { it.toString().contains("post_create_complete") && it.toString().contains("\"has_photo\":\"true\"") } })
        assertTrue(host.texts().toString(), "Add photo (0)" in host.texts() && "Sunset" !in host.texts())
        // The photo at 1280 px and its thumbnail under the main key's _t.jpg, which tags the URL.
        val url = rows("posts", "user_id" to alice).single()["images"].toString().trim('[', ']', '"')
        // The URL ends with the #tj marker. Removing it and everything up to /uploads/ leaves the
        // storage key, which must start with post/<author id>/.
        val key = url.substringAfter("/uploads/").removeSuffix("#tj")
        assertTrue(url, url.endsWith("#tj") && key.startsWith("post/$alice/"))
        // The thumbnail's key swaps .jpg for _t.jpg, so post/<id>/x.jpg becomes post/<id>/x_t.jpg.
        // The object name is in backticks because object is a Kotlin keyword.
        assertTrue(server.`object`("uploads/$key")!!.isNotEmpty() && server.`object`("uploads/" + key.removeSuffix(".jpg") + "_t.jpg") != null)
    }

    @Test
    fun postingPastTheDailyOrHourlyLimitIsToldWithTheLimit() {
        val alice = user("alice"); signIn("alice")
        at(35.0, 139.0)
        // Five posts from ten minutes ago fill the hourly allowance.
        repeat(5) { post(alice, "this hour $it", java.time.Instant.now().minusSeconds(600L + it).toString()) }
        val host = publish()
        host.type("publish_title", "One more")
        host.click("publish_submit")
        // The message gives the wait in whole minutes, for example "Try again in 50 minutes."
        assertTrue(host.texts().toString(), waitFor { host.texts().any { it.matches(Regex("Too many posts. Try again in \\d+ minutes.")) } })
        // Five more from two hours ago fall outside the last hour but inside the day, making ten
        // today.
        repeat(5) { post(alice, "earlier $it", java.time.Instant.now().minusSeconds(7200L + it).toString()) }
        host.click("publish_submit")
        assertTrue(host.texts().toString(), waitFor { "You've reached today's limit of 10 posts." in host.texts() })
        // Still ten rows: neither refused attempt inserted a post.
        assertEquals(10, rows("posts", "user_id" to alice).size)
        // A mute (P0440) has its own message.
        server.insert("penalties", mapOf("user_id" to alice, "kind" to "mute", "category" to "spam", "seen" to true,
            "mute_until" to java.time.Instant.now().plusSeconds(86400).toString(), "created_at" to java.time.Instant.now().toString()))
        host.click("publish_submit")
        assertTrue(host.texts().toString(), waitFor { "While muted you cannot post, comment or send messages." in host.texts() })
    }

    /** The Following chip keeps the posts of the people I follow. */
    @Test
    fun followingShowsOnlyThePostsOfPeopleIFollow() {
        val bob = user("bob"); val carol = user("carol"); val alice = user("alice"); signIn("alice")
        // The follow row is inserted directly. The newer post by the unfollowed user must
        // disappear under the chip.
        server.insert("follows", mapOf("follower_id" to alice, "following_id" to bob))
        val byBob = post(bob, "bob's walk", "2094-01-01T00:00:01Z")
        val byCarol = post(carol, "carol's walk", "2094-01-01T00:00:02Z")
        val host = discover(byCarol)
        host.click("Following")
        assertTrue(waitFor { shown(host) == setOf("post_$byBob") })
    }

    /** The device's geocoder answering with one place (Robolectric's gives each new Geocoder none). */
    @org.robolectric.annotation.Implements(android.location.Geocoder::class)
    class ShibuyaGeocoder {
        /**
         * isPresent returning true makes the static Geocoder.isPresent report a geocoder.
         */
        companion object { @JvmStatic @org.robolectric.annotation.Implementation fun isPresent() = true }
        /**
         * Shadows the listener form of getFromLocation. It answers on a new thread with one
         * address whose sub-locality and locality appear as "Shibuya, Tokyo".
         */
        @org.robolectric.annotation.Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int, listener: android.location.Geocoder.GeocodeListener) = Thread {
            // A second's wait, as a network lookup takes: what is typed meanwhile must stay.
            Thread.sleep(1000)
            // The listener is called off the main thread, after the sleep.
            listener.onGeocode(mutableListOf(android.location.Address(java.util.Locale.US).apply { subLocality = "Shibuya"; locality = "Tokyo" }))
        }.start()
    }

    /** The composer names the device's place (Android's Geocoder) and the post keeps that name. */
    @Test
    @org.robolectric.annotation.Config(shadows = [ShibuyaGeocoder::class])
    fun theComposerNamesThePlaceAndThePostKeepsIt() {
        val alice = user("alice"); signIn("alice")
        at(35.0, 139.0)
        val host = publish()
        // A title typed while the place is looked up stays.
        host.type("publish_title", "Ramen")
        // The place name appears about a second after the form opens.
        assertTrue(host.texts().toString(), waitFor { "Shibuya, Tokyo" in host.texts() })
        // The title typed during the lookup is still there once the place name arrives.
        assertTrue(host.texts().toString(), "Ramen" in host.texts())
        host.click("publish_submit")
        // The posted row stores the place name shown in the composer.
        assertTrue(waitFor { rows("posts", "user_id" to alice).singleOrNull()?.get("location_name") == "Shibuya, Tokyo" })
        // The next post keeps the place too (the cleared form looks it up again), and its title too.
        assertTrue(host.texts().toString(), waitFor { host.texts().any { it.startsWith("Posted.") } })
        host.type("publish_title", "Gyoza")
        assertTrue(host.texts().toString(), waitFor { "Shibuya, Tokyo" in host.texts() })
        host.click("publish_submit")
        // Compared as an ordered list, so the two rows must come back in the order they were
        // posted.
        assertTrue(waitFor { rows("posts", "user_id" to alice).map { it["title"] to it["location_name"] } == listOf("Ramen" to "Shibuya, Tokyo", "Gyoza" to "Shibuya, Tokyo") })
    }

    /** My post's rejected video shows its reason on the post, and its Appeal sends the appeal. */
    @Test
    fun myRejectedVideoShowsItsReasonOnThePostAndIsAppealed() {
        // Points the app's upload API at the test server through the evmevia.api-upload.url system
        // property.
        System.setProperty("evmevia.api-upload.url", server.url())
        val alice = user("alice"); signIn("alice")
        val id = post(alice, "With a clip", "2095-01-01T00:00:01Z")
        val video = "vid-m6-$run"
        // An upload rejected by the automatic check, not yet appealed, with an hour left to
        // appeal.
        server.insert("video_uploads", mapOf("id" to video, "owner_id" to alice, "post_id" to id, "status" to "rejected", "reason_source" to "ai",
            "reason_code" to "violence_threat", "appealed" to false, "appeal_until" to java.time.Instant.now().plusSeconds(3600).toString(), "duration_ms" to 4000))
        // The post's video row, sharing the upload's id.
        server.insert("post_videos", mapOf("id" to video, "post_id" to id, "owner_id" to alice, "status" to "rejected", "duration_ms" to 4000, "size_bytes" to 4096))
        val host = open(id)
        assertTrue(host.texts().toString(), waitFor { "Our automatic check found this video breaks our rules: Violence or threats." in host.texts() })
        // Appeal is tapped by its label.
        host.click("Appeal")
        // The appeal marks the automatically rejected upload as appealed.
        assertTrue(waitFor { rows("video_uploads", "id" to video).single()["appealed"] == true })
        // A rejection by a person is not appealed: a new check of the post is asked for.
        val checked = post(alice, "Checked by a person", "2095-01-01T00:00:02Z")
        server.insert("video_uploads", mapOf("id" to "$video-h", "owner_id" to alice, "post_id" to checked, "status" to "rejected", "reason_source" to "human",
            "reason_code" to "violence_threat", "appealed" to false, "appeal_until" to java.time.Instant.now().plusSeconds(3600).toString(), "duration_ms" to 4000))
        server.insert("post_videos", mapOf("id" to "$video-h", "post_id" to checked, "owner_id" to alice, "status" to "rejected", "duration_ms" to 4000, "size_bytes" to 4096))
        val second = open(checked)
        assertTrue(waitFor { "A moderator found this video breaks our rules: Violence or threats." in second.texts() && "Appeal" in second.texts() })
        second.click("Appeal")
        // Tapping Appeal on the moderator's rejection adds a post_submissions row of kind "video"
        // instead of an appeal.
        assertTrue(waitFor { rows("post_submissions", "post_id" to checked).any { it["kind"] == "video" } })
        // The moderator-rejected upload stays unappealed.
        assertEquals(false, rows("video_uploads", "id" to "$video-h").single()["appealed"])
    }

    /** An app link to a post (as a tapped comment push leads) opens that post. */
    @Test
    fun aPostLinkOpensThePost() {
        val bob = user("bob"); user("alice"); signIn("alice")
        val id = post(bob, "Linked post", "2090-01-01T00:00:00Z")
        // A VIEW intent with the post's link, given as the activity's start intent.
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://socialapp.example/p/$id"))
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java, link).setup().get())!!
        assertTrue(host.texts().toString(), waitFor { "post_like" in host.tags() && "Linked post" in host.texts() })
    }

    /** The author row of a post opens the author's profile. */
    @Test
    fun theAuthorOfAPostOpensTheirProfile() {
        val bob = user("bob"); user("alice"); signIn("alice")
        val host = open(post(bob, "Whose is this", "2093-01-01T00:00:13Z"))
        host.click("post_author")
        // The author's profile shows a follow control and the author's name.
        assertTrue(host.texts().toString(), waitFor { "profile_follow" in host.tags() && "bob" in host.texts() })
        // A new start's Me tab is my own page again.
        val again = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java).setup().get())!!
        assertTrue(waitFor { "nav_me" in again.tags() })
        again.click("nav_me")
        // A new start's Me tab shows the settings control, the viewer's own name and no follow
        // control.
        assertTrue(again.texts().toString(), waitFor { "profile_settings" in again.tags() && "alice" in again.texts() && "profile_follow" !in again.tags() })
    }

    /**
     * A video picked in the composer is checked (one too long is refused) and shows its first frame; the first
     * upload asks for the consent notice, whose accept records the consent and posts again, uploaded and attached.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aVideoPickedInTheComposerIsCheckedThenUploadedAndAttachedToThePost() {
        System.setProperty("evmevia.api-upload.url", server.url())
        val alice = user("alice"); signIn("alice")
        at(35.0, 139.0)
        val app = RuntimeEnvironment.getApplication()
        val host = publish()
        // Writes a 4096-byte file, then registers a duration and a 480x270 first frame for it with
        // Robolectric's media shadows. It taps publish_video and returns the file as the picker's
        // result.
        fun pick(name: String, durationMs: String) {
            val uri = android.net.Uri.fromFile(java.io.File(app.cacheDir, name).apply { writeBytes(ByteArray(4096) { it.toByte() }) })
            val source = org.robolectric.shadows.util.DataSource.toDataSource(app, uri)
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs)
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addScaledFrame(source, 0L, 480, 480, android.graphics.Bitmap.createBitmap(480, 270, android.graphics.Bitmap.Config.ARGB_8888))
            host.click("publish_video")
            val pick = shadowOf(host.activity).nextStartedActivityForResult
            assertEquals("video/*", pick.intent.type)
            shadowOf(host.activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        }
        // 31000 ms is over the 30-second limit.
        pick("long-$run.mp4", "31000")
        assertTrue(host.texts().toString(), waitFor { "This video is too long (30 seconds at most)." in host.texts() })
        assertFalse("publish_video_preview" in host.tags())
        // 3000 ms is within the limit; the preview shows and the error clears.
        pick("clip-$run.mp4", "3000")
        assertTrue(host.texts().toString(), waitFor { "publish_video_preview" in host.tags() })
        assertFalse("This video is too long (30 seconds at most)." in host.texts())
        host.type("publish_title", "Clip")
        host.click("publish_submit")
        // Not now ends the attempt with the consent message; the next Post asks again.
        assertTrue(host.texts().toString(), waitFor { "consent_refuse" in host.tags() })
        host.click("consent_refuse")
        assertTrue(host.texts().toString(), waitFor { "The video needs your consent before it can be uploaded." in host.texts() && "consent_accept" !in host.tags() })
        host.click("publish_submit")
        // The next Post shows the consent notice again.
        assertTrue(host.texts().toString(), waitFor { "Videos are checked by moderation before others see them." in host.texts() && "consent_accept" in host.tags() })
        // No post exists while consent is still pending.
        assertTrue(rows("posts", "user_id" to alice).isEmpty())
        host.click("consent_agree")
        host.click("consent_accept")
        assertTrue(host.texts().toString(), waitFor { "Posted. You can post 4 more for now." in host.texts() && "consent_accept" !in host.tags() })
        // One consent row, carrying the notice version the app sends.
        assertEquals("video-consent-v2-2026-11-01", rows("consents", "user_id" to alice).single()["version"])
        val post = rows("posts", "user_id" to alice).single()["id"]
        // The post_videos row can arrive after the post, so the test waits for it.
        assertTrue(waitFor { rows("post_videos", "post_id" to post).size == 1 })
        // The stored duration and size match the picked clip: 3000 ms and 4096 bytes.
        assertEquals(listOf("3000", "4096"), rows("video_uploads", "owner_id" to alice).single().let { listOf(it["duration_ms"].toString(), it["size_bytes"].toString()) })
    }

    /** Another's post is reported from the post screen with details; a second report of it is told as a duplicate. */
    @Test
    fun anotherUsersPostIsReportedWithDetailsOnce() {
        val bob = user("bob"); user("alice"); signIn("alice")
        val id = post(bob, "Reportable", "2094-01-01T00:00:00Z")
        val host = open(id)
        // Opens the report form, types the details and sends; the test then checks the outcome.
        fun report(details: String) {
            host.click("post_report")
            assertTrue(waitFor { "report_send" in host.tags() })
            host.type("report_details", details)
            host.click("report_send")
        }
        report("spam link")
        assertTrue(host.texts().toString(), waitFor { "Thanks, your report was sent." in host.texts() && "report_send" !in host.tags() })
        // The target type, the reason string the app sends by default, and the typed details.
        assertEquals(listOf("post", "其他", "spam link"), rows("reports", "target_id" to id).single().let { listOf(it["target_type"], it["reason"], it["details"]) })
        report("again")
        // A second report of the same post is refused as a duplicate.
        assertTrue(host.texts().toString(), waitFor { "You have reported this already." in host.texts() })
    }

    /** While a video uploads the composer shows it and offers Cancel (VideoUploader.cancelUpload): the post attempt ends, with no post and no post video. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun anUploadingVideoIsShownAndCancelled() {
        System.setProperty("evmevia.api-upload.url", server.url())
        val alice = user("alice"); signIn("alice")
        // Consent is already on record, so no notice interrupts the upload.
        server.insert("consents", mapOf("user_id" to alice, "notice_type" to "video_moderation_notice", "version" to "video-consent-v2-2026-11-01"))
        at(35.0, 139.0)
        val app = RuntimeEnvironment.getApplication()
        val host = publish()
        val uri = android.net.Uri.fromFile(java.io.File(app.cacheDir, "cancel-$run.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) })
        val source = org.robolectric.shadows.util.DataSource.toDataSource(app, uri)
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addScaledFrame(source, 0L, 480, 480, android.graphics.Bitmap.createBitmap(480, 270, android.graphics.Bitmap.Config.ARGB_8888))
        host.click("publish_video")
        val pick = shadowOf(host.activity).nextStartedActivityForResult
        shadowOf(host.activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        assertTrue(host.texts().toString(), waitFor { "publish_video_preview" in host.tags() })
        // The stand-in answers nothing while the test holds it, so the upload is still running when Cancel is tapped.
        synchronized(server) {
            // Both taps happen while the lock is held. Leaving the block lets the server answer
            // only after the cancel.
            host.click("publish_submit")
            assertTrue(host.texts().toString(), waitFor { "Uploading video…" in host.texts() && "publish_video_cancel" in host.tags() })
            host.click("publish_video_cancel")
        }
        // Once the lock is released, the cancel message shows and the cancel control is gone.
        assertTrue(host.texts().toString(), waitFor { "Video upload cancelled." in host.texts() && "publish_video_cancel" !in host.tags() })
        assertTrue(rows("posts", "user_id" to alice).isEmpty())
        // Any upload rows made for this user must have no matching post_videos row.
        assertTrue(rows("video_uploads", "owner_id" to alice).none { upload -> rows("post_videos", "id" to upload["id"]).isNotEmpty() })
    }

    /** The author asks for a review of their post and sees its status (loadSubmissionStatus). */
    @Test
    fun theAuthorAsksForAReviewAndSeesItsStatus() {
        val alice = user("alice"); signIn("alice")
        val id = post(alice, "Check me", "2093-01-01T00:00:07Z", "content" to "please look")
        val host = open(id)
        host.click("post_review")
        assertTrue(host.texts().toString(), waitFor { "Review: pending" in host.texts() })
        // One "approval" submission whose note is the post's content.
        assertEquals(listOf(listOf("approval", "please look")), rows("post_submissions", "post_id" to id).map { listOf(it["kind"], it["note"]) })
    }
}
