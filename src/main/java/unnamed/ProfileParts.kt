package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import com.evmevia.app.feature.profile.MyProfile
import com.evmevia.app.feature.share.InviteStats
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The profile pieces that the tree names but never wrote.

/** The profile repository under the name the profile screens hold; InterestRepository is it. */
interface ProfileRemote {
    suspend fun fetchMyProfile(): MyProfile?
    suspend fun fetchNearbyAlertPrefs(): InterestRequest
    suspend fun saveNearbyAlertPrefs(prefs: InterestRequest)
    suspend fun updateProfile(update: ProfileUpdate)
    suspend fun updateProfileImage(url: String, cover: Boolean)
    suspend fun setFollowing(followingId: String, following: Boolean)
    suspend fun isFollowing(followingId: String): Boolean

    companion object {
        /** The signed-in user's id (null when signed out). */
        @JvmStatic fun findUserId(): String? = AuthRepository.currentUserId()

        /** The number of [table]'s rows whose [column] is [block]'s value, with the caller's continuation. */
        @JvmStatic fun queryBy(table: String, column: String, block: QueryBlock, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            runWith(continuation) { InterestRepository.countRows(table, column) { eq(column, block.value) } }
    }
}

/** The nearby-post alert settings under the name the settings loader gives them. */
typealias NearbyAlertPrefs = InterestRequest

/** A profile's counts: posts, likes received, followers (count) and following; [ProfileStats] as the header reads them. */
data class FollowerCount(val posts: Int = 0, val likes: Int = 0, val count: Int = 0, val following: Int = 0) : ProfileStats(posts, likes, count, following)

/** Which side of the follows table is counted for a user. */
enum class FollowCountRelation(val column: String) { Followers("following_id"), Following("follower_id") }

/** The user's followers (rows following them) or followings (rows they follow). */
suspend fun fetchFollowCount(userId: String, relation: FollowCountRelation): Int =
    InterestRepository.countRows("follows", "follower_id,following_id") { eq(relation.column, userId) }

/** The user's visible posts. */
suspend fun fetchPostCount(userId: String): Int =
    InterestRepository.countRows("posts", "id") { eq("user_id", userId); eq("is_hidden", false) }

/** Likes on the user's visible posts (up to 1000 posts), null and negative counts taken as 0. */
suspend fun fetchLikeCount(userId: String): Int = kotlinx.coroutines.coroutineScope {
    val scope = unnamed.CoroutineScope.of(this)
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { ProfileFetchContinuation(userId, null, 5).invoke(scope, oz0.of(it)) } as Int
}

/** Profile stats that a change elsewhere (a saved post, the track switch) marks stale: the profile page reloads on each revision. */
object StatsHolder {
    @JvmField val revision = mutableIntStateOf(0)

    @JvmStatic fun refresh() { revision.intValue++ }

    @JvmStatic fun invalidate() = refresh()

    /** refresh under the name a created post calls (ActionFunction kind 6): the counts load again. */
    @JvmStatic fun reset() = refresh()
}

/** The retry offered after a failed follow or unfollow: it redoes the change and runs the toggle again. */
class FollowButtonState(
    private val scope: CoroutineScope, private val followingState: MutableState<Boolean>, private val messageState: MutableState<String?>,
    private val actionState: MutableState<FollowButtonState>, private val followerCountState: MutableState<FollowerCount>,
    private val repository: ProfileRemote, private val resources: Resources, private val userId: String, private val follow: Boolean,
) : ValueProvider {
    override fun newValue(): Any? {
        followingState.value = follow
        followerCountState.value = followerCountState.value.let { it.copy(count = maxOf(0, it.count + if (follow) 1 else -1)) }
        messageState.value = null
        scope.launch { FollowToggle(repository, userId, follow, resources, followingState, followerCountState, scope, actionState, messageState)() }
        return Unit
    }
}

/** The invite settings as set_invite_prefs takes them: primary = anonymous, secondary = hide the count. */
object RegionRepository {
    suspend fun updateInviteFlags(primary: Boolean? = null, secondary: Boolean? = null) =
        SupabaseAppRepository.INVITE_REPOSITORY.setInvitePrefs(anonymous = primary, hideCount = secondary)
}

/** The invite code (a new one with regenerate); no code (the invite feature missing) fails. */
suspend fun SupabaseAppRepository.Companion.regenerateInviteCode(regenerate: Boolean): String =
    INVITE_REPOSITORY.regenerateInviteCode(regenerate) ?: throw IllegalStateException("invite_unavailable")

/** The text shown for a failed save or load: a network failure says so, anything else asks to try again (reload). */
object ProfileErrors {
    @JvmStatic fun messageOf(resources: Resources, error: Throwable): String = resources.getString(
        if (error is java.io.IOException || error is io.github.jan.supabase.exceptions.HttpRequestException) com.evmevia.app.R.string.network_error
        else com.evmevia.app.R.string.reload)
}

fun NearbyPostsHelper.Companion.compressBitmapJpeg(bitmap: android.graphics.Bitmap, maxDimension: Int, quality: Int): ByteArray =
    NearbyPostsHelper.encodeJpeg(bitmap, maxDimension, quality)

fun Analytics.Companion.instance(): Analytics = AnalyticsProvider.instance()

/** Analytics on or off (enabled) and paused (the user's analytics-off switch). */
fun Analytics.update(enabled: Boolean, paused: Boolean) = setState(enabled, paused)

/** Build flags: the profile page asks profile_post_stats for its counts. */
object BuildConfigFlags {
    @JvmField val isProfileStatsEnabled: Boolean = true
}

/** ErrorMapper's kinds under the name the stats loader uses. */
object ErrorInfo {
    @JvmField val Unauthorized: ApiError = unnamed.Unauthorized
    @JvmField val NotFound: ApiError = unnamed.NotFound

