/*
 * Implements PostRepository as a singleton over the Supabase Postgrest client. It reads and writes
 * posts, comments, like and favorite rows, and group membership rows, and it calls server RPCs for
 * growth, quota, group joining, join review and crowd features. Every call goes through `client`,
 * which fails with "not_configured" when no client is available. Writes that act for the user
 * first read currentUserId and fail with "not_signed_in" when there is none. Many reads rethrow
 * CancellationException and let ErrorKind.classify decide: only Transient or Unavailable errors
 * become null, and all other errors are rethrown.
 */
package unnamed

import com.evmevia.app.core.membership.GrowthSnapshot
import com.evmevia.app.core.membership.PostQuota
import com.evmevia.app.core.model.Comment
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.compose.CrowdGroup
import com.evmevia.app.feature.compose.CrowdPreview
import com.evmevia.app.feature.post.JoinRequest
import com.evmevia.app.feature.post.JoinResultDto
import com.evmevia.app.feature.post.PostGroupStateDto
import com.evmevia.app.feature.post.SupabasePostRepository.CapRow
import com.evmevia.app.feature.post.SupabasePostRepository.Cfg
import com.evmevia.app.feature.post.SupabasePostRepository.ConvMeta
import com.evmevia.app.feature.post.SupabasePostRepository.Id
import com.evmevia.app.feature.post.SupabasePostRepository.IdRow
import com.evmevia.app.feature.post.SupabasePostRepository.Row
import com.evmevia.app.feature.post.SupabasePostRepository.StateCap
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Count
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant

/**
 * Holds no stored fields of its own. The only state it touches is the client from
 * SupabaseClientProvider and the shared PostSchema.hasProfileHidden flag.
 */
object SubmissionRepository : PostRepository {

    /* =========================
     * Auth / Client helpers
     * ========================= */

    val client: SupabaseClient
        get() = SupabaseClientProvider.clientOrNull() ?: error("not_configured")

    val currentUserId: String?
        get() {
            // Returns null instead of throwing when no client is configured, so an unconfigured
            // app looks the same as a signed-out user to callers such as fetchLikeState.
            val client = SupabaseClientProvider.clientOrNull() ?: return null
            val user = client.auth.currentUserOrNull()
            return user?.id
        }

    /* =========================
     * Small helpers
     * ========================= */

    fun buildConvParams(convId: String?): JsonObject = buildJsonObject {
        // The p_conv key is always sent, as JSON null when convId is null, so the RPC always
        // receives the argument.
        if (convId == null) put("p_conv", JsonNull) else put("p_conv", convId)
    }

    fun buildPostParams(postId: String): JsonObject = buildJsonObject {
        put("p_post", postId)
    }

    /* =========================
     * Conversation <-> Post
     * ========================= */

    suspend fun createPostGroup(postId: String, name: String?, mode: String): String? {
        // Returns the value the RPC decodes as a String. Null means only that the failure was
        // classified as Transient or Unavailable.
        return try {
            client.postgrest.rpc(
                "create_post_group",
                buildJsonObject {
                    put("p_post", postId)
                    if (name == null) put("p_name", JsonNull) else put("p_name", name)
                    // Only the exact string "open" is passed through. Any other value, such as
                    // "Open" or "", is sent as "approval".
                    put("p_mode", if (mode == "open") "open" else "approval")
                }
            ).decodeAs<String>()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kind = ErrorKind.classify(e)
            // Example: an error classified as Transient yields null, while one classified
            // otherwise reaches the caller.
            if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
            null
        }
    }

    override suspend fun updatePostMembership(
        table: String,
        postId: String,
        member: Boolean
    ) {
        // Both branches need the signed-in user id, so a signed-out call fails before any request
        // is made.
        val uid = currentUserId ?: error("not_signed_in")

        if (member) {
            // 写入 (post_id, user_id)；已存在时忽略重复记录
            client.postgrest.from(table).upsert(
                listOf(buildJsonObject {
                    put("post_id", postId)
                    put("user_id", uid)
                })
            ) {
                // With duplicates ignored, joining twice leaves the existing row untouched instead
                // of raising a conflict.
                ignoreDuplicates = true
            }
        } else {
            // 删除 (user_id, post_id) 对应的记录
            client.postgrest.from(table).delete {
                filter {
                    eq("user_id", uid)
                    eq("post_id", postId)
                }
            }
        }
    }

    /* =========================
     * Posts 查询
     * ========================= */

    suspend fun fetchPostWithColumns(id: String, columns: String): Post? {
        // The caller's column list is sent unchanged. At most one row is requested, and null is
        // returned when no row matches.
        return client.postgrest.from("posts").select(Columns.raw(columns)) {
            filter { eq("id", id) }
            limit(1)
        }.decodeList<Post>().firstOrNull()
    }

