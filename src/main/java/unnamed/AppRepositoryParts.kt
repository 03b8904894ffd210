package unnamed

import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.chat.AppNotification
import java.time.Instant

/** Which posts a nearby query wants: around [center], within [radius] km (twice that unless [exactRadius]). */
data class FeedFilter(val center: GeoPoint, val radius: Double, val exactRadius: Boolean)

/** Posts carry no nude-chat flag; null keeps them (only true is left out). */
val Post.isNudeChat: Boolean? get() = null

fun Post.createdAtInstant(): Instant = createdAt

val AppNotification.actorUsername: String? get() = actor?.username

/** What every friend-request row carries: its joined actor profile (the query's profiles!notifications_actor_id_fkey embed). */
val AppNotification.actualPost: com.evmevia.app.core.model.Profile? get() = actor

object DateTimes {
    @JvmStatic fun parseInstant(iso: String?): Instant? = Post.parseInstant(iso)
}

object FriendRequestLimitException : Exception("friend_request_limit")

object UserNotFoundException : Exception("user_not_found")

class FriendRequestException(message: String) : Exception(message)

/** The post's author id (`user_id`). */
val Post.authorId: String get() = userId

/** False for a hidden post, else null (nearby posts keep what is not hidden). */
val Post.isVisible: Boolean? get() = if (isHidden == true) false else null

/** Nearby-posts failures that mean the rpc lacks the member highlight column: ErrorMapper's schema mismatch. */
typealias RpcUnavailableError = SchemaMismatch
