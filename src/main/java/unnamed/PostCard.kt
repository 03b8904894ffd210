package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import com.evmevia.app.core.model.Profile
import com.evmevia.app.feature.video.PostVideo
import com.evmevia.app.feature.video.VideoRejectInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.launch
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState as State

// The post card's own pieces (PostCardContent's models, click lambdas and small composables), written
// from what the card passes them.

/** The viewer's place in a post's group; a member (the owner too) sees the join requests of an approval group. */
enum class GroupRole { None, Pending, Member }

/** A post's group as the card shows it: members against the cap, the join mode and the viewer's role. */
class GroupDetails(
    @JvmField val groupId: String?, @JvmField val memberCount: Int?, @JvmField val memberLimit: Int?,
    @JvmField val approvalRequired: Boolean, @JvmField val role: GroupRole, @JvmField val pendingRequests: Int?,
) {
    companion object {
        /** The group of [post] (none unless it is a group post); a non-member isn't told the chat's id, so the post's stands for it. */
        @JvmStatic fun of(state: PostGroupState?, post: Post?): GroupDetails? = state?.takeIf { post?.isGroupPost == true }?.let {
            val role = when {
                it.isOwner || it.state == "member" || it.state == "owner" -> GroupRole.Member
                it.state == "pending" -> GroupRole.Pending
                else -> GroupRole.None
            }
            GroupDetails(it.conversationId ?: post!!.groupConversationId ?: post!!.id, it.memberCount, it.memberCap, it.joinMode == "approval", role, it.pendingCount)
        }
    }
}

/** The title row's group button: none (no group, or the viewer is in it) or join (ask to join an approval group). */
enum class ViewMode {
    None, Join;

    companion object {
        @JvmStatic fun of(group: GroupDetails?): ViewMode = if (group?.groupId == null || group.role == GroupRole.Member) None else Join
    }
}

/** A post's video as the card shows it (ComposeVideoHelpers' VideoCardState under the card's names). */
interface VideoState {
    companion object : VideoStateCompanion()
}
open class VideoStateCompanion
class VideoStateProcessing(video: PostVideo) : PendingVideo(video)
class VideoStateFailed(video: PostVideo) : RejectedVideo(video)
class VideoStateReady(video: PostVideo) : ApprovedVideo(video)
class VideoStateNone private constructor() {
    companion object { @JvmField val INSTANCE: VideoState = NoVideo.INSTANCE }
}

/** The video actions the card is handed (the video API: VideoApiClient). */
interface VideoSource2 : VideoSource

/** The reject panel's inputs as the card builds them. */
class ReviewBanner(@JvmField val onRules: ValueProvider, @JvmField val onAppeal: ValueProvider, @JvmField val appealed: Boolean, @JvmField val info: VideoRejectInfo?) {
    fun toArgs() = RejectPanelArgs(info, object : Callback0 { override fun invoke(): Any? = onRules.newValue() },
        object : Callback0 { override fun invoke(): Any? = onAppeal.newValue() }, appealed)
}

/** The card's composables that R8 left on other holders. */
object ModalHost {
    /** The card's video: ComposeVideoHelpers' section with media3's player. */
    @JvmStatic fun videoSection(state: VideoState, modifier: Modifier3, slot: ChatFlowCleanup?, banner: ReviewBanner, composer: Composer, changed: Int) =
        ComposeVideoHelpers.videoSection(state as VideoCardState, modifier, PlayerProvider.EXO, banner.toArgs(), Composer.wrap(composer), changed)

    /** The share button's icon. */
    @JvmField val shareIcon = ks0(-1, true, PostCardHelper(null, 17))
}

/** The like (kind 12: heart) and favourite (11: star) icons are ProfileEditContent kinds; 17 is the share icon. */
class PostCardHelper(private val state: jf4<*>?, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (kind.toInt() == 11 || kind.toInt() == 12) return ProfileEditContent(state, kind).invoke(Composer.wrap(composer), changed)
        IconWidget.show(AppIcons.share, "off", null, ColorValues.textPrimary, Composer.wrap(composer), 0, 0)
        return kotlin.Unit
    }
}

/** The card's actions: a coroutine scope handed in as [LaunchScope]. */
interface LaunchScope : CoroutineScope

