/*
 * Keeps a paged post list fed by the api function. loadPage starts over for a feed variant and
 * bumps requestCounter, and loadMore appends the page at nextCursor. A response is dropped once
 * the counter has moved on. Every page is cleared of posts from blocked users and of posts that
 * removeExpiredPosts rejects.
 */
package unnamed

import com.evmevia.app.core.model.Post
import com.evmevia.app.core.model.PostDates
import java.time.Instant
import java.util.concurrent.CancellationException

class PostFeed(
    private val api: suspend (FeedVariant, String?) -> PostPage,
    private val blockedIds: () -> Set<String>,
) {
    var posts: List<Post> = emptyList()
        private set
    var isLoading: Boolean = false
        private set
    var error: Exception? = null
        private set
    var endReached: Boolean = false
        private set
    var cursor: FeedVariant = CursorKey
        private set
    /**
     * Only loadPage increments it, and a load whose captured value no longer matches discards its
     * result.
     */
    private var requestCounter: Int = 0
    /**
     * Null while loadPage runs and after the last page, which makes loadMore a no-op.
     */
    private var nextCursor: String? = null
    private val clock: () -> Instant = { Instant.now() }

    suspend fun loadPage(nextCursor: FeedVariant) {
        cursor = nextCursor
        val request = ++requestCounter
        this.nextCursor = null
        endReached = false
        error = null
        isLoading = true

        try {
            val response = api(cursor, null)

            // A newer request has started; its result wins
            if (request != requestCounter) return

            val blocked = blockedIds()
            val visible = response.posts.filterNot { it.userId in blocked }
            posts = removeExpiredPosts(visible)
            this.nextCursor = response.nextCursor
            endReached = response.nextCursor == null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (request == requestCounter) {
                error = e
            }
        } finally {
            // A superseded request leaves isLoading for the newer one to clear.
            if (request == requestCounter) {
                isLoading = false
            }
        }
    }

    suspend fun loadMore() {
        val token = nextCursor
        if (isLoading || endReached || token == null) return

        // Not incremented, so a loadPage started meanwhile makes this result stale, while
        // isLoading already blocks a second loadMore.
        val request = requestCounter
        isLoading = true

        try {
            val response = api(cursor, token)

            if (request != requestCounter) return

            val visible = posts
            // A post repeated across pages keeps only its first position.
            val seen = HashSet<String>()
            for (post in visible) {
                seen.add(post.id)
            }

            val blocked = blockedIds()
            val filtered = response.posts.filterNot { it.userId in blocked }
            val fresh = ArrayList<Post>()
            for (post in removeExpiredPosts(filtered)) {
                if (post.id !in seen) {
                    fresh.add(post)
                }
            }
            posts = visible + fresh
            nextCursor = response.nextCursor
            endReached = response.nextCursor == null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (request == requestCounter) {
                error = e
            }
        } finally {
            if (request == requestCounter) {
                isLoading = false
            }
        }
    }

    /**
     * Filters only the current list, and an empty set leaves it as it is.
     */
    fun removeBlockedPosts(userIds: Set<String>) {
        var visible = posts
        if (userIds.isNotEmpty()) {
            visible = visible.filterNot { it.userId in userIds }
        }
        posts = visible
    }

    private fun removeExpiredPosts(input: List<Post>): ArrayList<Post> {
        // Read once, so the whole batch is tested against one instant; a post is kept only when
        // isPostedOnOrBefore returns false.
        val now = clock()
        val result = ArrayList<Post>()
        for (post in input) {
            if (!PostDates.isPostedOnOrBefore(post, now)) {
                result.add(post)
            }
        }
        return result
    }
}
