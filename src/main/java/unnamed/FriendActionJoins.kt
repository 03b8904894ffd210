package unnamed

import android.content.res.Resources
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.friend.FriendCard
import com.evmevia.app.feature.profile.MyProfile
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add

// The app names FriendActionTask and ActionCoroutine call, joined to what the tree holds under other names.

/** The friend service FriendCardContent hands FriendActionTask case 0: SupabaseAppRepository. */
typealias SharedService = SupabaseAppRepository

suspend fun SupabaseAppRepository.requestFriend(target: String) = sendFriendRequest(target)

typealias FriendLimitException = FriendRequestLimitException
typealias FriendNotFoundException = UserNotFoundException

/** The server's reason for a refused friend request. */
val FriendRequestException.reason: String? get() = message

/** The card of a user just asked to be a friend (the request follows them: shown as followed). */
fun FriendCard.Companion.markFollowed(card: FriendCard) = card.copy(followed = true)

/** A failed call's kinds as FriendActionTask case 3 tells them apart: a coded server error, a muted account. */
typealias CodedError = GenericApiError
typealias RestrictedError = ReasonedError

/** A failed call's message ([formatError]); the mask is the compiled defaults' and is not read. */
object UiErrors {
    @JvmStatic fun messageFor(resources: Resources, error: ApiError, mask: Int): String = formatError(resources, error)
}

/** Told when the group invites went out (case 3). */
fun interface CompletionListener { fun onComplete() }

/** The group the picked users are invited into (case 3 reads the first one's target: its conversation id). */
class GroupTarget(@JvmField val target: String)

/** Invites users into a group chat; the tree names no endpoint: rpc `invite_to_group` (guess), errors P0440–P0445. */
class InviteApi {
    suspend fun sendInvites(target: String, ids: List<String>) {
        val client = SupabaseClientProvider.clientOrNull() ?: throw IllegalStateException("not_configured")
        client.postgrest.rpc("invite_to_group", buildJsonObject {
            put("conversation_id", target)
            putJsonArray("user_ids") { ids.forEach { add(it) } }
        })
    }

    companion object {
        @JvmField val DEFAULT = InviteApi()
    }
}

/** The picked groups and users of case 3: snapshot lists; a picked user is an id to name entry. */
typealias TrackedList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
typealias KeyedItem<K, V> = Map.Entry<K, V>

/** Comments are deleted through the post repository (SubmissionRepository.deleteComment). */
typealias CommentService = SubmissionRepository

val Post.commentCount: Int get() = commentsCount

/** The post with another comment count (the other arguments and the mask are the compiled copy's defaults). */
fun Post.Companion.copyWith(post: Post, a: Any?, b: Any?, commentCount: Int, c: Any?, d: Any?, mask: Int) = post.copy(commentsCount = commentCount)

/** The edit form's fields as case 6 reads them: the name is the username; the tree holds no handle or website. */
val MyProfile.displayName: String? get() = username
val MyProfile.handle: String? get() = username
val MyProfile.website: String? get() = null

/** Appeals go to the penalty appeal (rpc appeal_penalty) of the penalty whose id is given. */
typealias AppealService = SupabaseAppRepository2

suspend fun SupabaseAppRepository2.submitAppeal(id: String, text: String) = SupabaseAppRepository.INVITE_REPOSITORY.appealPenalty(id.toInt(), text)

/** A holder of one value (kotlin's Ref.ObjectRef as the decompiled Kotlin names it). */
class ObjectHolder<T>(@JvmField var value: T? = null)

/** The settings screen's loads: the profile's flags (get_my_profile) and the notification prefs. */
typealias SettingsRepository = InterestRepository
typealias SettingsSummary = MyProfile

suspend fun InterestRepository.fetchSummary() = fetchMyProfile()

suspend fun InterestRepository.loadNotificationPrefs() = fetchNotificationPrefs()

/** The inviter link: declining it is decline_invite. */
object ShareService {
    suspend fun decline() = SupabaseAppRepository.INVITE_REPOSITORY.declineInvite()
}

/** A listed profile is one I blocked (the blacklist): removing it deletes my blocks row. */
object ProfileService {
    suspend fun removeProfile(id: String) {
        val client = SupabaseClientProvider.clientOrNull() ?: throw IllegalStateException("not_configured")
        val me = client.auth.currentUserOrNull()?.id ?: throw IllegalStateException("not_signed_in")
        client.postgrest.from("blocks").delete { filter { eq("blocker_id", me); eq("blocked_id", id) } }
    }
}