    @JvmStatic fun fromThrowable(error: Throwable): ApiError = ErrorMapper.fromThrowable(error)
}

suspend fun InterestRepository.setShowTrackEnabled(show: Boolean) = setShowTrack(show)

/**
 * A settings switch turned (SettingsScreen): kind 5 saves show-track and kind 1 analytics-off
 * (SaveLaterAction); kinds 2, 3, 4 and 0 save the DM, comment, follow and DM-preview notice switch,
 * through FriendActionTask (its default case: the save, rolled back with st_save_later when it fails).
 * The switch shows the new value at once.
 */
class SettingToggleHandler private constructor(
    private val scope: kotlinx.coroutines.CoroutineScope, private val state: jf4<Any?>, private val messageState: jf4<Any?>,
    private val repository: InterestRepository, private val resources: Resources, private val kind: Byte,
) : ValueConsumer {
    constructor(scope: f11, state: jf4<Any?>, messageState: jf4<Any?>, repository: InterestRepository, resources: Resources, kind: Byte) :
        this(scope as kotlinx.coroutines.CoroutineScope, state, messageState, repository, resources, kind)
    constructor(state: jf4<Any?>, scope: f11, messageState: jf4<Any?>, repository: InterestRepository, resources: Resources, kind: Byte) :
        this(scope as kotlinx.coroutines.CoroutineScope, state, messageState, repository, resources, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(checked: Any?): Any? {
        val on = checked as Boolean
        if (kind.toInt() == 5 || kind.toInt() == 1) {
            val initial = state.value as Boolean
            state.value = on
            scope.launch {
                SaveLaterAction(repository, on, initial, resources, state as androidx.compose.runtime.MutableState<Boolean>,
                    messageState as androidx.compose.runtime.MutableState<String?>, if (kind.toInt() == 5) 0 else 1).run()
            }
            return Unit
        }
        val before = state.value as com.evmevia.app.feature.profile.NotificationPrefs
        val after = when (kind.toInt()) {
            2 -> before.copy(dm = on)
            3 -> before.copy(comment = on)
            4 -> before.copy(follow = on)
            else -> before.copy(showDmPreview = on)
        }
        state.value = after
        val save = FriendActionTask(null, repository, after, resources, state, messageState, before, 8.toByte())
        scope.launch { save(this) }
        return Unit
    }
}

/** The invite card's data (ShareCardCoroutine). */
object ShareRenderUtils {
    /** kotlin-reflect's Check.invoke: the check's description when [item] fails it for [function], else null. */
    @JvmStatic fun describe(item: Describable, function: DescriptionBuilder): String? = if (item.check(function)) null else item.getDescription()

    /** Modifier.testTag under this holder's name (the join request row). */
    @JvmStatic fun testTag(modifier: androidx.compose.ui.Modifier?, tag: String) = TestTags.testTag(modifier, tag)

    /**
     * Fills the card: [name] my username, [code] my invite code (a new one when [regenerate]) and
     * [anonymous] whether the card hides who invites (set_invite_prefs); [showCity] stays as set.
     * The roles are a guess from createNewInviteCard, which reads code, anonymous and showCity.
     */
    suspend fun fetchInviteData(repository: SupabaseAppRepository.Companion, name: MutableState<String>, code: MutableState<String>,
                                anonymous: MutableState<Boolean>, showCity: MutableState<Boolean>, regenerate: Boolean) {
        name.value = InterestRepository.fetchMyProfile()?.username ?: ""
        anonymous.value = repository.INVITE_REPOSITORY.getInviteStats().anonymous
        code.value = repository.regenerateInviteCode(regenerate)
    }

    /** GlUtil.createGlSyncFence under this name (media3's compositor): there is no GL here, so no fence (0). */
    @JvmStatic fun insertFenceSync(): Long = 0L

    /** Modifier.testTag under the name the map-style sheet calls. */
    @JvmStatic fun withTag(modifier: androidx.compose.ui.Modifier?, tag: String) = TestTags.testTag(modifier, tag)

    /** ProfileEditContent's icon button icons of these names (bodies not in the tree: placeholders). */
    @JvmField val ComposableSeven = placeholderSlot(-1120405040)
    @JvmField val ComposableFour = placeholderSlot(-1120405041)

    /** The share card's segmented buttons' colours (SegmentedButtonDefaults.colors). */
    @JvmStatic fun rememberThemeColors(composer: Composer): Any = ProfileActionsParts.segmentedColors(composer)

    /** The text style IconContent gives its content (material3's label large, a guess). */
    @JvmField val CONTENT_STYLE = TextStyleKey.LABEL_LARGE
}

/** The interest edit screen's file class (InterestEditScreenKt), named by the add action's function reference. */
object InterestEditScreenKt

/** What adding a custom interest came to: refused, a preset's name, already listed, or accepted with its text. */
object AddRejected
object AddInPreset
object AddDuplicate
class AddAccepted(@JvmField val text: String)

/** A preset chip tapped: a chosen preset is dropped; another is added while picking is enabled. */
class InterestPresetCallback(private val chosen: Boolean, private val selected: SnapshotList, private val preset: com.evmevia.app.feature.interests.InterestPreset,
                             private val enabled: Boolean) : ValueProvider {
    override fun newValue(): Any? {
        val list = selected as MutableList<Any?>
        if (chosen) list.remove(preset.id) else if (enabled) list.add(preset.id)
        return Unit
    }
}

/** The value a [ProfileRemote.queryBy] count filters on; [tag] is the variant of ProfileFetchContinuation that built it. */
class QueryBlock(@JvmField val value: String, @JvmField val tag: Byte)