/** The title row's group button: join the post's group (PostJoinCoroutine.reviewPost); a joined group's chat id goes to [onNavigate]. */
class HeaderAction(
    private val mode: ViewMode, private val onAction: ValueProvider, private val onNavigate: ValueConsumer?, private val scope: LaunchScope,
    private val groupState: State<Any?>, private val busy: State<Any?>, private val repository: PostRepository, private val post: Post,
    private val resources: Resources, private val message: State<Any?>, private val errorKey: String?,
) : LambdaBase(), ValueProvider {
    @Suppress("UNCHECKED_CAST")
    override fun newValue(): Any? {
        val group = groupState.value as GroupDetails?
        return scope.launch {
            PostJoinCoroutine().reviewPost({ onNavigate?.invoke(it) }, repository, post, resources, errorKey ?: post.id,
                busy as State<Boolean>, message as State<String?>, androidx.compose.runtime.mutableStateOf(false))
            groupState.value = GroupDetails.of(runCatching { repository.fetchPostGroupState(post.id) }.getOrNull(), post) ?: group
        }
    }
}

/** Like or favourite: the mark flips at once and is stored (updatePostMembership); a failure flips it back. */
class LikeAction private constructor(
    private val userId: String?, private val onAction: ValueProvider, private val post: Post, private val scope: LaunchScope,
    private val state: State<Any?>, private val repository: PostRepository, private val table: String,
) : ValueProvider {
    constructor(userId: String?, onAction: ValueProvider, post: Post, scope: LaunchScope, liked: State<Any?>, repository: PostRepository) :
        this(userId, onAction, post, scope, liked, repository, "likes")
    constructor(userId: String?, onAction: ValueProvider, scope: LaunchScope, favorite: State<Any?>, repository: PostRepository, post: Post) :
        this(userId, onAction, post, scope, favorite, repository, "favorites")

    override fun newValue(): Any? {
        if (userId == null) return onAction.newValue()
        val on = state.value != true
        state.value = on
        return scope.launch { if (runCatching { repository.updatePostMembership(table, post.id, on) }.isFailure) state.value = !on }
    }
}

