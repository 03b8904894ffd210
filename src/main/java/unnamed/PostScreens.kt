package unnamed

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.setValue
import com.evmevia.app.feature.video.VideoApiClient
import io.github.jan.supabase.auth.auth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import com.evmevia.app.core.model.Comment
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.discover.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

// The Discover tab and the post screen as the main shell shows them: the feed (PostFeed over
// PostFeedRepository) and a post (postLoader, then the post's actions through SubmissionRepository,
// PostSaveWorker, TogglePostVisibilityAction and PostJoinCoroutine).

/** The device's position, when location access is granted: AppUtils.fetchLastLocation (enabled providers, a fresh fix first). */
suspend fun lastKnownPoint(context: Context): GeoPoint? = AppUtils.VALUE_1.fetchLastLocation(context, false, null)

/**
 * The feed: all posts, a category, the followed users or nearby posts (chips), or a search (typed,
 * after 400 ms); "More" loads the next page, "Refresh" the first again. A tapped post opens it.
 */
@Composable
fun DiscoverScreen(modifier: Modifier, onChat: (String) -> Unit = {}) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val blocked = remember { mutableStateOf(emptySet<String>()) }
    val feed = remember { PostFeed({ variant, cursor -> PostFeedRepository.fetchPostsPage(variant, cursor, 20) }, { blocked.value }) }
    var posts by remember { mutableStateOf(emptyList<Post>()) }
    var categories by remember { mutableStateOf(emptyList<Category>()) }
    var variant by remember { mutableStateOf<FeedVariant>(CursorKey) }
    var query by remember { mutableStateOf("") }
    var reloads by remember { mutableStateOf(0) }
    var open by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        categories = runCatching { PostFeedRepository.fetchCategories() }.getOrDefault(emptyList())
    }
    // The block list is loaded before each page, so a first page never shows a blocked user's post.
    LaunchedEffect(variant, reloads) {
        AuthRepository.currentUserId()?.let { me -> blocked.value = runCatching { BlockRepository.fetchBlockedIds(me) }.getOrDefault(blocked.value) }
        feed.loadPage(variant); posts = feed.posts
    }
    // The search as you type (VoiceSessionCoroutine kind 11: 400 ms, then the text to the processor, which searches it).
    val searches = remember { object : IntCounterState { val count = mutableIntStateOf(0)
        override fun getIntValue() = count.intValue
        override fun setIntValue(value: Int) { count.intValue = value } } }
    val search = remember { object : QueryProcessor { override fun process(query: QueryInput?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        variant = SearchKey((query as TextQuery).text); return kotlin.Unit } } }
    LaunchedEffect(query) { (VoiceSessionCoroutine(query, search, searches, null, 11) as suspend (Any?) -> Any?)(this) }
    open?.let { id -> return PostScreen(id, modifier, onChat) { open = null; reloads++ } }
    Column(modifier.fillMaxSize().padding(8.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth().testTag("feed_search"), label = { Text(stringResource(R.string.search_hint)) }, singleLine = true)
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            TextButton({ variant = CursorKey }) { ComposableSwitchLambda(16).invoke(Composer.wrap(currentComposer), 0) }
            TextButton({
                scope.launch {
                    val me = AuthRepository.currentUserId() ?: return@launch
                    variant = UserIdsKey(runCatching { PostFeedRepository.fetchFollowedUserIds(me) }.getOrDefault(emptyList()))
                }
            }) { Text(stringResource(R.string.feed_following)) }
            TextButton({ scope.launch { variant = NearbyKey(lastKnownPoint(context), null) } }) { Text(stringResource(R.string.feed_nearby)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // The chip pieces: TaskDispatcher kind 8 (the menu flag off, the id to onSelect) and the label SwitchLambda kind 11.
            val onSelect = remember { object : od2 { override fun invoke(p1: Any?): Any? { variant = CategoryKey(p1 as String); return null } } }
            val menuOpen = remember { MutableState(false) }
            for (category in categories) TextButton({ TaskDispatcher(onSelect, category, menuOpen, 8).invoke() }, Modifier.testTag("cat_" + category.id)) {
                SwitchLambda(category, 11).invoke(Composer.wrap(currentComposer), 0)
            }
        }
        feed.error?.let { Text(stringResource(R.string.generic_error)) }
        for (post in posts) Column(Modifier.fillMaxWidth().testTag("post_" + post.id).clickable { open = post.id }) {
            FeedEvents(post.id)
            Text(post.displayText, style = MaterialTheme.typography.titleMedium)
            Text(listOfNotNull(post.author?.username, post.locationName).joinToString(" · ") + " ♥ " + post.likesCount)
        }
        Row {
            if (!feed.endReached) TextButton({ scope.launch { feed.loadMore(); posts = feed.posts } }, Modifier.testTag("feed_more")) { Text(stringResource(R.string.more)) }
            TextButton({ reloads++ }, Modifier.testTag("feed_refresh")) { Text(stringResource(R.string.refresh)) }
        }
    }
}