    override suspend fun fetchPostById(id: String): Post? {
        // 未确认缺少 profile_hidden 列时先带上该列查询，拿不到结果则回退到不含该列的查询
        if (PostSchema.hasProfileHidden != false) {
            // runCatching wraps the try so that errors the inner catch rethrows, such as one from
            // an unknown column, also end up as null and lead to the fallback. Cancellation is
            // still rethrown by onFailure.
            val post = runCatching {
                try {
                    fetchPostWithColumns(
                        id,
                        "id,user_id,title,content,images,location,location_name,category_id,likes_count,comments_count,created_at,edited_at,expires_at,is_hidden,hidden_reason,has_group,group_conversation_id,group_join_mode,profiles!posts_user_id_fkey(id,username,avatar_url,bio,cover_url),profile_hidden"
                    )
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    val kind = ErrorKind.classify(e)
                    if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
                    null
                }
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            // The flag is set to true only when a post is actually returned. A missing row also
            // falls through, so a post that does not exist costs two queries.
            if (post != null) {
                PostSchema.hasProfileHidden = true
                return post
            }
        }
        // This fallback is not wrapped, so its errors reach the caller.
        return fetchPostWithColumns(
            id,
            "id,user_id,title,content,images,location,location_name,category_id,likes_count,comments_count,created_at,edited_at,expires_at,is_hidden,hidden_reason,has_group,group_conversation_id,group_join_mode,profiles!posts_user_id_fkey(id,username,avatar_url,bio,cover_url)"
        )
    }

    /* =========================
     * Posts 写入
     * ========================= */

    suspend fun createPost(draft: PostDraft): String {
        val uid = currentUserId ?: error("not_signed_in")
        // Both points are sent in the text form produced by toGeography().asText().
        val location = draft.location.toGeography().asText()
        val claimedAnchor = draft.claimedAnchor.toGeography().asText()
        // A blank title becomes null rather than an empty string. For example, "   " is stored as
        // JSON null, and a longer title is shortened by clampTitle.
        val title = draft.title?.trim()?.takeIf { it.isNotEmpty() }?.let { clampTitle(it, draft.titleMaxLength) }

        val row = buildJsonObject {
            draft.id?.let { put("id", it) }
            put("user_id", uid)
            if (title == null) put("title", JsonNull) else put("title", title)
            put("content", draft.content.trim())
            put("images", JsonArray(draft.images.map { JsonPrimitive(it) }))
            put("category_id", JsonNull)
            put("location", location)
            put("claimed_anchor", claimedAnchor)
            // The location name is cut to 80 characters and is left out when null.
            draft.locationName?.let { put("location_name", it.take(80)) }
            // The show_on_map key is included only when showOnMap is false. Otherwise the row has
            // no such key.
            if (!draft.showOnMap) put("show_on_map", JsonPrimitive(false))
        }

        // The insert selects back only the id. first() throws if the response contains no row.
        return client.postgrest.from("posts").insert(listOf(row)) {
            select(Columns.raw("id"))
        }.decodeList<Id>().first().id
    }

    suspend fun updatePost(postId: String, title: String?, content: String, titleMaxLength: Int): Post? {
        // Unlike createPost, the content is written here without trimming. A blank title sets the
        // column to null.
        val cleanTitle = title?.trim()?.takeIf { it.isNotEmpty() }?.let { clampTitle(it, titleMaxLength) }

        client.postgrest.from("posts").update({
            set("title", cleanTitle)
            set("content", content)
        }) {
            filter {
                eq("id", postId)
                // The user_id filter limits the update to the current user's rows. Whatever
                // matches, the post is then re-read through fetchPostById, including its
                // profile_hidden fallback.
                eq("user_id", currentUserId ?: "")
            }
        }
        return fetchPostById(postId)
    }

    suspend fun deletePost(postId: String) {
        client.postgrest.from("posts").delete {
            filter {
                eq("id", postId)
                // The user_id filter limits the deletion to rows owned by the current user.
                eq("user_id", currentUserId ?: "")
            }
        }
    }

    /* =========================
     * Likes / Favorites
     * ========================= */

    override suspend fun fetchLikeState(postId: String): Pair<Boolean, Boolean> {
        // A signed-out call returns (false, false) without querying. Otherwise two sequential
        // existence checks run, one against likes and one against favorites.
        val uid = currentUserId ?: return false to false
        val liked = hasUserMarked(uid, postId, "likes")
        val favored = hasUserMarked(uid, postId, "favorites")
        return liked to favored
    }

    suspend fun hasUserMarked(userId: String, postId: String, table: String): Boolean {
        // This is an existence test: only post_id is selected and at most one row is fetched. The
        // result is true when any row matches the user and post pair.
        return client.postgrest.from(table).select(Columns.raw("post_id")) {
            filter {
                eq("user_id", userId)
                eq("post_id", postId)
            }
            limit(1)
        }.decodeList<Row>().isNotEmpty()
    }

    /* =========================
     * Comments
     * ========================= */

    suspend fun createComment(postId: String, content: String) {
        val uid = currentUserId ?: error("not_signed_in")
        client.postgrest.from("comments").insert(
            listOf(buildJsonObject {
                put("post_id", postId)
                put("user_id", uid)
                // The content is trimmed and then capped at 500 characters. For example, a
                // 600-character comment keeps its first 500 characters after trimming.
                put("content", content.trim().take(500))
            })
        )
    }

    override suspend fun fetchComments(postId: String): List<Comment> {
        return client.postgrest.from("comments").select(
            Columns.raw("id,post_id,user_id,content,parent_id,created_at,is_hidden,profiles!comments_user_id_fkey(id,username,avatar_url,bio,cover_url)")
        ) {
            filter { eq("post_id", postId) }
            // Results are sorted oldest first and capped at 200, so a post with 250 comments
            // returns its 200 oldest.
            order("created_at", Order.ASCENDING)
            limit(200)
        }.decodeList<Comment>()
    }

    suspend fun deleteComment(commentId: String) {
        client.postgrest.from("comments").delete {
            // The only filter is the comment id. No user condition is added here.
            filter { eq("id", commentId) }
        }
    }

    /* =========================
     * Growth / Quota
     * ========================= */

    suspend fun getMyGrowth(): GrowthSnapshot? {
        // A signed-out call returns null without a network call. Null therefore means either
        // signed out or a Transient or Unavailable failure.
        if (currentUserId == null) return null
        return try {
            client.postgrest.rpc("get_my_growth").decodeAs<GrowthSnapshot>()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kind = ErrorKind.classify(e)
            if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
            null
        }
    }

    suspend fun getMyPostQuota(): PostQuota? {
        // Follows the same rule as getMyGrowth: null when signed out or after a transient or
        // unavailable failure.
        if (currentUserId == null) return null
        return try {
            client.postgrest.rpc("my_post_quota").decodeAs<PostQuota>()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kind = ErrorKind.classify(e)
            if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
            null
        }
    }

    /* =========================
     * Membership / Join
     * ========================= */

    override suspend fun joinPostGroup(postId: String): JoinResultDto {
        // There is no error handling here, so every failure, including a rejected join, propagates
        // to the caller.
        return client.postgrest.rpc("join_post_group", buildPostParams(postId)).decodeAs<JoinResultDto>()
    }

    override suspend fun fetchPostGroupState(postId: String): PostGroupState? {
        return try {
            val dto = client.postgrest.rpc("post_group_state", buildPostParams(postId)).decodeAs<PostGroupStateDto>()
            // The DTO is converted with PostGroupState.from only after decoding succeeds.
            PostGroupState.from(dto)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kind = ErrorKind.classify(e)
            if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
            null
        }
    }

    suspend fun fetchMemberCap(conversationId: String): Int? {
        return try {
            client.postgrest.from("conversations").select(Columns.raw("member_cap")) {
                filter { eq("id", conversationId) }
                limit(1)
            }.decodeList<CapRow>().firstOrNull()?.memberCap
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kind = ErrorKind.classify(e)
            if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
            null
        }
    }

    suspend fun fetchGroupMemberCap(conversationId: String?): Int? {
        return try {
            // A null conversationId is still sent, as p_conv = null.
            client.postgrest.rpc(
                "group_member_cap",
                buildConvParams(conversationId),
            ).decodeAs<Int>()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kind = ErrorKind.classify(e)
            if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
            null
        }
    }

    suspend fun fetchGroupChatInfo(conversationId: String): GroupChatInfo? {
        // First tries a select that includes post_id. If that call throws or finds no row, it
        // retries without post_id. If both fail, the whole method returns null.
        val meta = runCatching {
            client.postgrest.from("conversations").select(Columns.raw("name,created_by,post_id")) {
                filter { eq("id", conversationId) }
                limit(1)
            }.decodeList<ConvMeta>().firstOrNull()
        }.getOrNull() ?: runCatching {
            client.postgrest.from("conversations").select(Columns.raw("name,created_by")) {
                filter { eq("id", conversationId) }
                limit(1)
            }.decodeList<ConvMeta>().firstOrNull()
        }.getOrNull() ?: return null

        // 会话未记录 post_id 时，按 group_conversation_id 反查帖子
        val postId = meta.postId ?: runCatching {
            client.postgrest.from("posts").select(Columns.raw("id")) {
                filter { eq("group_conversation_id", conversationId) }
                limit(1)
            }.decodeList<IdRow>().firstOrNull()?.id
        }.getOrNull()

        // A failed post fetch leaves post as null, so the title falls back and there is no image.
        val post = if (postId == null) null else runCatching { fetchPostById(postId) }.getOrNull()

        // With an exact count and limit(1), at most one row is transferred while countOrNull
        // carries the total. For example, 7 participants gives 7. Any failure gives 0.
        val memberCount = runCatching {
            client.postgrest.from("conversation_participants").select(Columns.raw("user_id")) {
                filter { eq("conversation_id", conversationId) }
                count(Count.EXACT)
                limit(1)
            }.countOrNull()?.toInt()
        }.getOrNull() ?: 0

        val stateCap = if (postId == null) null else runCatching {
            // Only the cap field of the post_group_state result is decoded, and it is skipped
            // entirely when there is no post id.
            client.postgrest.rpc("post_group_state", buildPostParams(postId)).decodeAs<StateCap>().cap
        }.getOrNull()

        // The cap from post_group_state is passed directly. The ForecastRunner calls (with 1 and
        // 0) and the owner-cap lookup are passed as lambdas, so each runs only if resolve invokes
        // it.
        val memberCap = MemberCapResolver.resolve(
            stateCap,
            { ForecastRunner(1, conversationId).run() as Int? },
            { ForecastRunner(0, conversationId).run() as Int? },
            { MemberCapResolver.ownerCap(meta.createdBy) },
            12
        )

        // Takes the first non-blank value among the conversation name, the post title and the post
        // content, then trims it. For example, name "", title null and content " Hi " give "Hi".
        val title = listOf(meta.name, post?.title, post?.content)
            .firstOrNull { !it.isNullOrBlank() }
            ?.trim()
        return GroupChatInfo(
            memberCount,
            memberCap,
            conversationId,
            postId,
            title,
            post?.imageUrls()?.firstOrNull()
        )
    }

    suspend fun listJoinRequests(conversationId: String?): List<JoinRequest> {
        // A null or unparseable timestamp counts as not old, so such requests are kept.
        fun isOlder72hISO(iso: String?): Boolean {
            val t = Post.parseInstant(iso) ?: return false
            val now = Instant.now()
            // The threshold is 72 * 3600 = 259200 seconds. A request exactly 72 hours old is
            // dropped.
            return (now.epochSecond - t.epochSecond) >= 72 * 3600
        }

        val rows = try {
            client.postgrest.rpc("list_join_requests", buildConvParams(conversationId)).decodeList<JoinRequest>()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kind = ErrorKind.classify(e)
            if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
            null
        }
        // A tolerated failure yields an empty list rather than null.
        return (rows ?: emptyList()).filterNot { isOlder72hISO(it.createdAt) }
    }

    suspend fun reviewJoinRequest(requestId: String, approve: Boolean) {
        client.postgrest.rpc(
            "review_join_request",
            buildJsonObject {
                put("p_request", requestId)
                put("p_approve", approve)
            }
        )
    }

    /* =========================
     * Crowd / Participation
     * ========================= */

    override suspend fun fetchCrowdGroup(postId: String): CrowdGroup? {
        val group = try {
            client.postgrest.rpc("crowd_group", buildPostParams(postId)).decodeAs<CrowdGroup>()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kind = ErrorKind.classify(e)
            if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
            null
        }
        // A group that decodes with enabled = false is returned as null, the same result as a
        // tolerated failure.
        return group?.takeIf { it.enabled }
    }

    override suspend fun setCrowdKeep(postId: String, keepUserIds: List<String>) {
        client.postgrest.rpc(
            "set_crowd_keep",
            buildJsonObject {
                put("p_post", postId)
                // The ids are sent as a JSON array of strings. An empty list sends [].
                put("p_keep", buildJsonArray { keepUserIds.forEach { add(JsonPrimitive(it)) } })
            }
        )
    }

    override suspend fun fetchCrowdPreview(center: GeoPoint): CrowdPreview? {
        return try {
            client.postgrest.rpc(
                "crowd_preview",
                buildJsonObject {
                    // Latitude and longitude are sent as two separate RPC arguments.
                    put("p_lat", center.lat); put("p_lng", center.lng)
                }
            ).decodeAs<CrowdPreview>()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val kind = ErrorKind.classify(e)
            if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
            null
        }
    }

    suspend fun isMapExpandEnabled(): Boolean {
        // The flag is on whenever a row with key "map_expand" exists, and the row's value is never
        // read. Errors rethrown by the inner catch are caught by runCatching and give false, while
        // cancellation is still rethrown.
        return runCatching {
            val enabled: Boolean? = try {
                client.postgrest.from("app_config").select(Columns.raw("key")) {
                    filter { eq("key", "map_expand") }
                    limit(1)
                }.decodeList<Cfg>().isNotEmpty()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                val kind = ErrorKind.classify(e)
                if (kind != ErrorKind.Transient && kind != ErrorKind.Unavailable) throw e
                null
            }
            enabled ?: false
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
    }

}
