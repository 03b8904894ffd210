package unnamed

import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.discover.Category
import com.evmevia.app.feature.discover.FeedApi
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.time.Duration
import java.time.Instant

/** Reads categories, followed users and feed pages of non-hidden posts. */
object PostFeedRepository {

    suspend fun fetchCategories(): List<Category> {
        // Without a session, the result is empty rather than an error.
        val session = CurrentSessionProvider.current() ?: return emptyList()
        return session.db()["categories"]
            .select(columns = Columns.list("id", "name", "icon", "sort_order")) {
                order("sort_order", Order.ASCENDING)
            }
            .decodeList<Category>()
    }

    suspend fun fetchFollowedUserIds(userId: String): List<String> {
        val session = CurrentSessionProvider.current() ?: return emptyList()
        return session.db()["follows"]
            .select(columns = Columns.list("following_id")) {
                filter { eq("follower_id", userId) }
                // Only the first 2000 followed ids are returned.
                limit(2000)
            }
            .decodeList<FeedApi.FollowRow>()
            .map { it.followingId }
    }

    /** Fetches up to 1000 non-hidden posts of the last seven days, then keeps those within 15 km of
     *  the user and fills up with other posts when fewer than 30 are near. A null `userCoords`
     *  returns the plain list. */
    suspend fun fetchNearbyPosts(
        userCoords: GeoPoint?,
        categoryFilterId: String?,
        now: Instant,
    ): List<Post> {
        val session = CurrentSessionProvider.current() ?: return emptyList()
        // Instant.toString gives ISO-8601 text for the created_at comparison.
        val sevenDaysAgo = now.minus(Duration.ofDays(7L)).toString()

        val pool = session.db()["posts"]
            .select(columns = Columns.raw("id,user_id,title,content,images,location,location_name,category_id,likes_count,comments_count,created_at,edited_at,expires_at,is_hidden,hidden_reason,has_group,group_conversation_id,group_join_mode,profiles!posts_user_id_fkey(id,username,avatar_url,bio,cover_url)")) {
                filter {
                    eq("is_hidden", false)
                    gte("created_at", sevenDaysAgo)
                    if (categoryFilterId != null) eq("category_id", categoryFilterId)
                }
                order("created_at", Order.DESCENDING)
                limit(1000)
            }
            .decodeList<Post>()

        // distinctBy keeps the first copy of each id. The most-liked posts come first, with
        // comments breaking ties. This is the "pool order" used below.
        val deduped = pool
            .distinctBy { it.id }
            .sortedWith(compareByDescending<Post> { it.likesCount }.thenByDescending { it.commentsCount })

        // Without coordinates, the result is the 50 most-liked posts with no distance filter.
        if (userCoords == null) return deduped.take(50)

        // Posts within 15 km of the user, at most 100, in pool order.
        val inRange = deduped
            .filter { post ->
                val coords = parseLocationJson(post.location)
                // The limit is 15 km expressed as 15000. Posts whose location does not parse are
                // dropped.
                coords != null && coords.distanceTo(userCoords) <= 15000.0
            }
            .take(100)

        // Enough posts nearby → return them alone.
        if (inRange.size >= 30) return inRange.take(50)

        // Few posts nearby → fill up to 30 with other posts from the pool.
        val seen = inRange.map { it.id }.toHashSet()
        // Filler posts skip ids already near. For example, 12 posts in range add 18 others, giving
        // 30.
        val fill = deduped.filter { it.id !in seen }.take(30 - inRange.size)
        return (inRange + fill).take(50)
    }

    // Cursor pagination. `startAt` is the cursor: posts strictly older than this created_at value.
    // The next cursor is set only when a full page came back.
    suspend fun fetchPostsPage(
        feed: FeedVariant,
        startAt: String?,
        pageSize: Int,
    ): PostPage {
        // An empty id list returns an empty, final page without querying.
        if (feed is UserIdsKey && feed.ids.isEmpty()) return PostPage(emptyList(), null)

        // The nearby feed comes in one piece, without a cursor.
        if (feed is NearbyKey) {
            val nearby = fetchNearbyPosts(feed.location, feed.query, Instant.now())
            return PostPage(nearby, null)
        }

        val session = CurrentSessionProvider.current() ?: return PostPage(emptyList(), null)
        val posts = session.db()["posts"]
            .select(columns = Columns.raw("id,user_id,title,content,images,location,location_name,category_id,likes_count,comments_count,created_at,edited_at,expires_at,is_hidden,hidden_reason,has_group,group_conversation_id,group_join_mode,profiles!posts_user_id_fkey(id,username,avatar_url,bio,cover_url)")) {
                filter {
                    eq("is_hidden", false)
                    when (feed) {
                        CursorKey -> Unit
                        is CategoryKey -> eq("category_id", feed.id)
                        is UserIdsKey -> isIn("user_id", feed.ids)
                        is NearbyKey -> Unit // unreachable — early-return above
                        // Case-insensitive search on title/content/location_name; the characters
                        // `"\*%(),` are stripped, at most 40 chars.
                        is SearchKey -> {
                            // These characters are wildcards or separators in PostgREST filter
                            // syntax, so leaving them in would change the or-group or the pattern.
                            // If nothing is left, the pattern is "%%" and matches every row.
                            val q = feed.query.filter {
                                it != '"' && it != '\\' && it != '*' && it != '%'
                                        && it != '(' && it != ')' && it != ','
                            }.take(40)
                            or {
                                ilike("title", "%$q%")
                                ilike("content", "%$q%")
                                ilike("location_name", "%$q%")
                            }
                        }
                    }
                    // The strict lt keeps the cursor's own post off the next page.
                    if (startAt != null) lt("created_at", startAt)
                }
                order("created_at", Order.DESCENDING)
                limit(pageSize.toLong())
            }
            .decodeList<Post>()
        // A page shorter than pageSize ends the feed with a null cursor. With pageSize 20 and 20
        // rows back, the 20th row's created_at becomes the next cursor; with 12 rows there is
        // none.
        return PostPage(posts, if (posts.size >= pageSize) posts.lastOrNull()?.createdAtRaw else null)
    }

}