/**
 * One post (postLoader): its text, like and favourite, comments (write, delete my own), the group
 * (join; for the author the join requests), and for the author edit, delete and the visibility
 * switches. A joined group's chat goes to [onChat].
 */
@Composable
fun PostScreen(postId: String, modifier: Modifier, onChat: (String) -> Unit = {}, onClose: () -> Unit) {
    val context = LocalContext.current
    val resources = context.resources
    val scope = rememberCoroutineScope()
    val me = remember { AuthRepository.currentUserId() }
    val videos = remember { VideoApiClient({ SupabaseClientProvider.client()?.auth?.currentSessionOrNull()?.accessToken }) }
    val unavailable = remember { mutableStateOf(false) }
    val post = remember { mutableStateOf<Post?>(null) }
    val comments = remember { MutableState(emptyList<Comment>()) }
    val liked = remember { MutableState(false) }
    val favorited = remember { MutableState(false) }
    val hasVideo = remember { mutableStateOf(false) }
    val message = remember { MutableState(null) }
    val busy = remember { MutableState(false) }
    val group = remember { MutableState(null) }
    val video = remember { MutableState(null) }
    val following = remember { MutableState(false) }
    val approvals = remember { MutableState(false) }
    val author = remember { MutableState(null) }
    val image = remember { MutableState(null) }
    val sharing = remember { MutableState(true) }
    var likedAtLoad by remember { mutableStateOf<Boolean?>(null) }
    val editing = remember { MutableState(false) }
    val commentText = remember { mutableStateOf("") }
    var comment by commentText
    // Loads run to their end (a cancelled postLoader would mark the post unavailable).
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        postLoader(me, null, SubmissionRepository, postId, unavailable, post, comments as MutableState<List<Comment>>, liked as MutableState<Boolean>,
            favorited as MutableState<Boolean>, hasVideo)
        sharing.value = runCatching { AppealRepository.KIND_0.isShareAllowed(postId) }.getOrDefault(true)
        post.value?.let { launchFollowStateCheck(scope, me, it.userId == me, InterestRepository, it, following as MutableState<Boolean>) }
        likedAtLoad = liked.value == true
        group.value = GroupDetails.of(runCatching { SubmissionRepository.fetchPostGroupState(postId) }.getOrNull(), post.value)
        video.value = fetchPostVideo(postId)
    }
    fun act(block: suspend () -> Unit) = scope.launch {
        runCatching { block() }.onFailure { message.value = resources.getString(R.string.generic_error) }
        load()
    }
    LaunchedEffect(postId) { load() }
    LaunchedEffect(author.value) { (author.value as String?)?.let { ProfileNav.viewing.value = it } }
    Column(modifier.fillMaxSize().padding(8.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClose, Modifier.testTag("post_back")) { Text(stringResource(R.string.cancel)) }
        (message.value as String?)?.let { Text(it, Modifier.testTag("post_message")) }
        if (unavailable.value) return@Column Text(stringResource(R.string.post_gone))
        // Shown once the first load has its marks too (a tap before that would be overwritten by the load).
        val shown = post.value?.takeIf { likedAtLoad != null } ?: return@Column
        val mine = shown.userId == me
        val close = object : ld2 { override fun d() { editing.value = false } }
        if (editing.value == true) return@Column ComposeKeyEnum.a(shown, SubmissionRepository, true, close, object : od2 { override fun invoke(p1: Any?) { post.value = p1 as Post } },
            close, Composer.wrap(currentComposer), 0)
        // The card; its like count adds the viewer's like to the others' (the post's count less the viewer's own).
        val cardPost = remember(shown, likedAtLoad) { shown.copy(likesCount = shown.likesCount - if (likedAtLoad == true) 1 else 0) }
        val card = PostCardContent(mine, cardPost, SupabaseAppRepository2, me, video, videos, null, context, object : LaunchScope {
            override val coroutineContext = scope.coroutineContext
        }, ValueConsumer { author.value = it }, author, resources, ViewMode.of(group.value as GroupDetails?),
            ValueProvider { message.value = resources.getString(R.string.generic_error) }, ValueConsumer { message.value = resources.getString(R.string.grp_joined); onChat(it as String) },
            group, SubmissionRepository, postId, busy, message, approvals, image, emptySet<String>(), emptySet<String>(), 1, InterestRepository, following, null,
            liked, favorited, sharing, comments)
        card.invoke(Scope.of(this), Composer.wrap(currentComposer), 0)
        (group.value as GroupDetails?)?.takeIf { approvals.value == true }?.let { g ->
            JoinRequests(g.groupId, g.memberCount ?: 0, g.memberLimit ?: 12) { scope.launch { load() } }
        }
        if (mine) {
            @Suppress("UNCHECKED_CAST")
            PostMenu(shown, editing, remember { MutableState(post as androidx.compose.runtime.MutableState<Any?>) }, sharing, message) {
                act { SubmissionRepository.deletePost(postId); StatsHolder.invalidate(); onClose() }
            }
            CrowdSheet(postId)
            ReviewStatus(shown)
        } else ReportPost(shown, message)
        for (c in comments.value as List<Comment>) Row(Modifier.testTag("comment_" + c.id), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Text((c.author?.username ?: "") + ": " + (c.content ?: ""))
            @Suppress("UNCHECKED_CAST")
            if (c.userId == me) TextButton({ scope.launch { FriendActionTask(SubmissionRepository, c, comments, MutableState(post as androidx.compose.runtime.MutableState<Any?>),
                resources, message)(this) } }, Modifier.testTag("comment_delete_" + c.id)) {
                Text(stringResource(R.string.delete_comment))
            }
        }
        OutlinedTextField(comment, { comment = it }, Modifier.fillMaxWidth().testTag("write_comment"), label = { Text(stringResource(R.string.write_comment)) })
        // submitPost sends it (the text goes back on failure); the post is read again for its counts.
        @Suppress("UNCHECKED_CAST")
        Button({ val text = comment; comment = ""; scope.launch { VideoCheckCoroutine().submitPost(SubmissionRepository, shown, text,
            comments as MutableState<List<Any?>>, resources, commentText, message as MutableState<String?>); load() } }, Modifier.testTag("comment_send")) {
            Text(stringResource(R.string.send))
        }
    }
}

