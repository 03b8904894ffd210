/*
 * Reads and writes the signed-in user's profile, posts, follows, favorites, pins, track history
 * and preference rows on a Supabase backend through Postgrest tables and RPCs. Every call resolves
 * the client through supabaseClient, which throws "not_configured" when SupabaseClientProvider has
 * none, and calls tied to the current user go through requireUserId, which throws "not_signed_in"
 * without a session. Post loading first tries the profile_posts RPC with the widest column list,
 * then falls back to narrower lists or a plain table query when the server answers NotFound or
 * BadRequest. The result is recorded in SchemaCapabilities.profileHiddenSupported, which
 * fetchPostsByIds reads later, and fetchMyProfile keeps the loaded username for currentUsername.
 */
package unnamed

import com.evmevia.app.core.model.Post
import com.evmevia.app.core.model.Profile
import com.evmevia.app.feature.profile.MyProfile
import com.evmevia.app.feature.profile.NearbyRow
import com.evmevia.app.feature.profile.NotificationPrefs
import com.evmevia.app.feature.profile.SupabaseProfileRepository
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Count
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.query.filter.PostgrestFilterBuilder
import java.time.Instant
import java.util.Locale
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.util.concurrent.CancellationException

object InterestRepository : ProfileRemote, ProfileRepository {
    /**
     * Both calls delegate to fetchMyProfile, so each of them also refreshes myUsername.
     */
    override suspend fun refresh() = fetchMyProfile()
    override suspend fun loadMyProfile() = fetchMyProfile()


    /**
     * The author's profile is embedded through the posts_user_id_fkey relation. The longer
     * variants below add profile_hidden and/or map_hidden, the columns fetchPosts is prepared to
     * find missing on the server.
     */
    private const val POST_COLUMNS =
        "id,user_id,title,content,images,location,location_name,category_id,likes_count,comments_count,created_at,edited_at,expires_at,is_hidden,hidden_reason,has_group,group_conversation_id,group_join_mode,profiles!posts_user_id_fkey(id,username,avatar_url,bio,cover_url)"
    private const val POST_COLUMNS_WITH_PROFILE_HIDDEN = "$POST_COLUMNS,profile_hidden"
    private const val POST_COLUMNS_WITH_PROFILE_AND_MAP_HIDDEN = "$POST_COLUMNS,profile_hidden,map_hidden"
    private const val POST_COLUMNS_WITH_MAP_HIDDEN = "$POST_COLUMNS,map_hidden"
    private const val PROFILE_COLUMNS = "id,username,avatar_url,bio,cover_url"
    private const val FOLLOW_COLUMNS = "follower_id,following_id"

    /**
     * Looked up on every access rather than stored, so a client configured after this object is
     * first used is still picked up.
     */
    private val supabaseClient: SupabaseClient
        get() = SupabaseClientProvider.clientOrNull() ?: throw IllegalStateException("not_configured")

    /**
     * Unlike supabaseClient this never throws: it is null both when no client is configured and
     * when no user is signed in.
     */
    private val currentUserId: String?
        get() = SupabaseClientProvider.clientOrNull()?.let {
            val user = it.auth.currentUserOrNull()
            user?.id
        }

    /** The signed-in user's id, or null (the own-profile and re-auth checks). */
    @JvmStatic fun g(): String? = currentUserId

    private fun requireUserId(): String {
        return currentUserId ?: throw IllegalStateException("not_signed_in")
    }

    fun getSignInMethod(): AuthSessionInfo {
        val client = SupabaseClientProvider.clientOrNull() ?: return AuthSessionInfo(AuthProvider.None, null)
        val user = client.auth.currentUserOrNull() ?: return AuthSessionInfo(AuthProvider.None, null)
        // An explicit "provider" string in the app metadata wins; without one, a user that has an
        // email counts as "email". With no metadata provider and no email the result is null,
        // which maps to None.
        val provider = (user.appMetadata?.get("provider") as? JsonPrimitive)?.content
            ?: if (user.email != null) "email" else null
        val signedInAtMillis = user.lastSignInAt?.toEpochMilliseconds()
        // Example: provider "email" gives Password, and any other non-null value, such as
        // "google", gives OAuth. signedInAtMillis stays null when lastSignInAt is absent.
        val loginMethod = when (provider) {
            null -> AuthProvider.None
            "email" -> AuthProvider.Password
            else -> AuthProvider.OAuth
        }
        return AuthSessionInfo(loginMethod, signedInAtMillis)
    }

