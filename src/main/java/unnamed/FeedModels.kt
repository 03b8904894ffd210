package unnamed

import com.evmevia.app.core.model.Post

/** Which posts a feed page holds. */
sealed interface FeedVariant

/** The plain feed, newest first. */
object CursorKey : FeedVariant

data class CategoryKey(val id: String) : FeedVariant

data class UserIdsKey(val ids: List<String>) : FeedVariant

/** Posts near [location] (optionally of one category), in one piece. */
data class NearbyKey(val location: GeoPoint?, val query: String?) : FeedVariant

data class SearchKey(val query: String) : FeedVariant

/** One page of a feed and the cursor of the next (null at the end). */
data class PostPage(val posts: List<Post>, val nextCursor: String?)
