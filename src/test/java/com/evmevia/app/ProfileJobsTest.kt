/*
 * Robolectric tests that start MainActivity, drive its Compose screens through ComposeHost by test
 * tag and visible text, and then check the rows that the app writes to a BackendServer shared by
 * the whole class. Each test follows the same path: signIn creates and signs in a user, meTab
 * opens a fresh activity on the Me tab, the test clicks and types by tag, and waitFor repeatedly
 * idles the main looper until a check on the screen or on the server's tables holds. Test data is
 * seeded directly into the server's tables, always under a lock on the server object, and rows and
 * profile read them back the same way. A few tests skip the UI and call app classes directly
 * (fetchLikeCount, ConsentUploader, SettingToggleHandler, xl2) to check saving, rollback and
 * on-device storage.
 */
package com.evmevia.app

import backend.BackendServer
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import unnamed.ComposeHost
import unnamed.SensitiveContentFilter
import unnamed.ConsentStore
import unnamed.ConsentUploader
import unnamed.SupabaseAppRepository2
import unnamed.ValueProvider
import unnamed.InterestRepository
import unnamed.ProfileNav
import unnamed.SupabaseClientProvider
import unnamed.profileViews
import unnamed.xl2
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first

/** The profile area's jobs from the Me tab: the profile page, editing it, the settings switches. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * The server lives in the companion, so every test in the class shares its tables; emails
     * therefore differ per test, and some add System.nanoTime() to stay unique.
     */
    companion object {
        private lateinit var server: BackendServer

        /**
         * Runs once, before the first test, so later tests still see the rows that earlier tests
         * created.
         */
        @BeforeClass @JvmStatic
        fun pointSettingsAtTheStandIn() {
            server = TestBackend.server()
        }
    }

    /**
     * A getter, so the client is looked up on every use; the !! throws a NullPointerException if
     * the provider has no client.
     */
    private val auth get() = SupabaseClientProvider.client()!!.auth

    /**
     * Clears the session before each test, so every test starts signed out until it calls signIn.
     */
    @Before
    fun signedOut() = runBlocking { auth.clearSession() }

    /**
     * Returns the new user's id. It creates the account, renames its profiles row, and then signs
     * in with the same fixed password, so the app loads the chosen name. first() throws if
     * createUser left no profiles row for that id.
     */
    private fun signIn(email: String, name: String): String = runBlocking {
        val id = server.createUser(email, "secret-123")
        synchronized(server) { server.table("profiles").first { it["id"] == id }["username"] = name }
        auth.signInWith(Email) { this.email = email; password = "secret-123" }
        id
    }

    /**
     * Returns false instead of throwing, which is why every call is wrapped in assertTrue. Each
     * round idles the looper before it checks, so an already-true check passes with no sleep; the
     * default 200 rounds of 100 ms wait roughly 20 seconds at most, and waitFor(600) waits roughly
     * a minute.
     */
    private fun waitFor(tries: Int = 200, check: () -> Boolean): Boolean {
        repeat(tries) {
            // Under Robolectric, work posted to the main looper (recomposition, callbacks) only
            // runs when the test idles it, so without this the screen would never change.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(100)
        }
        return false
    }

    /**
     * Every call builds and sets up a new MainActivity; tests that call it twice get a second
     * activity on top of the first. It waits for the bottom-bar tag before clicking it, because
     * the first frames may not have drawn yet.
     */
    private fun meTab(): ComposeHost {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = ComposeHost.current(activity)!!
        assertTrue(waitFor { "nav_me" in host.tags() })
        host.click("nav_me")
        return host
    }

    /**
     * Copies the table under the lock, so callers iterate a snapshot while the app may still be
     * writing to it.
     */
    private fun rows(table: String) = synchronized(server) { server.table(table).toList() }

    /**
     * Returns the live row map and not a copy, so tests that assign into it change the server's
     * data; those writes are also made under synchronized(server).
     */
    private fun profile(id: String) = synchronized(server) { server.table("profiles").first { it["id"] == id } }

    @Test
    fun meTabShowsMyNameAndCounts() {
        // Seeds one follower, one post with likes_count 4 and an avatar URL before the screen
        // opens, so the first load already shows them.
        val me = signIn("page@example.org", "paige")
        val fan = server.createUser("fan@example.org", "secret-123")
        server.insert("follows", mapOf("follower_id" to fan, "following_id" to me))
        server.insert("posts", mapOf("id" to "post-h2", "user_id" to me, "title" to "hello", "likes_count" to 4))
        synchronized(server) { profile(me)["avatar_url"] = "https://img.example/paige.png" }
        val host = meTab()
        // Waits for both the name and the like total; the exact-text check on the next line only
        // makes sense once both have loaded.
        assertTrue(waitFor { "paige" in host.texts() && "4" in host.texts() })
        // Expected counts are posts 1, likes 4, followers 1 and following 0; containsAll checks
        // membership only, so one "1" text covers both the post count and the follower count.
        assertTrue(host.texts().containsAll(listOf("Posts", "Likes", "Followers", "Following", "1", "0")))
        // A tap on my avatar opens its viewer (the profile's avatar); a tap there closes it.
        host.click("profile_avatar")
        // The viewer shows the avatar URL as text, which ties it to this profile's avatar_url.
        assertTrue(waitFor { "avatar_viewer" in host.tags() && "https://img.example/paige.png" in host.texts() })
        host.click("avatar_viewer")
        assertTrue(waitFor { "avatar_viewer" !in host.tags() })
    }

    @Test
    fun myPostsGridPinsAPostFromItsLongPressMenuAndOpensIt() {
        val me = signIn("grid@example.org", "gridley")
        server.insert("posts", mapOf("id" to "post-h5", "user_id" to me, "title" to "pin me", "content" to "pin me"))
        val host = meTab()
        // Grid cells are tagged with the post id, so the cell for post-h5 can be found directly.
        assertTrue(waitFor { "profile_cell_post-h5" in host.tags() })
        host.longClick("profile_cell_post-h5")
        assertTrue(waitFor { "profile_pin_toggle" in host.tags() })
        host.click("profile_pin_toggle")
        // The pin is checked on the server as a post_pins row for this post and this user, not
        // just on the screen.
        assertTrue(waitFor { rows("post_pins").any { it["post_id"] == "post-h5" && it["user_id"] == me } })
        assertTrue(waitFor { "profile_pin_badge" in host.tags() })
        host.click("profile_cell_post-h5")
        // A plain tap leaves the grid: the cell is gone and the post's title text shows.
        assertTrue(waitFor { "profile_cell_post-h5" !in host.tags() && "pin me" in host.texts() })
    }

    @Test
    fun shareMyProfileSendsItsLink() {
        val me = signIn("share@example.org", "sharer")
        val host = meTab()
        assertTrue(waitFor { "profile_share" in host.tags() })
        host.click("profile_share")
        // The started activity is the share chooser; the intent that is actually shared is carried
        // in its EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the public profile link built from the user's id.
        assertEquals("https://socialapp.example/u/$me", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun editProfileSavesTheBioAndKeepsTheBirthday() {
        val me = signIn("edit@example.org", "eddie")
        // Birthday and location are set on the server, not through the form, so the save that
        // follows must keep fields the user never touched.
        synchronized(server) { profile(me)["birthday"] = "2000-02-03"; profile(me)["location"] = "Lyon" }
        val host = meTab()
        assertTrue(waitFor { "eddie" in host.texts() })
        host.click("profile_edit")
        assertTrue(waitFor { host.texts().containsAll(listOf("eddie", "Lyon")) && "ep_save" in host.tags() })
        // The birthday gets its own wait because it can appear after the other fields.
        assertTrue(waitFor { "2000-02-03" in host.texts() })
        host.type("edit_bio", "maps and coffee")
        // The counter tracks the bio length: "maps and coffee" is 4+1+3+1+6 = 15 characters out of
        // 100.
        assertTrue(waitFor { "15/100" in host.texts() })
        host.click("gender_女")
        host.click("ep_save")
        // The gender column must hold exactly the value carried in the option's tag.
        assertTrue(waitFor { profile(me)["bio"] == "maps and coffee" && profile(me)["gender"] == "女" })
        assertEquals("2000-02-03", profile(me)["birthday"])
        assertEquals("Lyon", profile(me)["location"])
        assertTrue(waitFor { "maps and coffee" in host.texts() })
    }

    /** A picked image (native graphics decode it), cropped to its square, uploaded and saved as my avatar. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPickedAndCroppedAvatarIsUploadedAndSaved() {
        val me = signIn("face@example.org", "facey")
        // A 2000×1000 PNG written with ImageIO; it is twice as wide as it is tall, so cropping it
        // to a square has to cut it.
        val file = java.io.File.createTempFile("avatar", ".png").also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(2000, 1000, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }
        val host = meTab()
        assertTrue(waitFor { "profile_edit" in host.tags() })
        host.click("profile_edit")
        assertTrue(waitFor { "edit_avatar" in host.tags() })
        host.click("edit_avatar")
        val activity = host.activity
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Hands the picker's result back to the activity as RESULT_OK with a file URI, as a real
        // picker would.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The picked photo is decoded and re-read for the crop, which takes long on a loaded machine.
        assertTrue(waitFor(600) { "avatar_crop_done" in host.tags() && "Crop photo" in host.texts() })
        host.click("avatar_crop_done")
        assertTrue(host.texts().toString(), waitFor { "Avatar updated" in host.texts() })
        val url = profile(me)["avatar_url"].toString()
        // For a URL containing "/uploads/post/<id>/…", the object key is "uploads/" plus
        // everything after "/uploads/", and that stored object must be non-empty. `object` is in
        // backticks because it is a Kotlin keyword.
        assertTrue(url, url.contains("/uploads/post/$me/") && server.`object`("uploads/" + url.substringAfter("/uploads/"))!!.isNotEmpty())
    }

    @Test
    fun settingsSwitchesSaveTrackAnalyticsAndNotices() {
        val me = signIn("set@example.org", "sett")
        val host = meTab()
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "settings_track" in host.tags() })
        // Each switch takes no tap while a save runs.
        for (tag in listOf("settings_track", "settings_analytics", "ns_dm")) {
            // Each switch is waited on until enabled; clicking while the previous save still runs
            // would be ignored.
            assertTrue(tag, waitFor { host.enabled(tag) })
            host.click(tag)
        }
        assertTrue(waitFor { profile(me)["show_track"] == true && profile(me)["analytics_off"] == true })
        // Tapping ns_dm turns dm off, and the row still has comment true, so the other notice
        // settings are saved alongside it.
        assertTrue(waitFor { synchronized(server) { server.table("notification_prefs").any { it["user_id"] == me && it["dm"] == false && it["comment"] == true } } })
    }

    @Test
    fun profileLinkOpensTheUserToFollow() {
        val me = signIn("fol@example.org", "fol")
        val star = server.createUser("star@example.org", "secret-123")
        synchronized(server) { profile(star)["username"] = "stella" }
        server.insert("user_interests", mapOf("user_id" to star, "custom" to "stargazing"))
        // A VIEW intent carrying the profile link opens that user's page straight away, without
        // going through the Me tab.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://socialapp.example/u/$star"))).setup().get()
        val host = ComposeHost.current(activity)!!
        assertTrue(waitFor { "stella" in host.texts() && "Follow" in host.texts() })
        // Their interests show on their page.
        assertTrue(waitFor { "profile_interest_tags" in host.tags() && "stargazing" in host.texts() })
        host.click("profile_follow")
        assertTrue(waitFor { rows("follows").any { it["follower_id"] == me && it["following_id"] == star } })
        // The button label changes to Followed after the row is written.
        assertTrue(waitFor { "Followed" in host.texts() })
        // A second tap on the same button unfollows, and the follows row is deleted.
        host.click("profile_follow")
        assertTrue(waitFor { rows("follows").none { it["follower_id"] == me && it["following_id"] == star } })
    }

    @Test
    fun messageOnAProfileOpensTheChatWithThatUser() {
        val me = signIn("msg@example.org", "messer")
        val peer = server.createUser("peer@example.org", "secret-123")
        synchronized(server) { profile(peer)["username"] = "petra" }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://socialapp.example/u/$peer"))).setup().get()
        val host = ComposeHost.current(activity)!!
        assertTrue(waitFor { "petra" in host.texts() && "profile_message" in host.tags() })
        host.click("profile_message")
        assertTrue(waitFor { "chat_input" in host.tags() })
        // Checked without waiting: by the time chat_input shows, both participant rows must
        // already exist.
        assertTrue(rows("conversation_participants").any { it["user_id"] == me } && rows("conversation_participants").any { it["user_id"] == peer })
    }

    @Test
    fun failedFollowTurnsTheFlagBackAndOffersRetry() {
        val me = signIn("failfol@example.org", "failfol")
        val star = server.createUser("gone@example.org", "secret-123")
        synchronized(server) { profile(star)["username"] = "goner" }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://socialapp.example/u/$star"))).setup().get()
        val host = ComposeHost.current(activity)!!
        assertTrue(waitFor { "goner" in host.texts() && "Follow" in host.texts() })
        // The session ends on the server while the page is open: the follow is refused.
        val sessions = synchronized(server) { server.table("auth.sessions").toList().also { server.table("auth.sessions").clear() } }
        host.click("profile_follow")
        assertTrue(host.texts().toString(), waitFor { "Couldn't follow. Try again." in host.texts() && "profile_follow_retry" in host.tags() })
        // After the refusal the label is back to Follow; the optimistic Followed state has been
        // undone.
        assertTrue("Follow" in host.texts() && "Followed" !in host.texts())
        // Putting the sessions back makes the retry's request valid again.
        synchronized(server) { server.table("auth.sessions").addAll(sessions) }
        host.click("profile_follow_retry")
        assertTrue(waitFor { rows("follows").any { it["follower_id"] == me && it["following_id"] == star } })
    }

    @Test
    fun likeCountWithoutTheStatsRpcSumsMyVisiblePostsOnly() = runBlocking {
        val me = signIn("likes@example.org", "lika")
        server.insert("posts", mapOf("id" to "post-l1", "user_id" to me, "likes_count" to 5))
        server.insert("posts", mapOf("id" to "post-l2", "user_id" to me, "likes_count" to -2))
        server.insert("posts", mapOf("id" to "post-l3", "user_id" to me, "likes_count" to 7, "is_hidden" to true))
        // Only the first post counts: 5 plus -2 would give 3, and the hidden post's 7 is left out,
        // so a negative count adds nothing and the result is 5.
        assertEquals(5, unnamed.fetchLikeCount(me))
    }

    @Test
    fun followerListOpensAFollowersPage() {
        val me = signIn("list@example.org", "lister")
        val fan = server.createUser("fan2@example.org", "secret-123")
        synchronized(server) { profile(fan)["username"] = "fanny" }
        server.insert("follows", mapOf("follower_id" to fan, "following_id" to me))
        val host = meTab()
        // The "1" is the single follower added above; waiting for it makes sure the counts have
        // loaded before the row is tapped.
        assertTrue(waitFor { "lister" in host.texts() && "1" in host.texts() })
        host.click("profile_followers")
        assertTrue(waitFor { "fanny" in host.texts() })
        // Rows in the follower list are tagged with the user's id.
        host.click("follow_row_$fan")
        // Tapping the row opens that user's page, which has a follow button.
        assertTrue(waitFor { "fanny" in host.texts() && "profile_follow" in host.tags() })
    }

    @Test
    fun invitesShowTheCodeSaveSwitchesAndDeclineTheInviter() {
        val me = signIn("inv@example.org", "invy")
        val host2 = server.createUser("host@example.org", "secret-123")
        synchronized(server) { profile(host2)["username"] = "hostess" }
        // host2 holds the inviter's user id; it is not related to the ComposeHost named host.
        server.insert("invites", mapOf("inviter_id" to host2, "invitee_id" to me))
        val host = meTab()
        assertTrue(waitFor { "profile_invites" in host.tags() })
        host.click("profile_invites")
        // The test never inserts an invite code, so opening the page must create an invite_codes
        // row for me.
        assertTrue(waitFor { "Invited by hostess" in host.texts() && rows("invite_codes").any { it["user_id"] == me } })
        val code = rows("invite_codes").first { it["user_id"] == me }["code"] as String
        assertTrue(waitFor { code in host.texts() })
        host.click("invite_anonymous")
        // The anonymous switch is stored in user_flags, not in profiles.
        assertTrue(waitFor { rows("user_flags").any { it["user_id"] == me && it["invite_anonymous"] == true } })
        host.click("invite_decline")
        // Declining deletes the invites row, and the inviter line leaves the page.
        assertTrue(waitFor { rows("invites").none { it["invitee_id"] == me } })
        assertTrue(waitFor { "Invited by hostess" !in host.texts() })
    }

    @Test
    fun settingsHideFromSearchAndOpenPenalties() {
        val me = signIn("priv@example.org", "priv")
        server.insert("penalties", mapOf("user_id" to me, "kind" to "warning", "category" to "spam"))
        val host = meTab()
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "settings_hide_search" in host.tags() })
        // The switch is disabled until its current value has loaded, so the test waits before
        // tapping it.
        assertTrue(waitFor { host.enabled("settings_hide_search") })
        host.click("settings_hide_search")
        assertTrue(waitFor { profile(me)["hide_from_search"] == true })
        host.click("settings_penalties")
        assertTrue(waitFor { "penalty_screen" in host.tags() })
    }

    @Test
    fun interestsPickAPresetAddACustomTagAndSave() {
        val me = signIn("tags@example.org", "taggy")
        val host = meTab()
        assertTrue(waitFor { "profile_interests" in host.tags() })
        host.click("profile_interests")
        assertTrue(waitFor { "interest_preset_hiking" in host.tags() })
        // A preset is chosen by its own chip; the next steps then try typed tags.
        host.click("interest_preset_hiking")
        // A preset's name and contact details are refused; a new tag is added.
        host.type("interest_input", "Music")
        host.click("interest_add")
        // A typed tag matching a preset is refused, with a message pointing to the list.
        assertTrue(waitFor { "This interest is a preset: pick it from the list" in host.texts() })
        // A tag with contact details is dropped without being added as a chip.
        host.type("interest_input", "add me on telegram")
        host.click("interest_add")
        // The padding is trimmed away, so the chip reads "chess ×".
        host.type("interest_input", "  chess ")
        host.click("interest_add")
        assertTrue(waitFor { "chess ×" in host.texts() && "add me on telegram ×" !in host.texts() })
        host.click("interest_save")
        // Saved rows carry either preset or custom; mapping one or the other must give exactly
        // {hiking, chess}, so the refused inputs were never stored.
        assertTrue(waitFor { rows("user_interests").filter { it["user_id"] == me }.map { it["preset"] ?: it["custom"] }.toSet() == setOf("hiking", "chess") })
        // Back on my profile, my tags show.
        assertTrue(host.texts().toString() + host.tags(), waitFor { "profile_interest_tags" in host.tags() && host.texts().containsAll(listOf("Hiking", "chess")) })
    }

    @Test
    fun sensitiveFilterFlagsContactDetailsAndSevenDigits() {
        // Each input must be flagged: a web address, an email, an @handle, a messenger name, and
        // 555 12 34 as seven digits split by spaces.
        for (text in listOf("see www.example.com", "mail a@b.co", "ping @someone", "wechat me", "call 555 12 34 x")) assertTrue(text, SensitiveContentFilter.containsSensitiveInfo(text))
        // None of these may be flagged: a single digit, or an @ followed by a space.
        for (text in listOf("chess", "board games at 7", "me @ home")) assertFalse(text, SensitiveContentFilter.containsSensitiveInfo(text))
    }

    @Test
    fun trackAndGrowthShowOnMyProfile() {
        val me = signIn("trk@example.org", "trek")
        synchronized(server) { profile(me)["show_track"] = true }
        for ((id, place) in listOf("t1" to "Harbour", "t2" to "Harbour", "t3" to "Old Town"))
            // All three posts share one point but have place names, so they group by name: Harbour
            // twice and Old Town once.
            server.insert("posts", mapOf("id" to id, "user_id" to me, "title" to id, "location" to "SRID=4326;POINT(2.35 48.85)", "location_name" to place))
        // A place with no name is shown by its rounded coordinates.
        server.insert("posts", mapOf("id" to "t4", "user_id" to me, "title" to "t4", "location" to "SRID=4326;POINT(139.76712 35.68123)"))
        // The only ledger entry is 30, so the profile's growth line must end in "30 points".
        server.insert("gp_ledger", mapOf("user_id" to me, "amount" to 30, "reason" to "post"))
        val host = meTab()
        assertTrue(host.texts().toString(), waitFor { host.texts().any { it.endsWith("30 points") } })
        host.click("profile_stat_track")
        // The places are Harbour, Old Town and the unnamed point; its POINT(lon lat) shows as
        // lat,lon rounded to three decimals: 35.68123 → 35.681 and 139.76712 → 139.767.
        assertTrue(host.texts().toString(), waitFor { host.texts().containsAll(listOf("Places: 3", "Harbour ×2", "Old Town ×1", "35.681,139.767 ×1")) })
        // Another user's track tab has the page's one Back, which leads to my profile.
        val roamer = server.createUser("roam@example.org", "secret-123")
        synchronized(server) { profile(roamer)["username"] = "roamer"; profile(roamer)["show_track"] = true }
        server.insert("posts", mapOf("user_id" to roamer, "title" to "r1", "location" to "SRID=4326;POINT(2.35 48.85)", "location_name" to "Quay"))
        // A second activity; the checks after this point use other, not host.
        val other = meTab()
        // Setting ProfileNav.viewing opens that user's page in place of my own.
        ProfileNav.viewing.value = roamer
        assertTrue(waitFor { "profile_stat_track" in other.tags() && "roamer" in other.texts() })
        other.click("profile_stat_track")
        assertTrue(other.texts().toString(), waitFor { "Quay ×1" in other.texts() })
        // (texts are distinct, so the tab's own Back is looked for by its tag)
        assertTrue(other.tags().toString(), "profile_mine" in other.tags() && "track_back" !in other.tags())
        other.click("profile_mine")
        // profile_mine clears the viewed user, and my own name shows again.
        assertTrue(waitFor { "profile_mine" !in other.tags() && "trek" in other.texts() })
    }

    @Test
    fun friendsSearchSendAndRemoveARequest() {
        val me = signIn("frd@example.org", "frida")
        val pal = server.createUser("pal@example.org", "secret-123")
        val asker = server.createUser("ask@example.org", "secret-123")
        synchronized(server) { profile(pal)["username"] = "palmer"; profile(asker)["username"] = "asker" }
        // A friend_request notification from asker shows as a card on my friends page.
        server.insert("notifications", mapOf("id" to "n-fr", "user_id" to me, "type" to "friend_request", "actor_id" to asker))
        val host = meTab()
        assertTrue(waitFor { "profile_friends" in host.tags() })
        host.click("profile_friends")
        assertTrue(waitFor { "asker wants to be your friend" in host.texts() })
        host.type("friend_search", "palm")
        host.click("friend_search_go")
        assertTrue(waitFor { "palmer" in host.texts() })
        host.click("fr_add_$pal")
        // Sending a request also follows palmer, as the Followed text shows, and a friend_requests
        // row from me to pal is written.
        assertTrue(host.texts().toString(), waitFor { "Friend request sent (19 left today)" in host.texts() && "Followed" in host.texts() })
        assertTrue(rows("friend_requests").any { it["from_id"] == me && it["to_id"] == pal })
        host.click("fr_remove_n-fr")
        // Removing the card deletes the notification row itself.
        assertTrue(waitFor { rows("notifications").none { it["id"] == "n-fr" } && "asker wants to be your friend" !in host.texts() })
        // The request sent from the card is on palmer's list.
        runBlocking { auth.signInWith(Email) { email = "pal@example.org"; password = "secret-123" } }
        val palHost = meTab()
        assertTrue(waitFor { "profile_friends" in palHost.tags() })
        palHost.click("profile_friends")
        assertTrue(palHost.texts().toString(), waitFor { "frida wants to be your friend" in palHost.texts() })
    }

    @Test
    fun aFriendRequestToAUserWhoLeftDropsTheirCard() {
        signIn("gone@example.org", "seeker")
        val left = server.createUser("left@example.org", "secret-123")
        synchronized(server) { profile(left)["username"] = "leaver" }
        val host = meTab()
        assertTrue(waitFor { "profile_friends" in host.tags() })
        host.click("profile_friends")
        host.type("friend_search", "leav")
        host.click("friend_search_go")
        assertTrue(waitFor { "fr_add_$left" in host.tags() })
        // The profile is deleted after the search result is shown, so the add request goes to a
        // user who no longer exists.
        synchronized(server) { server.table("profiles").removeIf { it["id"] == left } }
        host.click("fr_add_$left")
        // The failure message shows and the card's add button is removed.
        assertTrue(waitFor { "No such user" in host.texts() && "fr_add_$left" !in host.tags() })
    }

    @Test
    fun hideMyPostsFromAViewerBlockThemAndRemoveTheHideInSettings() {
        val me = signIn("hid@example.org", "hider")
        val nosy = server.createUser("nosy@example.org", "secret-123")
        synchronized(server) { profile(nosy)["username"] = "nosy" }
        val host = meTab()
        // Opens nosy's page from my Me tab by setting the viewed user.
        ProfileNav.viewing.value = nosy
        // The switch is enabled once the current hide state has loaded.
        assertTrue(waitFor { "nosy" in host.texts() && "Followed" !in host.texts() && "Follow" in host.texts() && host.enabled("pv_hide_posts") })
        host.click("pv_hide_posts")
        assertTrue(waitFor { rows("post_viewer_hides").any { it["owner_id"] == me && it["viewer_id"] == nosy } })
        host.click("pf_block")
        // Blocking writes a blocks row with me as blocker and nosy as blocked.
        assertTrue(waitFor { rows("blocks").any { it["blocker_id"] == me && it["blocked_id"] == nosy } })
        // Their page stays and says Blocked.
        assertTrue(waitFor { "Blocked" in host.texts() && "nosy" in host.texts() && "pf_block" in host.tags() })
        host.click("profile_mine")
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        // Settings lists every viewer hidden from my posts, with a remove tag per viewer id.
        assertTrue(waitFor { "privacy_remove_$nosy" in host.tags() })
        host.click("privacy_remove_$nosy")
        // Removing the only hide leaves no post_viewer_hides rows owned by me.
        assertTrue(waitFor { rows("post_viewer_hides").none { it["owner_id"] == me } })
    }

    @Test
    fun languageChoiceIsKept() {
        signIn("lng@example.org", "lingo")
        val host = meTab()
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "settings_language" in host.tags() })
        host.click("settings_language")
        host.click("lang_es")
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rind_locale", android.content.Context.MODE_PRIVATE)
        // The chosen language is stored in the rind_locale preferences under "lang".
        assertEquals("es", prefs.getString("lang", null))
        // commit() clears it synchronously once the check is done.
        prefs.edit().clear().commit()
    }

    @Test
    fun nearbyAlertsSaveTheTierAndCategories() {
        val me = signIn("alert@example.org", "alerty")
        // The device is in Paris, so the alerts' centre is there.
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted and a network fix is simulated before the activity starts, so
        // the app can read the location at once.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).apply {
            setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true)
            simulateLocation(android.location.Location(android.location.LocationManager.NETWORK_PROVIDER).apply { latitude = 48.8566; longitude = 2.3522; time = System.currentTimeMillis() })
        }
        val host = meTab()
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "tier_3" in host.tags() && "cat_food" in host.tags() })
        assertTrue(waitFor { host.enabled("na_enabled") })
        host.click("na_enabled")
        // The centre comes after the device's fix, so frames run (tags) while it is awaited.
        assertTrue(rows("nearby_alert_prefs").toString(), waitFor { "na_enabled" in host.tags() && rows("nearby_alert_prefs").any { it["user_id"] == me && it["enabled"] == true && it["center"] != null } })
        // The stand-in keeps the centre as EWKB: longitude, then latitude, rounded to three decimals.
        val centre = java.nio.ByteBuffer.wrap(java.util.HexFormat.of().parseHex(rows("nearby_alert_prefs").single { it["user_id"] == me }["center"].toString())).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        // The simulated fix rounded to three decimals: 2.3522 → 2.352 and 48.8566 → 48.857.
        assertEquals(listOf(2.352, 48.857), listOf(centre.getDouble(9), centre.getDouble(17)))
        assertTrue(waitFor { host.enabled("tier_5") })
        host.click("tier_5")
        assertTrue(waitFor { host.enabled("cat_food") })
        host.click("cat_food")
        assertTrue(rows("nearby_alert_prefs").toString(), waitFor {
            // After tier_5 and one tap on cat_food, the row has radius_tier 5, and food is gone
            // from the categories while market is still there.
            rows("nearby_alert_prefs").any { it["user_id"] == me && (it["radius_tier"] as Number).toInt() == 5 && (it["categories"] as List<*>).let { c -> "food" !in c && "market" in c } }
        })
    }

    @Test
    fun videoConsentIsRecordedOnceEnabledAndKeptOnTheDevice() = runBlocking {
        val me = signIn("cons@example.org", "consent")
        // Built directly with the repository object and an on-device ConsentStore, so the flags
        // and rows can be checked without any screen.
        val uploader = ConsentUploader(SupabaseAppRepository2, ConsentStore(RuntimeEnvironment.getApplication()))
        var consented = 0
        uploader.requestConsent(true, ValueProvider { consented++ })
        // With no stored consent the callback is not run; the uploader asks for consent and marks
        // a save as pending.
        assertTrue(uploader.consentNeededFlag.value && uploader.savingFlag.value)
        // Nothing is recorded until the notice's accept is enabled.
        uploader.recordConsent("es_ES")
        // A record made while the accept is disabled writes nothing.
        assertTrue(rows("consents").none { it["user_id"] == me })
        uploader.consentEnabledFlag.value = true
        // Once enabled, recording runs the waiting callback exactly once and clears the saving
        // flag.
        uploader.recordConsent("es_ES")
        assertEquals(1, consented)
        assertFalse(uploader.savingFlag.value)
        // The stored locale is only the language part: "es_ES" becomes "es".
        assertTrue(rows("consents").any { it["user_id"] == me && it["notice_type"] == "video_moderation_notice" && it["locale"] == "es" })
        assertTrue(uploader.hasConsent())
        // Asked again, the stored record answers at once.
        uploader.requestConsent(true, ValueProvider { consented++ })
        // The callback runs at once this time, taking the count from 1 to 2, so no new consent
        // prompt is needed.
        assertEquals(2, consented)
    }

    @Test
    fun myBadgesShowVisibleOnesFeaturedFirst() {
        val me = signIn("badge@example.org", "badger")
        server.insert("user_badges", mapOf("user_id" to me, "id" to "post_first", "category" to "post", "tier" to 1))
        server.insert("user_badges", mapOf("user_id" to me, "id" to "city_chicago", "category" to "city", "tier" to 3))
        // This badge is marked hidden, so it must not show.
        server.insert("user_badges", mapOf("user_id" to me, "id" to "group_host", "category" to "group", "tier" to 2, "hidden" to true))
        server.insert("badge_prefs", mapOf("user_id" to me, "featured" to "city_chicago"))
        val host = meTab()
        assertTrue(waitFor { "badge_city_chicago" in host.tags() && "badge_post_first" in host.tags() })
        val tags = host.tags()
        // Tag order follows screen order, so the featured city badge must come before the
        // first-post badge.
        assertTrue(tags.indexOf("badge_city_chicago") < tags.indexOf("badge_post_first"))
        assertFalse("badge_group_host" in tags)
        assertTrue(tags.toString(), "badge_icon_city_chicago" in tags)
        // The badge id is shown under its display name, which starts "First Post".
        assertTrue(host.texts().any { it.startsWith("First Post") })
    }

    @Test
    fun failedSettingSavesRollBackWithSaveLater() = runBlocking {
        // Signed out, every save fails: the switch returns to its old value and st_save_later shows.
        val res = RuntimeEnvironment.getApplication().resources
        // The handlers launch their saves in runBlocking's scope, so joining its children below
        // waits for them.
        val scope = unnamed.CoroutineScope.of(this)
        val message = unnamed.MutableState(null)
        val track = unnamed.MutableState(false)
        // The first handler is given the track switch and asked to turn it on; the last argument
        // picks which setting it saves.
        unnamed.SettingToggleHandler(scope, track, message, InterestRepository, res, 5).invoke(true)
        val prefs = unnamed.MutableState(com.evmevia.app.feature.profile.NotificationPrefs())
        // The second handler is given the notification prefs and asked to turn one of them off.
        unnamed.SettingToggleHandler(prefs, scope, message, InterestRepository, res, 2).invoke(false)
        // Waits for every coroutine the handlers launched before the results are checked.
        coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.join() }
        assertEquals(false, track.value)
        // dm is back at its default of true, so the failed save was rolled back.
        assertTrue((prefs.value as com.evmevia.app.feature.profile.NotificationPrefs).dm)
        assertEquals("Couldn't save the setting. Try again later.", message.value)
    }

    /** My invite page counts whom I invited, those who have posted as joined. */
    @Test
    fun invitesCountWhomIInvitedAndWhoJoined() {
        // nanoTime keeps the emails unique on the shared server, even if the test runs again in
        // the same class.
        val me = signIn("stats${System.nanoTime()}@example.org", "statsy")
        // Destructures the two new ids; neither is signed in.
        val (joined, waiting) = listOf("j1", "j2").map { server.createUser("$it-${System.nanoTime()}@example.org", "secret-123") }
        for (u in listOf(joined, waiting)) server.insert("invites", mapOf("inviter_id" to me, "invitee_id" to u))
        // Only joined has a post, and posting is what marks an invitee as joined.
        server.insert("posts", mapOf("user_id" to joined, "title" to "first"))
        val host = meTab()
        assertTrue(waitFor { "profile_invites" in host.tags() })
        host.click("profile_invites")
        // Two invites, of which one invitee has posted: Joined 1, Pending 1.
        assertTrue(host.texts().toString(), waitFor { host.texts().containsAll(listOf("Invited: 2", "Joined: 1 · Pending: 1")) })
    }

    /** A custom interest goes with its chip's ×, and the save drops it; a pending one shows its note. */
    @Test
    fun aCustomInterestIsRemovedWithItsCross() {
        val me = signIn("untag${System.nanoTime()}@example.org", "untag")
        server.insert("user_interests", mapOf("user_id" to me, "custom" to "chess"))
        server.insert("user_interests", mapOf("user_id" to me, "custom" to "go", "pending" to true))
        val host = meTab()
        assertTrue(waitFor { "profile_interests" in host.tags() })
        host.click("profile_interests")
        // The pending tag carries its note.
        assertTrue(waitFor { host.texts().containsAll(listOf("chess ×", "go ×", "Pending review")) })
        // Custom chips are tagged by position; index 0 is chess, the first one inserted.
        host.click("interest_custom_0")
        assertTrue(waitFor { "chess ×" !in host.texts() })
        host.click("interest_save")
        // Only the pending "go" remains after the save, so removing the chip deleted the chess
        // row.
        assertTrue(waitFor { rows("user_interests").filter { it["user_id"] == me }.map { it["custom"] } == listOf("go") })
    }

    /** My favourites tab shows the posts I starred. */
    @Test
    fun theFavouritesTabShowsThePostsIStarred() {
        val me = signIn("fav${System.nanoTime()}@example.org", "favy")
        val author = server.createUser("author${System.nanoTime()}@example.org", "secret-123")
        val id = "post-fav-${System.nanoTime()}"
        server.insert("posts", mapOf("id" to id, "user_id" to author, "title" to "starred"))
        server.insert("favorites", mapOf("user_id" to me, "post_id" to id))
        val host = meTab()
        assertTrue(waitFor { "profile_tab_fav" in host.tags() })
        // A starred post by another author is not in the default tab before the favourites tab is
        // opened.
        assertFalse("profile_cell_$id" in host.tags())
        host.click("profile_tab_fav")
        assertTrue(waitFor { "profile_cell_$id" in host.tags() })
    }

    /** "New card" on the invite page draws my invite card (Share card: name, code, the city when shown) and reports it, located or not. */
    @Test
    fun aNewInviteCardIsReported() {
        val me = signIn("card${System.nanoTime()}@example.org", "carder")
        synchronized(server) { profile(me)["location"] = "Lyon" }
        val analytics = unnamed.AnalyticsProvider.instance()
        val host = meTab()
        // Waits for analytics to be active too; otherwise the events below might never be
        // recorded.
        assertTrue(waitFor { "profile_invites" in host.tags() && analytics.isActive() })
        host.click("profile_invites")
        assertTrue(waitFor { rows("invite_codes").any { it["user_id"] == me } })
        val code = rows("invite_codes").first { it["user_id"] == me }["code"] as String
        host.click("invite_new_card")
        // An event is in the buffer until a flush sends it to the stand-in.
        fun events() = synchronized(server) { rows("analytics_events").map { it.toString() } } + analytics.primaryBuffer.toList().map { it.toString() }
        // The first card is reported with its location setting as hidden.
        assertTrue(waitFor { events().any { "share_card_create" in it && "hide" in it } })
        // The card shows my name and my code (kept: the card does not renew it), not my city.
        assertTrue(waitFor { "invite_card" in host.tags() && host.texts().containsAll(listOf("Share card", "carder", code)) && "Lyon" !in host.texts() })
        // With my city chosen, the next card shows and reports it.
        host.click("share_loc_city")
        host.click("invite_new_card")
        // After choosing city, the new card reports "city" and shows Lyon.
        assertTrue(waitFor { events().any { "share_card_create" in it && "city" in it } && "Lyon" in host.texts() })
        // Still exactly one code for me: making cards did not create a new one.
        assertEquals(listOf(code), rows("invite_codes").filter { it["user_id"] == me }.map { it["code"] })
    }

    /** Settings' legal rows (ComposeLambda2 kinds 13 and 12) open the terms and the takedown form in my language. */
    @Test
    fun settingsLegalRowsOpenTheTermsAndTheTakedownForm() {
        signIn("legal@example.org", "legal")
        val host = meTab()
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The legal rows are clicked by their string resources' text, not by tag.
        host.click(RuntimeEnvironment.getApplication().getString(R.string.st_terms))
        assertTrue(app.nextStartedActivity.data.toString().endsWith("/terms"))
        host.click(RuntimeEnvironment.getApplication().getString(R.string.st_takedown))
        // The takedown link carries the language in its lang query parameter.
        assertTrue(app.nextStartedActivity.data.toString().contains("/takedown?lang="))
    }

    /** Settings → Blocked users (ComposeLambda kind 6's row) lists whom I blocked; removing one deletes my blocks row. */
    @Test
    fun theBlacklistListsWhomIBlockedAndUnblocksThem() {
        // The blocked user is created and renamed before signing in, so signIn's session is mine.
        val other = server.createUser("pest@example.org", "secret-123")
        synchronized(server) { server.table("profiles").first { it["id"] == other }["username"] = "pest" }
        val me = signIn("blocker@example.org", "blocker")
        server.insert("blocks", mapOf("blocker_id" to me, "blocked_id" to other))
        val host = meTab()
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        host.click("settings_blacklist")
        assertTrue(waitFor { "pest" in host.texts() })
        host.click("blacklist_remove_$other")
        // Unblocking deletes my blocks row and removes the name from the list.
        assertTrue(waitFor { rows("blocks").none { it["blocker_id"] == me } && "pest" !in host.texts() })
    }

    /** Share on the invite page sends my invite link (with my code) through the share sheet and reports invite_link_create. */
    @Test
    fun shareMyInviteLinkSendsTheCodeAndIsReported() {
        val me = signIn("linker@example.org", "linker")
        val analytics = unnamed.AnalyticsProvider.instance()
        val host = meTab()
        assertTrue(waitFor { "profile_invites" in host.tags() && analytics.isActive() })
        host.click("profile_invites")
        assertTrue(waitFor { rows("invite_codes").any { it["user_id"] == me } })
        val code = rows("invite_codes").first { it["user_id"] == me }["code"]
        assertTrue(waitFor { code in host.texts() })
        host.click("invite_share")
        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the invite link, ending in ?inv= followed by my code.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("?inv=$code"))
        // Copy link puts the same link on the clipboard and says so.
        host.click("invite_copy")
        assertTrue(waitFor { "✓ Link copied" in host.texts() })
        // The clipboard must hold the same link as the share sheet; the !! fails the test if there
        // is no clip.
        val clip = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!
        assertTrue(clip.getItemAt(0).text.toString().endsWith("?inv=$code"))
        fun events() = synchronized(server) { rows("analytics_events").map { it.toString() } } + analytics.primaryBuffer.toList().map { it.toString() }
        assertTrue(waitFor { events().any { "invite_link_create" in it } })
    }

    /** Settings' New password field; a weak one is refused (reload), a good one is saved and the next log-in takes it. */
    @Test
    fun aNewPasswordIsSavedAndTheNextLogInUsesIt() {
        signIn("pw@example.org", "passer")
        val host = meTab()
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "settings_new_password" in host.tags() && "New password" in host.texts() })
        // A three-character password is refused, and the reload text shows.
        host.type("settings_new_password", "abc")
        host.click("settings_password_save")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(waitFor { app.getString(R.string.reload) in host.texts() })
        host.type("settings_new_password", "fresh-pass-9")
        host.click("settings_password_save")
        assertTrue(waitFor { "Password updated" in host.texts() })
        // The test passes only if this sign-in with the new password does not throw; an exception
        // here fails it.
        runBlocking { auth.clearSession(); auth.signInWith(Email) { email = "pw@example.org"; password = "fresh-pass-9" } }
    }

    /** Settings → Delete account; no password or a wrong one is refused and nothing goes, the right one deletes the account and signs out. */
    @Test
    fun deleteMyAccountChecksThePasswordThenDeletesAndSignsOut() {
        val me = signIn("leave@example.org", "leaver")
        val host = meTab()
        assertTrue(waitFor { "profile_settings" in host.tags() })
        host.click("profile_settings")
        assertTrue(waitFor { "settings_delete" in host.tags() })
        host.click("settings_delete")
        assertTrue(host.tags().toString() + host.texts(), waitFor { "da_go" in host.tags() && "Delete my account" in host.texts() })
        // Tapping delete with no password only asks for one.
        host.click("da_go")
        assertTrue(waitFor { "Enter your password to delete the account" in host.texts() })
        host.type("da_password", "not-my-pass")
        host.click("da_go")
        assertTrue(host.texts().toString(), waitFor { "Wrong password" in host.texts() })
        // After the wrong password the profile row is still there.
        assertTrue(rows("profiles").any { it["id"] == me })
        host.type("da_reason", "moving away")
        host.type("da_password", "secret-123")
        host.click("da_go")
        // Success lands on the login screen, so the account is also signed out.
        assertTrue(waitFor { "auth_login" in host.tags() })
        assertFalse(rows("profiles").any { it["id"] == me })
        // The typed reason is stored in exactly one account_deletions row for this user.
        assertEquals("moving away", rows("account_deletions").single { it["user_id"] == me }["reason"])
    }

    /** Viewing other users' pages remembers them on the device (DataStore profile_views: my set and the last one). */
    @Test
    fun viewedProfilesAreRememberedOnTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        // Clears the profile_views DataStore first, so earlier tests' entries cannot answer the
        // last_visit checks.
        runBlocking { app.profileViews.edit { it.clear() } }
        val me = signIn("look@example.org", "looker")
        val first = server.createUser("seen1@example.org", "secret-123")
        val second = server.createUser("seen2@example.org", "secret-123")
        val host = meTab()
        fun stored() = runBlocking { app.profileViews.data.first() }
        ProfileNav.viewing.value = first
        // Each page view stores last_visit as the viewed id; the wait covers both the screen
        // change and the write.
        assertTrue(waitFor { "profile_mine" in host.tags() && stored()[stringPreferencesKey("last_visit")] == first })
        ProfileNav.viewing.value = second
        assertTrue(waitFor { "profile_mine" in host.tags() && stored()[stringPreferencesKey("last_visit")] == second })
        // An earlier test's page may still finish its visit under this user, so only these two are checked.
        assertTrue(stored()[stringSetPreferencesKey("viewed_$me")]!!.containsAll(setOf(first, second)))
    }

    /** The remembered profiles' limit: the 30th remembered profile drops the smallest id. */
    @Test
    fun theThirtiethViewedProfileDropsTheSmallestId() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        app.profileViews.edit { it.clear() }
        val visits = xl2(app)
        for (i in 10..38) visits.recordView("p$i", "viewed_me")
        visits.recordView("p40", "viewed_me")
        val stored = app.profileViews.data.first()
        assertEquals((11..38).map { "p$it" }.toSet() + "p40", stored[stringSetPreferencesKey("viewed_me")])
        assertEquals(29L, stored[longPreferencesKey("visit_count")])
    }
}