    private suspend fun fetchProfilePostsRpc(uid: String, columns: String): List<Post> =
        supabaseClient.postgrest.rpc(
            "profile_posts",
            buildJsonObject {
                put("p_uid", uid)
                put("p_limit", 60)
            },
        ) {
            // The select runs on the RPC's result set, so the same function serves all three
            // column lists; the server returns at most 60 rows.
            select(Columns.raw(columns))
        }.decodeList<Post>()

    private suspend fun fetchPostsFromTable(uid: String, columns: String, includeHidden: Boolean): List<Post> =
        supabaseClient.postgrest.from("posts").select(Columns.raw(columns)) {
            filter {
                eq("user_id", uid)

                // Rows with is_hidden true are dropped only when includeHidden is false.
                // fetchPosts passes true only for the signed-in user's own posts.
                if (!includeHidden) {
                    eq("is_hidden", false)
                }
            }
            order("created_at", Order.DESCENDING)
            limit(60)
        }.decodeList<Post>()

    /**
     * Pinning is done by server functions rather than by a direct write to post_pins.
     */
    suspend fun setPostPinned(postId: String, pinned: Boolean) {
        supabaseClient.postgrest.rpc(
            if (pinned) "pin_post" else "unpin_post",
            buildJsonObject { put("p_post", postId) },
        )
    }

    suspend fun setShowTrack(show: Boolean) {
        supabaseClient.postgrest.from("profiles").update(buildJsonObject { put("show_track", show) }) {
            filter { eq("id", requireUserId()) }
        }
    }

    suspend fun fetchTrackCount(uid: String): Int? {
        // The result is null when the own profile does not have showTrack set to true, when the
        // RPC fails, or when its result does not decode as an Int.
        return runCatching {
            // The own track count is only shown when the profile allows it.
            if (uid == currentUserId) {
                // Calling fetchMyProfile here also updates myUsername as a side effect.
                val profile = fetchMyProfile()
                if (profile?.showTrack != true) {
                    return null
                }
            }
            val result = supabaseClient.postgrest.rpc("get_track_count", buildJsonObject { put("uid", uid) })
            try {
                result.decodeAs<Int>()
            } catch (e: Exception) {
                null
            }
        }.getOrNull()
    }

    suspend fun countRows(table: String, columns: String, conditions: PostgrestFilterBuilder.() -> Unit): Int {
        val result = supabaseClient.postgrest.from(table).select(Columns.raw(columns)) {
            // head() asks for no rows, only the exact count. A response without a count is
            // reported as 0.
            head()
            count(Count.EXACT)
            filter(conditions)
        }
        return (result.countOrNull() ?: 0L).toInt()
    }

    suspend fun fetchFavoritePosts(): List<Post> {
        val favorites = supabaseClient.postgrest.from("favorites").select(Columns.raw("post_id")) {
            filter { eq("user_id", requireUserId()) }
            order("created_at", Order.DESCENDING)
            // Only the 60 newest favorites are considered, and favorited posts that are now hidden
            // are dropped, so the result can be shorter than the favorites list.
            limit(60)
        }.decodeList<SupabaseProfileRepository.Pid>()
        if (favorites.isEmpty()) return emptyList()

        // Index 0 is the newest favorite. Example: favorites [b, a] give positions b=0 and a=1, so
        // posts returned as [a, b] are sorted back to [b, a].
        val positions = favorites.mapIndexed { index, favorite -> favorite.postId to index }.toMap()
        val posts = supabaseClient.postgrest.from("posts").select(Columns.raw(POST_COLUMNS)) {
            filter {
                eq("is_hidden", false)
                isIn("id", favorites.map { it.postId })
            }
        }.decodeList<Post>()
        // Keep the order in which the posts were favorited.
        return posts.sortedBy { positions[it.id] }
    }

    suspend fun fetchFollowers(uid: String): List<Profile> {
        val follows = supabaseClient.postgrest.from("follows").select(Columns.raw(FOLLOW_COLUMNS)) {
            filter { eq("following_id", uid) }
            // At most 200 follow rows are read. The profiles come back in whatever order the
            // server returns, because fetchProfilesByIds applies no ordering.
            limit(200)
        }.decodeList<SupabaseProfileRepository.Fr>()
        return fetchProfilesByIds(follows.map { it.followerId })
    }

    suspend fun fetchFollowing(uid: String): List<Profile> {
        val follows = supabaseClient.postgrest.from("follows").select(Columns.raw(FOLLOW_COLUMNS)) {
            filter { eq("follower_id", uid) }
            limit(200)
        }.decodeList<SupabaseProfileRepository.Fr>()
        return fetchProfilesByIds(follows.map { it.followingId })
    }