/** Share: a share code for the post (share_prepare), then the system's share sheet with its link; a failure is told. */
class ShareAction(private val post: Post, private val context: Context, kind: Byte) : ValueProvider {
    override fun newValue(): Any? = CoroutineScope(Dispatchers.IO).launch {
        val code = runCatching { SupabaseAppRepository.KIND_14.prepareShare(post.id, true) }.getOrNull()
            ?: return@launch run { Handler(Looper.getMainLooper()).post { Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show() } }
        val text = context.getString(R.string.share_code, code) + "\nhttps://socialapp.example/p/" + post.id
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Follow or unfollow the author: ActionLauncher mode 2 (the flag flips, launchFollowUpdate; a failure rolls back and is told). */
class FollowAction(
    private val userId: String?, private val onAction: ValueProvider, private val scope: LaunchScope, private val following: State<Any?>,
    private val profiles: ProfileRemote, private val post: Post, private val resources: Resources, private val message: State<Any?>,
) : ValueProvider {
    override fun newValue(): Any? =
        ActionLauncher(userId, onAction, unnamed.CoroutineScope.of(scope), following as jf4<*>, profiles, post, resources, message as jf4<*>).newValue()
}

/** The follow menu's action: the author's id to [onFollowAction] (sign-in first without a user). */
class FollowMenuToggle(private val userId: String?, private val onAction: ValueProvider, private val onFollowAction: ValueConsumer, private val post: Post, kind: Byte) : ValueProvider {
    override fun newValue(): Any? = if (userId == null) onAction.newValue() else onFollowAction.invoke(post.userId)
}

/** The author row's tap: the author's id into [target] (the screen opens their profile). */
class AuthorClick(private val post: Post, private val target: State<Any?>, kind: Byte) : ValueProvider {
    override fun newValue(): Any? { target.value = post.userId; return null }
}

/** An image's tap: its index into [selected] (the screen shows it large). */
class ImageAction(private val index: Int, private val selected: State<Any?>, kind: Byte) : ValueProvider {
    override fun newValue(): Any? { selected.value = index; return null }
}

/** The approvals link: opens the join requests ([open] true). */
class ValueConsumerImpl(private val open: State<Any?>, kind: Byte) : ValueProvider {
    override fun newValue(): Any? { open.value = true; return null }
}

/** The moderation notice's answer into the card's message. */
class NoticeCallback(private val message: State<Any?>, kind: Byte) : ValueConsumer {
    override fun invoke(p1: Any?): Any? { message.value = p1; return null }
}

/** The reject panel's rules link: the community rules page (as the penalty screens open it). */
class ContextHandler(private val context: Context, kind: Byte) : ValueProvider {
    override fun newValue(): Any? = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/rules")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** A rejected video's appeal: VideoCheckCoroutine.refreshVideo (an appeal, or a re-check of a human-reviewed one). */
class ReviewDialogState(
    private val scope: LaunchScope, private val videos: VideoSource2?, private val labels: List<*>, private val video: State<Any?>,
    private val rejectInfo: State<Any?>, private val navigator: SupabaseAppRepository2, private val post: Post, private val doneText: String,
    private val appealed: State<Any?>, private val message: State<Any?>, private val failedText: String,
) : ValueProvider {
    @Suppress("UNCHECKED_CAST")
    override fun newValue(): Any? = scope.launch {
        VideoCheckCoroutine().refreshVideo(videos, labels as java.util.ArrayList<String>, video as State<PostVideo?>, rejectInfo as State<VideoRejectInfo?>, navigator,
            post, doneText, appealed as State<Boolean>, message as State<String>, failedText)
    }
}

/** Loads a rejected video's reject info (`/video/status/<id>`: notice, reason, appeal window, appealed). */
class PendingCompanion(
    private val videos: VideoSource2?, private val video: State<Any?>, private val rejectInfo: State<Any?>, private val navigator: SupabaseAppRepository2,
    private val post: Post, private val appealed: State<Any?>, unused: Any?,
) : SuspendBlock {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = videos as? com.evmevia.app.feature.video.VideoApiClient ?: return
        val id = (video.value as PostVideo?)?.id ?: return
        val status = runCatching {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                com.evmevia.app.feature.video.VideoStatusRequest(client, id, null).invokeSuspend(kotlin.Unit) as com.evmevia.app.feature.video.VideoStatusResponse
            }
        }.getOrNull() ?: return
        rejectInfo.value = VideoRejectInfo(status.notice, status.reasonSource, status.reasonCode, status.appealUntil, status.appealed)
        appealed.value = status.appealed
    }
}

/** The title row's group button and the card's images. */
object CardSection {
    @JvmStatic fun header(mode: ViewMode, onClick: ValueProvider, modifier: Any?, busy: Boolean, unused: Boolean, composer: Composer, changed: Int, default: Int) =
        composer.compose {
            if (mode != ViewMode.None) Button({ onClick.newValue() }, Modifier.testTag("post_join"), enabled = !busy) {
                Text(stringResource(R.string.grp_join))
            }
        }

    @JvmStatic fun image(url: String, modifier: Any?, composer: Composer, changed: Int) =
        ComposeImageWidget.remoteImage(url, modifier as Modifier?, composer, changed)
}

/** A hidden post's moderation notice: the reason it was hidden. */
object ReportDialog {
    @JvmStatic fun show(postId: String, note: String?, navigator: SupabaseAppRepository2, onAnswer: ValueConsumer, composer: Composer, changed: Int) =
        composer.compose { Text(stringResource(R.string.post_moderated) + (note?.let { ": $it" } ?: ""), Modifier.padding(16.dp).testTag("post_moderated")) }
}

/** The author row's follow button and menu. */
object PostCardButtons {
    @JvmStatic fun followButton(following: Boolean, maxVisible: Int, onClick: ValueProvider, composer: Composer, changed: Int) = composer.compose {
        // The label is ProfileActionsContent kind 8 (pf_followed / pf_follow).
        TextButton({ onClick.newValue() }, Modifier.testTag("post_follow")) { ProfileActionsContent(MutableState(following), 8).invoke(Scope(this), Composer.wrap(currentComposer), 0) }
    }

    @JvmStatic fun followMenu(following: Boolean, shown: Boolean, onClick: ValueProvider, composer: Composer, changed: Int) = composer.compose {
        if (shown) IconButton({ onClick.newValue() }, Modifier.testTag("post_follow_menu")) { Icon(Icons.Filled.MoreVert, null) }
    }

    /** The author's avatar (the chat's letter avatar). */
    @JvmStatic fun avatar(profile: Profile?, size: Int, modifier: Any?, composer: Composer, changed: Int, mask: Int) =
        com.evmevia.app.feature.chat.avatar(profile?.username, false, size, composer, changed, 0)
}