/**
 * The author's crowd: "Crowd" loads the post's crowd group into the sheet's state (MeScreen.openCrowd) and
 * the crowd sheet (CrowdSheetKt.CrowdSheetIcon, rows tagged "crowd_" + the member) shows it while
 * the state holds it; Save keeps the chosen members (RecallMessageCoroutine kind 4: setCrowdKeep, the sheet
 * closes, the post is read again), Later closes it.
 */
@Composable
private fun CrowdSheet(postId: String) {
    val scope = rememberCoroutineScope()
    val crowd = remember { unnamed.MutableState(null) }
    val reread = remember { unnamed.MutableState(emptyList<Any?>()) }
    val saves = remember { ChatStateHolder(0) }
    TextButton({ MeScreenKt.openCrowd(CoroutineScope.of(scope), SubmissionRepository, crowd, postId) }, Modifier.testTag("post_crowd")) {
        Text(stringResource(R.string.crowd))
    }
    val group = crowd.value as com.evmevia.app.feature.compose.CrowdGroup? ?: return
    @Suppress("UNCHECKED_CAST")
    val onSubmit = object : od2 {
        override fun invoke(ids: Any?): Any? = scope.launch {
            RecallMessageCoroutine(SubmissionRepository, postId, (ids as Iterable<String>).toList(), crowd, InterestRepository, postId, reread as jf4<List<Any?>>, saves)(this)
        }
    }
    CrowdSheetKt.CrowdSheetIcon(group, onSubmit, object : ld2 { override fun d(): Any? { crowd.value = null; return null } }, "crowd_", Composer.wrap(currentComposer), 0)
}