    suspend fun isFollowedBy(followerId: String): Boolean {
        // Checks whether followerId follows the signed-in user. Without a session the answer is
        // false, not an error.
        val me = currentUserId ?: return false

        val list = supabaseClient.postgrest.from("follows").select(Columns.raw(FOLLOW_COLUMNS)) {
            filter {
                eq("follower_id", followerId)
                eq("following_id", me)
            }
            limit(1)
        }.decodeList<SupabaseProfileRepository.Fr>()

        return list.isNotEmpty()
    }

    override suspend fun isFollowing(followingId: String): Boolean {
        // This is the reverse direction of isFollowedBy: whether the signed-in user follows
        // followingId.
        val me = currentUserId ?: return false

        val list = supabaseClient.postgrest.from("follows").select(Columns.raw(FOLLOW_COLUMNS)) {
            filter {
                eq("follower_id", me)
                eq("following_id", followingId)
            }
            limit(1)
        }.decodeList<SupabaseProfileRepository.Fr>()

        return list.isNotEmpty()
    }

    override suspend fun fetchMyProfile(): MyProfile? =
        supabaseClient.postgrest.rpc("get_my_profile").decodeList<MyProfile>().firstOrNull().also { myUsername = it?.username }

    override suspend fun fetchNearbyAlertPrefs(): InterestRequest {
        val row = supabaseClient.postgrest.from("nearby_alert_prefs")
            .select(Columns.raw("enabled,center,area_name,radius_tier,categories")) {
                filter { eq("user_id", requireUserId()) }
                limit(1)
            }.decodeList<NearbyRow>().firstOrNull() ?: return InterestRequest()

        val enabled = row.enabled ?: false
        val center = row.center.toLatLng()
        val areaName = row.areaName
        // A missing enabled flag counts as false, and a missing radius tier counts as 3.
        val radiusTier = row.radiusTier ?: 3
        val stream = row.categories
        // A null or empty category list both fall back to DEFAULT_CATEGORIES.
        val categories = if (stream.isNullOrEmpty()) {
            InterestRequest.DEFAULT_CATEGORIES
        } else {
            stream
        }

        return InterestRequest(
            enabled,
            center,
            areaName,
            radiusTier,
            categories,
        )
    }

    /**
     * Any failure, including having no signed-in user, yields a default NotificationPrefs()
     * instead of an exception.
     */
    suspend fun fetchNotificationPrefs(): NotificationPrefs = runCatching {
        supabaseClient.postgrest.from("notification_prefs")
            .select(Columns.raw("dm,comment,follow,show_dm_preview")) {
                filter { eq("user_id", requireUserId()) }
                limit(1)
            }.decodeList<NotificationPrefs>().firstOrNull()
    }.getOrNull() ?: NotificationPrefs()

    private suspend fun fetchProfilesByIds(ids: List<String>): List<Profile> {
        // Returning early avoids sending a query with an empty id list.
        if (ids.isEmpty()) return emptyList()

        return supabaseClient.postgrest.from("profiles").select(Columns.raw(PROFILE_COLUMNS)) {
            filter { isIn("id", ids) }
        }.decodeList<Profile>()
    }

    suspend fun fetchPinnedPostIds(uid: String): List<String> = runCatching {
        supabaseClient.postgrest.from("post_pins").select(Columns.raw("post_id")) {
            filter { eq("user_id", uid) }
            order("pinned_at", Order.DESCENDING)
            // At most three pins are read, newest first. Any error gives an empty list.
            limit(3)
        }.decodeList<SupabaseProfileRepository.Pid>().map { it.postId }
    }.getOrDefault(emptyList())

    suspend fun fetchTrackLocations(uid: String): List<TrackLocation> {
        val points = supabaseClient.postgrest.rpc("get_user_track", buildJsonObject { put("uid", uid) })
            .decodeList<SupabaseProfileRepository.Tr>()
            .map { Triple(it.locationName, it.lat, it.lng) }

        // Group by place name, or by the coordinates rounded to three decimals when there is no name.
        val groups = LinkedHashMap<String, Pair<String, Int>>()
        for ((name, lat, lng) in points) {
            // The label is the trimmed name, so a name made only of spaces counts as having no
            // name.
            val label = (name ?: "").trim()
            val key = if (label.isNotEmpty()) {
                label
            } else {
                // A point with neither a usable name nor both coordinates is skipped entirely.
                if (lat == null || lng == null) continue
                // Locale.US keeps the decimal point fixed, so the keys do not depend on the
                // device's locale. Example: (41.00049, 29.0) and (41.0004, 29.0001) both give
                // "41.000,29.000" and are counted together.
                String.format(Locale.US, "%.3f,%.3f", lat, lng)
            }
            // The label stored with a group comes from its first point and is empty for groups
            // keyed by coordinates.
            val current = groups[key] ?: Pair(label, 0)
            groups[key] = Pair(current.first, current.second + 1)
        }
        // The sort is stable, so groups with equal counts stay in the order their first point
        // appeared.
        return groups.map { (key, value) -> TrackLocation(key, value.first, value.second) }
            .sortedByDescending { it.count }
    }

