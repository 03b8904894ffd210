/*
 * Loads a user's profile counts from Supabase. An RPC can return post and like totals in one call,
 * while follower and following counts are fetched concurrently beside it. If the RPC is switched
 * off or fails, posts and likes are fetched separately as well. loadStats turns failures into null
 * but lets cancellation through. The class also answers pings with pongs over channels.
 */
package unnamed

import com.evmevia.app.feature.profile.SupabaseProfileRepository.PS
import io.github.jan.supabase.postgrest.postgrest

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ProfileStatsLoader(
    private val userId: String,
) {

    suspend fun loadStats(): PS? {
        if (BuildConfigFlags.isProfileStatsEnabled == false) {
            return null
        }

        // Every failure except cancellation ends up as null.
        return runCatching {
            try {
                // A missing client is thrown as an error so that it ends in the same null result.
                val client = SupabaseClientProvider.current()
                    ?: throw IllegalStateException("not_configured")
                val params = buildJsonObject {
                    put("p_uid", userId)
                }
                client.postgrest.rpc("profile_post_stats", params).decodeAs<PS>()
            } catch (throwable: Throwable) {
                // Cancellation has to propagate so that the caller's coroutine stops, instead of
                // being turned into a null result.
                if (throwable is CancellationException) {
                    throw throwable
                }
                // Unauthorized and NotFound give null here. Other errors are rethrown, and
                // runCatching still turns them into null.
                when (ErrorInfo.fromThrowable(throwable)) {
                    ErrorInfo.Unauthorized,
                    ErrorInfo.NotFound -> null
                    else -> throw throwable
                }
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    /**
     * coroutineScope waits for every async child. A failure in one child cancels the others and is
     * thrown from here.
     */
    suspend fun loadCounts(): FollowerCount = coroutineScope {
        val stats = loadStats()
        if (stats != null) {
            val followersDeferred = async { fetchFollowCount(userId, FollowCountRelation.Followers) }
            val followingDeferred = async { fetchFollowCount(userId, FollowCountRelation.Following) }

            // Negative likes from the RPC are clamped to zero, so -3 becomes 0.
            FollowerCount(
                stats.posts,
                maxOf(0, stats.likes),
                followersDeferred.await(),
                followingDeferred.await(),
            )
        } else {
            // Without the RPC result every count is queried on its own.
            val postsDeferred = async { fetchPostCount(userId) }
            val followersDeferred = async { fetchFollowCount(userId, FollowCountRelation.Followers) }
            val followingDeferred = async { fetchFollowCount(userId, FollowCountRelation.Following) }
            val likesDeferred = async { fetchLikeCount(userId) }

            FollowerCount(
                postsDeferred.await(),
                likesDeferred.await(),
                followersDeferred.await(),
                followingDeferred.await(),
            )
        }
    }

    /**
     * Answers every incoming ping with a pong carrying the same data, until the
     * incoming channel is closed or the outgoing channel no longer accepts frames.
     */
    suspend fun runPingLoop(
        incoming: ReceiveChannel<IncomingMessage.Ping>,
        outgoing: SendChannel<OutgoingMessage>,
    ) {
        // A closed outgoing channel ends the loop quietly, and consumeEach then cancels incoming.
        try {
            incoming.consumeEach { ping ->
                Logger.info("Received ping message, sending pong message")
                // send suspends while outgoing cannot accept a frame, so pings are answered one at
                // a time in arrival order.
                outgoing.send(OutgoingMessage.Pong(ping.data, NoOpHandle))
            }
        } catch (closed: ClosedSendChannelException) {
        }
    }
}