/** The author's post: "Ask for review" runs loadSubmissionStatus (sent for approval, then its status shown). */
@Composable
private fun ReviewStatus(post: Post) {
    val scope = rememberCoroutineScope()
    val sending = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf<SubmissionStatus?>(null) }
    TextButton({ scope.launch { loadSubmissionStatus(SubmissionRepository, post, sending, status) } }, Modifier.testTag("post_review"), enabled = !sending.value) {
        Text(stringResource(R.string.post_review))
    }
    status.value?.let { Text(stringResource(R.string.post_review_status, listOfNotNull(it.status, it.reason).joinToString(" · ")), Modifier.testTag("post_review_status")) }
}

/**
 * The author's post menu ("more"): the items (PostDetailContent: edit, hide from my profile, show on the map once
 * that state is read, sharing, delete), in a DropdownMenu; delete asks first (delete_post_confirm). The share card item
 * (while sharing is allowed) exports the card's image through MultiStepSuspendLambda kind 9 ([shareCardImage]).
 */
@Composable
private fun PostMenu(post: Post, editing: jf4<Any?>, postState: jf4<Any?>, sharing: jf4<Any?>, message: jf4<Any?>, onDelete: () -> Unit) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val expanded = remember { MutableState(false) }
    val onMap = remember { MutableState(null) }
    val deleting = remember { MutableState(false) }
    LaunchedEffect(post.id) { onMap.value = runCatching { AppealRepository.KIND_0.isShowOnMap(post.id) }.getOrNull() ?: true }
    IconButton({ expanded.value = true }, Modifier.testTag("post_more")) { Icon(Icons.Filled.MoreVert, stringResource(R.string.more)) }
    val context = LocalContext.current
    val onShareCard = object : od2 {
        override fun invoke(p1: Any?): Any? = scope.launch(block = MultiStepSuspendLambda(p1, context.applicationContext, shareCardImage(p1 as Post),
            kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {}, 9) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
    DropdownMenu(expanded.value == true, { expanded.value = false }) {
        PostDetailContent(onShareCard, post, AppealRepository.KIND_0, CoroutineScope.of(scope), postState, resources, sharing, expanded, editing, sharing, message,
            onMap, deleting).l(Scope.of(this), Composer.wrap(currentComposer), 0)
    }
    if (deleting.value == true) Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(R.string.delete_post_confirm))
        TextButton(onDelete, Modifier.testTag("delete_post_confirm")) { Text(stringResource(R.string.delete)) }
        TextButton({ deleting.value = false }) { Text(stringResource(R.string.cancel)) }
    }
}

/**
 * Another's post: Report runs TaskDispatcher kind 19 (the post becomes the report target), then the
 * details and Send, ActionLauncher mode 3 (submitReport: a reports row; its message shows, the form closes).
 */
@Composable
private fun ReportPost(post: Post, message: jf4<Any?>) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val submitting = remember { MutableState(false) }
    val target = remember { MutableState(null) }
    val details = remember { MutableState("") }
    TextButton({ TaskDispatcher(post, submitting, target, 19).invoke() }, Modifier.testTag("post_report")) { Text(stringResource(R.string.report)) }
    val reported = target.value as ConversationPair? ?: return
    OutlinedTextField(details.value as String, { details.value = it }, Modifier.fillMaxWidth().testTag("report_details"), label = { Text(stringResource(R.string.report_detail_hint)) })
    Button({ ActionLauncher(details, CoroutineScope.of(scope), ValueConsumer { message.value = it; Unit }, ValueProvider { target.value = null; Unit }, SupabaseAppRepository2,
        reported.first as ReportTarget, reported.second as String, resources).newValue() }, Modifier.testTag("report_send")) { Text(stringResource(R.string.send)) }
}