    // Errors that mean a column or function is missing on the server, so an older query is tried.
    private fun isSchemaFallback(e: Throwable): Boolean {
        // Cancellation is rethrown here so that a cancelled coroutine is not mistaken for a schema
        // mismatch.
        if (e is CancellationException) throw e
        val error = RepositoryError.from(e)
        return error == RepositoryError.NotFound || error == RepositoryError.BadRequest
    }

    suspend fun fetchPosts(uid: String): List<Post> {
        val isMe = uid == currentUserId

        // The RPC path runs while the flag is true or still unknown (null), and is skipped only
        // after a schema failure has set it to false.
        if (SchemaCapabilities.profileHiddenSupported != false) {
            val rpcPosts = runCatching {
                try {
                    if (isMe) {
                        // For the own profile, the list that also has map_hidden is tried first. A
                        // schema error narrows the list to profile_hidden only, while any other
                        // error propagates.
                        val withMapHidden = try {
                            fetchProfilePostsRpc(uid, POST_COLUMNS_WITH_PROFILE_AND_MAP_HIDDEN)
                        } catch (e: Throwable) {
                            if (!isSchemaFallback(e)) throw e
                            null
                        }
                        withMapHidden ?: fetchProfilePostsRpc(uid, POST_COLUMNS_WITH_PROFILE_HIDDEN)
                    } else {
                        fetchProfilePostsRpc(uid, POST_COLUMNS_WITH_PROFILE_HIDDEN)
                    }
                } catch (e: Throwable) {
                    if (!isSchemaFallback(e)) throw e
                    null
                }
            }.getOrThrow()

            // A schema failure of the RPC path ends as null here, so the flag becomes false and later
            // calls in this object skip the RPC and go straight to the table query.
            // fetchPostsByIds also reads this flag.
            SchemaCapabilities.profileHiddenSupported = rpcPosts != null
            if (rpcPosts != null) {
                // Other users' posts with profile_hidden true are removed, but the signed-in user
                // sees all of their own posts.
                return rpcPosts.filter { isMe || it.profileHidden != true }
            }
        }

        if (!isMe) {
            // On this table path other users' posts exclude is_hidden rows, and profile_hidden is
            // neither selected nor filtered.
            return fetchPostsFromTable(uid, POST_COLUMNS, false)
        }
        val withMapHidden = try {
            fetchPostsFromTable(uid, POST_COLUMNS_WITH_MAP_HIDDEN, true)
        } catch (e: Throwable) {
            if (!isSchemaFallback(e)) throw e
            null
        }
        // The own posts include hidden ones. Without map_hidden on the server, the plain columns
        // are used.
        return withMapHidden ?: fetchPostsFromTable(uid, POST_COLUMNS, true)
    }

    suspend fun fetchPostsByIds(ids: List<String>): List<Post> {
        if (ids.isEmpty()) return emptyList()

        // profile_hidden is selected only once fetchPosts has confirmed that the server has it.
        // While the flag is null or false, the base columns are used.
        val columns = if (SchemaCapabilities.profileHiddenSupported == true) {
            POST_COLUMNS_WITH_PROFILE_HIDDEN
        } else {
            POST_COLUMNS
        }
        val posts = supabaseClient.postgrest.from("posts").select(Columns.raw(columns)) {
            filter {
                eq("is_hidden", false)
                isIn("id", ids)
            }
        }.decodeList<Post>()

        // Return the posts in the order of the requested ids.
        val byId = posts.associateBy { it.id }
        // Ids with no visible post are dropped, and an id repeated in the input yields the post
        // twice.
        return ids.mapNotNull { byId[it] }
    }

    suspend fun fetchProfileById(uid: String): Profile? {
        val client = supabaseClient.postgrest.from("profiles").select(Columns.raw(PROFILE_COLUMNS)) {
            filter { eq("id", uid) }
            limit(1)
        }.decodeList<Profile>()

        // The result is null when no profile row has that id.
        return client.firstOrNull()
    }