/**
 * The share card's image (MultiStepSuspendLambda kind 9 writes it out and shares it; the tree holds no renderer of the card):
 * the post's title, text and link on a plain white card.
 */
fun shareCardImage(post: Post): android.graphics.Bitmap {
    val bitmap = android.graphics.Bitmap.createBitmap(1080, 1350, android.graphics.Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)
    canvas.drawColor(android.graphics.Color.WHITE)
    val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.BLACK; textSize = 64f }
    canvas.drawText(post.title.orEmpty(), 80f, 200f, paint)
    paint.textSize = 40f
    canvas.drawText(post.content.orEmpty().take(60), 80f, 300f, paint)
    canvas.drawText("https://socialapp.example/p/" + post.id, 80f, 1250f, paint)
    return bitmap
}

/** The author's pending join requests for the group, each approved or rejected (reviewJoinRequest). */
@Composable
private fun JoinRequests(conversationId: String?, members: Int, cap: Int, onReviewed: () -> Unit) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    var requests by remember { mutableStateOf(emptyList<com.evmevia.app.feature.post.JoinRequest>()) }
    val reviewed = remember { MutableState(emptySet<String>()) }
    val room = remember(members, cap) { MutableState(JoinApprovalState(QuotaInfo(members, cap))) }
    val failure = remember { MutableState(null) }
    LaunchedEffect(conversationId) { requests = runCatching { SubmissionRepository.listJoinRequests(conversationId) }.getOrDefault(emptyList()) }
    LaunchedEffect(reviewed.value) { if ((reviewed.value as Set<*>).isNotEmpty()) onReviewed() }
    // The list's head: how many wait (ProfileActionsContent kind 2, jr_pending).
    if (requests.isNotEmpty()) Column { ProfileActionsContent(MutableState(unnamed.JoinRequests(requests)), 2).invoke(Scope.of(this), Composer.wrap(currentComposer), 0) }
    (failure.value as String?)?.let { Text(it) }
    val row = JoinRequestListItem(requests, object : TaskScope { override val coroutineContext = scope.coroutineContext },
        SubmissionRepository, resources, reviewed, room, failure)
    Column { for (index in requests.indices) key(requests[index].id) { row.invoke(Scope.of(this), index, Composer.wrap(currentComposer), 0) } }
}

/**
 * The composer: title and text, the place (the device's position, with the crowd around it and
 * its name: PostJoinCoroutine.loadCrowd) and whether joining the post's group needs approval. Post
 * screens the text (ContentService), creates the post (createPost) and, asked for, its approval
 * group (createPostGroup), then shows the day's quota (getMyPostQuota).
 */