    override suspend fun updateProfile(update: ProfileUpdate) {
        val fields = buildJsonObject {
            // Only the username is trimmed. Null fields are written as JSON null, so they clear
            // the stored values.
            put("username", update.username.trim())
            put("bio", update.bio)
            put("gender", update.gender)
            put("birthday", update.birthday)
            put("location", update.location)
        }
        try {
            // An insert is attempted first, so a user without a profile row gets one created with
            // these fields.
            supabaseClient.postgrest.from("profiles").insert(
                buildJsonObject {
                    put("id", requireUserId())
                    fields.forEach { (key, value) -> put(key, value) }
                }
            )
        } catch (e: Throwable) {
            // The profile row already exists, so it is updated instead.
            if (RepositoryError.from(e) !is RepositoryError.Conflict) throw e
            // Any error other than Conflict propagates.
            supabaseClient.postgrest.from("profiles").update(fields) {
                filter { eq("id", requireUserId()) }
            }
        }
    }

    override suspend fun saveNearbyAlertPrefs(prefs: InterestRequest) {
        supabaseClient.postgrest.from("nearby_alert_prefs").upsert(
            buildJsonObject {
                put("user_id", requireUserId())
                put("enabled", prefs.enabled)
                val center = prefs.center
                // The center is sent as EWKT in WGS 84, longitude first, rounded to three
                // decimals. Example: lat 41.00867, lng 28.97953 gives "SRID=4326;POINT(28.98
                // 41.009)".
                if (prefs.enabled && center != null) {
                    val longitude = Math.round(center.lng * 1000.0) / 1000.0
                    val latitude = Math.round(center.lat * 1000.0) / 1000.0
                    put("center", "SRID=4326;POINT($longitude $latitude)")
                } else {
                    put("center", JsonNull)
                }
                // When the alerts are disabled, center and area_name are cleared, but radius_tier
                // and categories are still written.
                if (!prefs.enabled) {
                    put("area_name", JsonNull)
                } else {
                    put("area_name", prefs.areaName)
                }
                put("radius_tier", prefs.radiusTier)
                putJsonArray("categories") {
                    prefs.categories.forEach { category ->
                        add(category)
                    }
                }
            }
        ) {
            // With the conflict target set to user_id, each user keeps a single row that is
            // replaced on every save.
            onConflict = "user_id"
        }
    }

    override suspend fun saveNotificationPrefs(prefs: NotificationPrefs) {
        supabaseClient.postgrest.from("notification_prefs").upsert(
            buildJsonObject {
                put("user_id", requireUserId())
                put("dm", prefs.dm)
                put("comment", prefs.comment)
                put("follow", prefs.follow)
                put("show_dm_preview", prefs.showDmPreview)
                // The timestamp comes from the device clock as an ISO-8601 instant string.
                put("updated_at", Instant.now().toString())
            }
        ) {
            onConflict = "user_id"
        }
    }

    suspend fun setAnalyticsOff(off: Boolean) {
        // The setting is changed through a server function instead of a direct write to a table.
        supabaseClient.postgrest.rpc("set_analytics_off", buildJsonObject { put("p_off", off) })
    }

    override suspend fun setFollowing(
        followingId: String,
        following: Boolean,
    ) {
        val me = requireUserId()

        // Unfollowing deletes the row matching this follower and target pair.
        if (!following) {
            supabaseClient.postgrest.from("follows").delete {
                filter {
                    eq("follower_id", me)
                    eq("following_id", followingId)
                }
            }
            return
        }
        try {
            supabaseClient.postgrest.from("follows").insert(
                buildJsonObject {
                    put("follower_id", me)
                    put("following_id", followingId)
                }
            )
        } catch (e: Throwable) {
            // Already following.
            if (RepositoryError.from(e) !is RepositoryError.Conflict) throw e
        }
    }

    override suspend fun updateProfileImage(url: String, cover: Boolean) {
        supabaseClient.postgrest.from("profiles").update(
            buildJsonObject { put(if (cover) "cover_url" else "avatar_url", url) }
        ) {
            filter { eq("id", requireUserId()) }
        }
    }

    /** The signed-in user's username as last loaded (fetchMyProfile). */
    @Volatile private var myUsername: String? = null

    /**
     * This stays null until fetchMyProfile has run at least once.
     */
    @JvmStatic fun currentUsername(): String? = myUsername
}