@Composable
fun PublishScreen(modifier: Modifier) {
    val context = LocalContext.current
    val resources = context.resources
    val scope = rememberCoroutineScope()
    val draftState = remember { mutableStateOf(ComposeDraft()) }
    var draft by draftState
    val crowd = remember { mutableStateOf<com.evmevia.app.feature.compose.CrowdPreview?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    // Post runs SubmitCrowdPost over these states; done (with or without a crowd group) shows the quota left.
    val error = remember { mutableStateOf<String?>(null) }
    val posting = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    val postingLabel = remember { unnamed.MutableState(posting as MutableState<Any?>) }
    val offline = remember { mutableStateOf(false) }
    val longTitle = remember { mutableStateOf(false) }
    val display = remember { mutableStateOf(ErrorDisplay()) }
    val busy = remember { mutableStateOf<Any?>(null) }
    val pending = remember { mutableStateOf<Any?>(null) }
    val snapshot = remember { mutableStateOf<Any?>(null) }
    val session = remember { mutableStateOf<String?>(null) }
    val videoStatus = remember { mutableStateOf<UploadStatus>(UploadIdle) }
    val group = remember { mutableStateOf<Pair<String, com.evmevia.app.feature.compose.CrowdGroup>?>(null) }
    val loadRequest = remember { LoadRequest(context) }
    val videos = remember { VideoRepository(VideoApiClient({ SupabaseClientProvider.client()?.auth?.currentSessionOrNull()?.accessToken })) }
    val consent = remember { ConsentUploader(SupabaseAppRepository2, ConsentStore(context)) }
    // A created post runs ActionFunction kind 6 (post_create_complete {has_photo}, the draft
    // cleared, posting over, the post kept in created, posted set); posted shows the quota left.
    val posted = remember { mutableStateOf(false) }
    val created = remember { unnamed.MutableState(null) }
    @Suppress("UNCHECKED_CAST")
    val onPosted = remember { ActionFunction(unnamed.MutableState(draftState as MutableState<Any?>), unnamed.MutableState(posting as MutableState<Any?>),
        created, unnamed.MutableState(posted as MutableState<Any?>), 6.toByte()) }
    LaunchedEffect(posted.value) {
        if (posted.value) { message = resources.getString(R.string.publish_done, runCatching { SubmissionRepository.getMyPostQuota() }.getOrNull()?.remaining ?: 0); posted.value = false }
    }
    LaunchedEffect(group.value) { group.value?.let { onPosted.invoke(it.first) } }
    LaunchedEffect(error.value) { error.value?.let { message = it; error.value = null } }
    // A failed video upload (consent, attach, rejected, network) is told by its own message.
    LaunchedEffect(videoStatus.value) { (videoStatus.value as? UploadFailed)?.let { message = resources.getString(it.messageRes) } }
    // The picked video's first frame (TaskContinuation kind 2), re-read as a skia image for Compose here.
    val frame = remember { mutableStateOf<androidx.compose.ui.graphics.ImageBitmap?>(null) }
    LaunchedEffect(draft.video) {
        @Suppress("UNCHECKED_CAST")
        val bitmap = draft.video?.let { video -> withContext(Dispatchers.IO) { (TaskContinuation(loadRequest, video, null, 2) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) as android.graphics.Bitmap? } }
        frame.value = bitmap?.let { org.jetbrains.skia.Image.makeFromEncoded(java.io.ByteArrayOutputStream().also { out -> it.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out) }.toByteArray()).toComposeImageBitmap() }
    }
    // Each created post (kind 6 clears the draft, place too) looks the place up again for the next one; only the place
    // found is taken, so what was typed meanwhile stays.
    LaunchedEffect(created.value) { PostJoinCoroutine().loadCrowd(lastKnownPoint(context), draft, SubmissionRepository, context, crowd) { draft = draft.copy(locationName = it.locationName) } }
    Column(modifier.fillMaxSize().padding(8.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(draft.title, { draft = draft.copy(title = it) }, Modifier.fillMaxWidth().testTag("publish_title"), label = { Text(stringResource(R.string.title_hint)) },
            supportingText = { TitleHintContent(40, 1).invoke(Composer.wrap(currentComposer), 0) })
        OutlinedTextField(draft.body.orEmpty(), { draft = draft.copy(body = it) }, Modifier.fillMaxWidth().testTag("publish_body"), label = { Text(stringResource(R.string.content_hint)) })
        crowd.value?.let { Text(stringResource(R.string.crowd_preview, it.posts, it.people)) }
        draft.locationName?.let { Text(it) }
        // A picked photo joins the draft; Post uploads it (SubmitCrowdPost's photo loop).
        val pickPhoto = rememberLauncherForActivityResult(remember { ActivityResultContracts.GetContent() }) { uri -> if (uri != null) draft = draft.copy(imageUris = draft.imageUris + uri) }
        TextButton({ pickPhoto.launch("image/*") }, Modifier.testTag("publish_photo")) { Text(stringResource(R.string.add_photo, draft.imageUris.size)) }
        // A picked video runs UriLauncher (PostEventLogger.loadVideo): it takes the photos' place in the draft, or its refusal is told.
        @Suppress("UNCHECKED_CAST")
        val pickVideo = rememberLauncherForActivityResult(remember { ActivityResultContracts.GetContent() }) { uri ->
            message = null
            UriLauncher(CoroutineScope.of(scope), resources, object : od2 { override fun invoke(p1: Any?): Any? { draft = p1 as PostState; return null } }, draft, loadRequest,
                unnamed.MutableState(error as MutableState<Any?>), unnamed.MutableState(null), unnamed.MutableState(null), unnamed.MutableState(null), unnamed.MutableState(false)).invoke(uri)
        }
        TextButton({ pickVideo.launch("video/*") }, Modifier.testTag("publish_video")) { Text(stringResource(R.string.add_video)) }
        frame.value?.let { Image(it, null, Modifier.testTag("publish_video_preview")) }
        TextButton({ draft = draft.copy(requestApproval = !draft.requestApproval) }, Modifier.testTag("publish_approval")) {
            Text((if (draft.requestApproval) "☑ " else "☐ ") + stringResource(R.string.ask_approval))
        }
        // A video refused for want of consent (RetryWithConsent: requestConsent) shows the notice until a consent is saved; the box
        // sets consentEnabledFlag, Accept runs TaskDispatcher kind 4 (recordConsent, then the post again); Not now ends
        // the attempt (its saving flag and pending post dropped) with the consent message.
        if (consent.consentNeededFlag.value && consent.savingFlag.value) {
            val refuse = { consent.setSaving(false); consent.activeJob = null; message = resources.getString(R.string.video_failed_consent) }
            AlertDialog(refuse, { Button({ TaskDispatcher(CoroutineScope.of(scope), consent, null, 4).invoke() }, Modifier.testTag("consent_accept")) { Text(stringResource(R.string.video_consent_accept)) } },
                dismissButton = { TextButton(refuse, Modifier.testTag("consent_refuse")) { Text(stringResource(R.string.ml_not_now)) } }, text = { Column {
                    Text(stringResource(R.string.video_consent_notice))
                    TextButton({ consent.consentEnabledFlag.value = !consent.consentEnabledFlag.value }, Modifier.testTag("consent_agree")) {
                        Text((if (consent.consentEnabledFlag.value) "☑ " else "☐ ") + stringResource(R.string.video_consent_agree))
                    }
                } })
        }
        // The running upload (uploadVideo keeps its VideoUploader in busy): its state, and Cancel (its cancelUpload) while it runs.
        (busy.value as? VideoUploader)?.let { uploader ->
            val upload by uploader.state.collectAsState()
            if (upload is UploadProgress || upload == UploadProcessing) Row {
                Text(stringResource(if (upload is UploadProgress) R.string.video_uploading else R.string.video_pending), Modifier.testTag("publish_video_status"))
                TextButton({ scope.launch { uploader.cancelUpload() } }, Modifier.testTag("publish_video_cancel")) { Text(stringResource(R.string.cancel)) }
            }
            if (upload == UploadCancelled) Text(stringResource(R.string.video_cancelled), Modifier.testTag("publish_video_status"))
        }
        // The label is ProfileActionsContent kind 0 (Publishing… while posting).
        Button({
            posting.value = true
            scope.launch {
                val here = lastKnownPoint(context) ?: run { message = resources.getString(R.string.location_needed); posting.value = false; return@launch }
                SubmitCrowdPost(draft, resources, SubmissionRepository, here, here, onPosted, error, scope, videos, busy, pending, loadRequest,
                    videoStatus, consent, here, here, 40, session, context.applicationContext, longTitle, group, offline, display, posting, snapshot).invoke(this)
            }
        }, Modifier.testTag("publish_submit")) { ProfileActionsContent(postingLabel, 0).invoke(Scope(this), Composer.wrap(currentComposer), 0) }
        message?.let { Text(it, Modifier.testTag("publish_message")) }
    }
}

/** A failed post's message: the daily and hourly limits, the distance rule, blocked text, a mute and a ban have their own. */
fun formatError(resources: android.content.res.Resources, error: ApiError): String = when (error) {
    is ReasonedError -> resources.getString(R.string.mute_restrictions)
    AccountBanned -> resources.getString(R.string.account_banned)
    is Quota -> resources.getString(R.string.err_daily_limit, error.limit)
    is RetryAfter -> resources.getString(R.string.err_hourly_limit, error.minutes)
    is LocationRestricted -> resources.getString(R.string.err_location)
    is ContentBlocked -> resources.getString(R.string.moderation_blocked)
    else -> resources.getString(R.string.generic_error)
}
