package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import com.evmevia.app.feature.profile.MyProfile
import com.evmevia.app.feature.profile.NotificationPrefs
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The Me tab: the screens the tree names (profile page, settings, edit form) but never wrote, around
// the pieces it does hold (ProfileStatsLoader, ProfileLoadCoroutine, SettingToggleHandler, saveProfile).

/** One settings row: its label and a switch tagged [tag]. */
@Composable
fun SettingSwitchRow(label: String, checked: Boolean, enabled: Boolean, tag: String, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked, onChange, Modifier.testTag(tag), enabled = enabled)
    }
}

/** One settings row: its label and current value; a tap on the row (tagged [tag]) runs [onClick]. */
@Composable
fun SettingValueRow(label: String, tag: String, value: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().testTag(tag).clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Text(value)
    }
}

/** Which profile the Me tab shows: null for mine, else a user's id (a profile link or push, ProfileDestination). */
object ProfileNav {
    @JvmField val viewing = mutableStateOf<String?>(null)
}

/** The Me tab: my profile page (name, bio, counts), then Edit profile, Settings and Invites; or another user's page. */
@Composable
fun MeScreen(modifier: Modifier, onChat: (String) -> Unit = {}) {
    val page = remember { mutableStateOf("profile") }
    val viewing = ProfileNav.viewing.value
    if (page.value == "penalties") return renderPenaltyScreen(SupabaseAppRepository.INVITE_REPOSITORY, { page.value = "settings" })
    if (page.value.startsWith("post:")) return PostScreen(page.value.removePrefix("post:"), modifier.fillMaxSize(), onChat) { page.value = "profile" }
    Column(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val back = { page.value = "profile" }
        when {
            page.value == "edit" -> ProfileEdit(back)
            page.value == "settings" -> Settings(back) { page.value = it }
            page.value == "invites" -> Invites(back)
            page.value == "interests" -> Interests(back)
            page.value == "friends" -> Friends(back) { ProfileNav.viewing.value = it; page.value = "profile" }
            page.value == "language" -> Language { page.value = "settings" }
            page.value == "blacklist" -> Blacklist { page.value = "settings" }
            page.value == "delete" -> DeleteAccount { page.value = "settings" }
            page.value == "map_style" -> MapComposables.StyleSheet { page.value = "settings" }
            page.value.startsWith("track:") -> Track(page.value.removePrefix("track:"), back)
            page.value.startsWith("followers:") || page.value.startsWith("following:") -> FollowList(page.value, back)
            viewing != null && viewing != ProfileRemote.findUserId() -> UserPage(viewing, { page.value = it }, onChat)
            else -> ProfilePage({ page.value = "edit" }, { page.value = "settings" }, { page.value = it })
        }
    }
}

/**
 * My profile: the header (ProfileContentLambda: avatar, edit, name with the growth badge, bio, counts and
 * tabs), then the pages the tree names and my interests and badges; reloaded when StatsHolder marks it stale.
 */
@Composable
private fun ProfilePage(onEdit: () -> Unit, onSettings: () -> Unit, onPage: (String) -> Unit) {
    val profile = remember { unnamed.MutableState(null) }
    val counts = remember { unnamed.MutableState(FollowerCount()) }
    val trackCount = remember { unnamed.MutableState(null) }
    val growth = remember { mutableStateOf<com.evmevia.app.core.membership.GrowthSnapshot?>(null) }
    val revision = StatsHolder.revision.intValue
    val uid = ProfileRemote.findUserId() ?: ""
    LaunchedEffect(revision) {
        runCatching { InterestRepository.fetchMyProfile() }.onSuccess { it?.let { me -> profile.value = com.evmevia.app.core.model.Profile(uid, me.username, me.avatarUrl, me.bio, me.coverUrl) } }
        runCatching { ProfileStatsLoader(uid).loadCounts() }.onSuccess { counts.value = it }
        trackCount.value = runCatching { InterestRepository.fetchTrackCount(uid) }.getOrNull()
        runCatching { SubmissionRepository.getMyGrowth() }.onSuccess { growth.value = it }
    }
    val tab = ProfileHeader(uid, profile, counts, trackCount, growth.value, onEdit, onPage, remember { unnamed.MutableState(null) }, remember { unnamed.MutableState(null) }, {})
    if (tab == 2) Track(uid) else PostsGrid(uid, tab, onPage)
    androidx.compose.foundation.layout.FlowRow {
        TextButton(onSettings, Modifier.testTag("profile_settings")) { Text(stringResource(R.string.settings)) }
        TextButton({ onPage("invites") }, Modifier.testTag("profile_invites")) { Text(stringResource(R.string.invites)) }
        TextButton({ onPage("interests") }, Modifier.testTag("profile_interests")) { Text(stringResource(R.string.interests)) }
        TextButton({ onPage("friends") }, Modifier.testTag("profile_friends")) { Text(stringResource(R.string.friends)) }
    }
    ProfileInterests(uid, revision)
    MyBadgesRow(revision)
}

/**
 * The profile header (ProfileContentLambda) for [userId]: my own (edit, growth badge, favourites tab) or
 * another user's (follow, message, calls). Followers/following open their lists; returns the selected tab (0 posts,
 * 1 favourites, 2 track).
 */
@Composable
private fun ProfileHeader(
    userId: String, profile: unnamed.MutableState, counts: unnamed.MutableState, trackCount: unnamed.MutableState, growth: com.evmevia.app.core.membership.GrowthSnapshot?,
    onEdit: () -> Unit, onPage: (String) -> Unit, message: unnamed.MutableState, retry: unnamed.MutableState, onMessage: () -> Unit,
): Int {
    val own = userId == ProfileRemote.findUserId()
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val following = remember(userId) { unnamed.MutableState(false) }
    val tabs = remember(userId) { unnamed.MutableState(0) }
    val viewer = remember(userId) { unnamed.MutableState(false) }
    val loaded = remember(userId) { mutableStateOf(own) }
    LaunchedEffect(userId) { if (!own) runCatching { InterestRepository.isFollowing(userId) }.onSuccess { following.value = it }; loaded.value = true }
    // Drawn once the follow state is known, so that a tap's change is not overwritten by the load.
    val shown = (profile.value as com.evmevia.app.core.model.Profile?)?.takeIf { loaded.value } ?: return 0
    val name = shown.username ?: ""
    val context = LocalContext.current
    // Room for the avatar, which the header draws 44 dp above its row (over a cover the tree does not draw).
    androidx.compose.foundation.layout.Spacer(Modifier.size(28.dp))
    ProfileContentLambda(viewer, own, if (own) ValueProvider { shareProfile(context, userId) } else null, ValueProvider { onEdit() }, emptySet<String>(), name, following, counts, object : TaskScope, kotlinx.coroutines.CoroutineScope by scope {}, InterestRepository,
        trackCount, counts, tabs, profile, resources, ValueProvider { onMessage() }, profile, message, retry, growth, { _, _, _ -> Unit }, null, name,
        ValueConsumer { onPage("$it:$userId") }).Content(ColumnScopeHolder.INSTANCE, Composer.wrap(androidx.compose.runtime.currentComposer), 0)
    // The avatar viewer the avatar's tap opens: ProfileActionsContent kind 5 (the profile's avatar); a tap closes it.
    if (viewer.value == true) ProfileActionsContent(profile, 5).invoke(unnamed.Modifier.of(Modifier.size(240.dp).testTag("avatar_viewer").clickable { viewer.value = false }),
        Composer.wrap(currentComposer), 0)
    return tabs.value as Int
}

/**
 * A profile's posts grid (tab 0: the user's posts; tab 1: my favourites), three cells a row, each the first commit's
 * ProfilePostItem: a tap opens the post, a long press on one of my posts opens its pin menu.
 */
@Composable
private fun PostsGrid(userId: String, tab: Int, onPage: (String) -> Unit) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val posts = remember(userId, tab) { mutableStateOf(emptyList<com.evmevia.app.core.model.Post>()) }
    val pinned = remember(userId) { unnamed.MutableState(emptyList<String>()) }
    val menu = remember(userId) { unnamed.MutableState(null) }
    LaunchedEffect(userId, tab) {
        posts.value = runCatching { if (tab == 1) InterestRepository.fetchFavoritePosts() else InterestRepository.fetchPosts(userId) }.getOrNull().orEmpty()
        pinned.value = runCatching { InterestRepository.fetchPinnedPostIds(userId) }.getOrNull().orEmpty()
    }
    val open = ValueConsumer { onPage("post:" + (it as com.evmevia.app.core.model.Post).id) }
    val cell = ProfilePostItem(ArrayList(posts.value), userId == ProfileRemote.findUserId(), InterestRepository, open, open, ComposeController { tab }, pinned, menu,
        resources, object : LaunchScope, kotlinx.coroutines.CoroutineScope by scope {}, null, null, unnamed.MutableState(null), unnamed.MutableState(null), unnamed.MutableState(null))
    for (row in posts.value.indices.chunked(3)) Row(Modifier.padding(top = 28.dp), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        for (index in row) Box(Modifier.weight(1f).aspectRatio(1f)) { cell.invoke(null, index, Composer.wrap(currentComposer), 0) }
        repeat(3 - row.size) { Box(Modifier.weight(1f)) }
    }
}

/**
 * My badges (BadgeRepository.fetch): the visible ones with a tier, the featured one first, each titled by BadgePromos.
 * A tap is BadgeActionLauncher kind 1 (SuspendActionTask kind 5 acknowledges the badge; a city
 * badge before city_ack waits in [pending] while the city prompt shows, whose OK is the tap on the prompted badge:
 * SendBadgePromptLauncher sets city_ack, then the waiting acknowledgement runs). Each badge's feature button is labelled
 * by ComposeLambda2 kind 0 (badge_prefs.featured set, or cleared on the featured one).
 */
@Composable
private fun MyBadgesRow(revision: Int) {
    val badges = remember { mutableStateOf(emptyList<com.evmevia.app.feature.badges.BadgeItem>()) }
    val prefs = remember { mutableStateOf<com.evmevia.app.feature.badges.BadgePrefs?>(null) }
    val reload = remember { androidx.compose.runtime.mutableIntStateOf(0) }
    LaunchedEffect(revision, reload.intValue) {
        runCatching { BadgeRepository().fetch(null) }.onSuccess { mine ->
            badges.value = BadgePromos.sortBadgesFirst(mine.badges.orEmpty(), mine.prefs?.featured, true)
            prefs.value = mine.prefs
        }
    }
    val lang = java.util.Locale.getDefault().language
    val scope = CoroutineScope.of(rememberCoroutineScope())
    val pending = remember { unnamed.MutableState(null) }
    val prompt = remember { mutableStateOf<com.evmevia.app.feature.badges.BadgeItem?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val resources = LocalContext.current.resources
    val reloaded = ValueProvider { reload.intValue++; null }
    val failed = ValueProvider { message.value = resources.getString(R.string.generic_error); null }
    val afterPrompt = ValueProvider {
        val task = pending.value as Function1<*, *>?
        pending.value = null; prompt.value = null
        if (task != null) FavoriteIconCache.runAction(scope, reloaded, failed, task) else reloaded.newValue()
    }
    fun tap(badge: com.evmevia.app.feature.badges.BadgeItem) {
        BadgeActionLauncher(prompt.value?.id, badge, SupabaseAppRepository2, scope, if (prompt.value != null) afterPrompt else reloaded, failed,
            prefs.value?.cityAck == true, pending).newValue()
        if (pending.value != null && prompt.value == null) prompt.value = badge
    }
    // A badge's tap is BadgeAction kind 0, which hands the badge to tap.
    val onBadge = object : od2 { override fun invoke(p1: Any?): Any? { tap(p1 as com.evmevia.app.feature.badges.BadgeItem); return Unit } }
    if (badges.value.isNotEmpty()) {
        Text(stringResource(R.string.badges), style = MaterialTheme.typography.titleSmall)
        // Each badge's icon is LineDrawer kind 1; the tree holds no badge art, so it draws its placeholder frame.
        val dark = androidx.compose.foundation.isSystemInDarkTheme()
        for (badge in badges.value) Row(verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.foundation.Canvas(Modifier.padding(end = 8.dp).size(20.dp).testTag("badge_icon_" + badge.id)) {
                LineDrawer(1.toByte(), null, dark).invoke(DrawScopeRef(this))
            }
            Text(BadgePromos.formatBadgeTitle(badge, lang), Modifier.testTag("badge_" + badge.id).clickable { BadgeAction(onBadge, badge, 0).d() })
            val featured = prefs.value?.featured
            TextButton({ scope.launch { runCatching { SupabaseAppRepository2.setFeatured(if (featured == badge.id) null else badge.id) }
                .onSuccess { reloaded.newValue() }.onFailure { failed.newValue() } } }, Modifier.testTag("badge_feature_" + badge.id)) {
                ComposeLambda2(featured, badge, 0.toByte()).invoke(Scope(this), Composer.wrap(currentComposer), 0)
            }
        }
        prompt.value?.let { badge ->
            Text(stringResource(R.string.bd_city_prompt), Modifier.testTag("badge_city_prompt"))
            TextButton({ tap(badge) }, Modifier.testTag("badge_city_ok")) { Text(stringResource(android.R.string.ok)) }
        }
        message.value?.let { Text(it, Modifier.testTag("badge_message")) }
    }
}

/** A user's track: how many places, then each place and its visits (get_track_count, get_user_track; empty when the track is private). */
@Composable
private fun Track(userId: String, onBack: (() -> Unit)? = null) {
    val count = remember(userId) { mutableStateOf<Int?>(null) }
    val places = remember(userId) { unnamed.MutableState(emptyList<TrackLocation>()) }
    LaunchedEffect(userId) {
        count.value = runCatching { InterestRepository.fetchTrackCount(userId) }.getOrNull()
        places.value = runCatching { InterestRepository.fetchTrackLocations(userId) }.getOrDefault(emptyList())
    }
    Text(LocalContext.current.resources.getString(R.string.track_count, count.value ?: 0), Modifier.testTag("track_count"))
    // The places are the track list, ProfileActionsContent kind 7 (each "label ×visits").
    ProfileActionsContent(places, 7).invoke(Scope(ColumnScopeHolder.INSTANCE), Composer.wrap(currentComposer), 0)
    // A track tab has no Back of its own: the profile's tabs and Back lead on.
    onBack?.let { TextButton(it, Modifier.testTag("track_back")) { Text(stringResource(R.string.back)) } }
}

/**
 * Friends: search cards by name (search_friend_card) and send a request (send_friend_request; the
 * daily limit and an unknown user have their own messages), then the friend requests of the last
 * week, each removable.
 */
@Composable
private fun Friends(onBack: () -> Unit, onOpen: (String) -> Unit) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val repo = SupabaseAppRepository.INVITE_REPOSITORY
    val query = remember { mutableStateOf("") }
    val cards = remember { unnamed.MutableState(emptyList<com.evmevia.app.feature.friend.FriendCard>()) }
    val requests = remember { mutableStateOf(emptyList<com.evmevia.app.feature.chat.AppNotification>()) }
    val message = remember { unnamed.MutableState(null) }
    val pending = remember { unnamed.MutableState(null) }
    val taskScope = remember(scope) { object : TaskScope { override val coroutineContext = scope.coroutineContext } }
    LaunchedEffect(Unit) { requests.value = repo.getFriendRequestNotifications(emptySet(), emptySet()) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(query.value, { query.value = it }, Modifier.weight(1f).testTag("friend_search"), label = { Text(stringResource(R.string.username)) })
        TextButton({ scope.launch { cards.value = runCatching { repo.searchFriendCards(query.value.trim()) }.getOrDefault(emptyList()) } },
            Modifier.testTag("friend_search_go")) { Text(stringResource(R.string.search)) }
    }
    // A card's add is FriendCardContent (FriendActionTask case 0: the request, the status line, the card
    // marked followed or dropped); a sent request follows them, so my counts reload (StatsHolder).
    @Suppress("UNCHECKED_CAST")
    for (card in cards.value as List<com.evmevia.app.feature.friend.FriendCard>) Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton({ onOpen(card.id) }, Modifier.weight(1f)) { Text(card.username ?: stringResource(R.string.user_fallback)) }
        val add = FriendCardContent(card, taskScope, pending, repo, ValueConsumer { StatsHolder.refresh() }, resources, cards, message)
        TextButton({ add.newValue() }, Modifier.testTag("fr_add_" + card.id), enabled = !card.followed && pending.value != card.id) {
            Text(stringResource(if (card.followed) R.string.pf_followed else R.string.fr_add))
        }
    }
    for (request in requests.value) Row(verticalAlignment = Alignment.CenterVertically) {
        Text((request.actorUsername?.plus(" ") ?: "") + resources.getString(R.string.fr_wants), Modifier.weight(1f))
        TextButton({
            scope.launch {
                runCatching { repo.deleteNotification(request.id) }.onSuccess { requests.value = requests.value - request }
            }
        }, Modifier.testTag("fr_remove_" + request.id)) { Text(stringResource(R.string.delete)) }
    }
    (message.value as String?)?.let { Text(it, Modifier.testTag("friend_message")) }
    TextButton(onBack, Modifier.testTag("friends_back")) { Text(stringResource(R.string.back)) }
}

/** The app's language: the system's, or English, Chinese or Spanish; the choice is kept and the screen restarts in it. */
@Composable
private fun Language(onBack: () -> Unit) {
    val activity = LocalContext.current as? android.app.Activity
    val current = activity?.let { LocaleHelper.getSavedLanguage(it) }
    for ((lang, label) in listOf(null to stringResource(R.string.st_lang_system), "en" to "English", "zh" to "\u4e2d\u6587", "es" to "Espa\u00f1ol")) {
        TextButton({
            activity?.let { LocaleHelper.saveLanguage(it, lang); it.recreate() }
            onBack()
        }, Modifier.testTag("lang_" + (lang ?: "system"))) { Text(if (lang == current) "$label ✓" else label) }
    }
}

/** A profile's interest tags (profile_interests_for): custom text, else the preset's name in the app's language. */
@Composable
private fun ProfileInterests(userId: String, revision: Int) {
    val tags = remember(userId) { unnamed.MutableState(emptyList<com.evmevia.app.feature.interests.InterestTag>()) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(userId, revision) { loadProfileInterests(userId, tags as MutableState<List<com.evmevia.app.feature.interests.InterestTag>>, mutableStateOf(false)) }
    androidx.compose.foundation.layout.FlowRow(Modifier.testTag("profile_interest_tags"), Arrangement.spacedBy(6.dp)) {
        SettingsComposable(tags, java.util.Locale.getDefault().language).invoke(SettingsScopes, Composer.wrap(androidx.compose.runtime.currentComposer), 0)
    }
}

/**
 * My interests: the preset chips (InterestPresetsRenderer; a tap picks or drops one), my custom tags
 * with Add (AddInterestAction: at most 20 characters, no contact details, no repeat, no preset's
 * name) and a remove per tag, then Save (set_interests).
 */
@Composable
private fun Interests(onBack: () -> Unit) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val presets = remember { MutableState(emptyList<com.evmevia.app.feature.interests.InterestPreset>()) }
    val selected = remember { StateList() }
    val custom = remember { StateList() }
    val input = remember { MutableState("") }
    val busy = remember { unnamed.MutableState(false) }
    val error = remember { unnamed.MutableState(null) }
    val loaded = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        MultiKindPolicy.KIND_0.fetchMyInterests()?.let { mine ->
            presets.value = mine.presets
            mine.tags.forEach { tag ->
                tag.preset?.let { selected.add(it) }
                tag.custom?.let { custom.add(ConversationPair(it, tag.pending == true)) }
            }
        }
        loaded.value = true
    }
    if (loaded.value) {
        val chips = remember { ks0(-1, true, InterestPresetsRenderer(ArrayList(presets.value as List<*>), selected, true, java.util.Locale.getDefault().language)) }
        androidx.compose.foundation.layout.FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            chips.lambda.invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
    // My custom tags are the chips, ComposeLambda2 kind 6: " ×" removes one (ListItemAction), a pending tag
    // notes in_pending; while the save runs they are locked (in_locked).
    androidx.compose.foundation.layout.FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        ComposeLambda2(custom, busy, 6.toByte()).invoke(Scope(this), Composer.wrap(currentComposer), 0)
    }
    OutlinedTextField(input.value as String, { input.value = it }, Modifier.fillMaxWidth().testTag("interest_input"), label = { Text(stringResource(R.string.in_add_hint)) })
    Row {
        TextButton({ AddInterestAction(custom, custom.size, resources, input, presets, busy, error).newValue() }, Modifier.testTag("interest_add")) {
            Text(stringResource(R.string.in_add))
        }
        // Save's label is ProfileActionsContent kind 1 (save, saving while busy).
        TextButton({
            busy.value = true
            scope.launch {
                runCatching { MultiKindPolicy.KIND_0.setInterests(selected.toList(), ArrayList(custom.map { (it as ConversationPair).first as String })) }
                    .onSuccess { error.value = null; StatsHolder.refresh(); onBack() }
                    .onFailure { error.value = resources.getString(R.string.st_save_later) }
                busy.value = false
            }
        }, Modifier.testTag("interest_save"), enabled = !(busy.value as Boolean)) { ProfileActionsContent(busy, 1).invoke(Scope(this), Composer.wrap(currentComposer), 0) }
    }
    (error.value as String?)?.let { Text(it, Modifier.testTag("interest_error")) }
    TextButton(onBack, Modifier.testTag("interest_back")) { Text(stringResource(R.string.back)) }
}

/** Another user's page: the profile header (follow with FollowToggleAction's rollback and retry, message, calls), their interests, then hiding my posts from them and blocking. */
@Composable
internal fun UserPage(userId: String, onPage: (String) -> Unit, onChat: (String) -> Unit) {
    val context = LocalContext.current
    val resources = context.resources
    val scope = rememberCoroutineScope()
    val profile = remember(userId) { unnamed.MutableState(null) }
    val counts = remember(userId) { unnamed.MutableState(FollowerCount()) }
    val trackCount = remember(userId) { unnamed.MutableState(null) }
    val message = remember(userId) { unnamed.MutableState(null) }
    val retry = remember(userId) { unnamed.MutableState(null) }
    LaunchedEffect(userId) {
        runCatching { InterestRepository.fetchProfileById(userId) }.onSuccess { profile.value = it }
        runCatching { ProfileStatsLoader(userId).loadCounts() }.onSuccess { counts.value = it }
        trackCount.value = runCatching { InterestRepository.fetchTrackCount(userId) }.getOrNull()
        // The viewed profile is remembered on the device (xl2, DispatchingLambda kind 12).
        runCatching { xl2(context).recordView(userId, "viewed_" + ProfileRemote.findUserId()) }
    }
    val tab = ProfileHeader(userId, profile, counts, trackCount, null, {}, onPage, message, retry) {
        scope.launch { runCatching { ChatRepository.getOrCreateConversation(userId) }.onSuccess(onChat).onFailure { message.value = resources.getString(R.string.submit_failed) } }
    }
    if (tab == 2) Track(userId) else PostsGrid(userId, tab, onPage)
    ProfileInterests(userId, 0)
    (message.value as String?)?.let { text ->
        Text(text, Modifier.testTag("profile_follow_error"))
        (retry.value as ot4?)?.let { TextButton({ (it.r as ValueProvider).newValue() }, Modifier.testTag("profile_follow_retry")) { Text(stringResource(R.string.retry)) } }
    }
    val hidden = remember(userId) { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(userId) { hidden.value = runCatching { MultiKindPolicy.KIND_0.isPostViewerHidden(userId) }.getOrNull() }
    SettingSwitchRow(stringResource(R.string.pv_hide_posts), hidden.value == true, hidden.value != null, "pv_hide_posts") { on ->
        hidden.value = on
        scope.launch {
            runCatching { MultiKindPolicy.KIND_0.setPostViewerHidden(userId, on) }
                .onFailure { hidden.value = !on; message.value = resources.getString(R.string.st_save_later) }
        }
    }
    // Block is blockUserAndNotify: addBlock, then blocked_done shown on this page, submit_failed on failure.
    @Suppress("UNCHECKED_CAST")
    TextButton({ scope.launch { blockUserAndNotify(SupabaseAppRepository2, userId, resources, ValueConsumer { null }, message as MutableState<String?>) } },
        Modifier.testTag("pf_block")) { Text(stringResource(R.string.pf_block)) }
    TextButton({ ProfileNav.viewing.value = null }, Modifier.testTag("profile_mine")) { Text(stringResource(R.string.back)) }
}


/** A user's followers or followings (up to 200), by name; a name opens that user's page. */
@Composable
private fun FollowList(page: String, onBack: () -> Unit) {
    val (kind, userId) = page.split(":", limit = 2)
    val people = remember(page) { mutableStateOf(emptyList<com.evmevia.app.core.model.Profile>()) }
    LaunchedEffect(page) {
        runCatching { if (kind == "followers") InterestRepository.fetchFollowers(userId) else InterestRepository.fetchFollowing(userId) }
            .onSuccess { people.value = it }
    }
    Text(stringResource(if (kind == "followers") R.string.profile_followers else R.string.profile_following), style = MaterialTheme.typography.titleMedium)
    for (person in people.value) TextButton({ ProfileNav.viewing.value = person.id; onBack() }, Modifier.testTag("follow_row_" + person.id)) {
        Text(person.username ?: stringResource(R.string.user_fallback))
    }
    TextButton(onBack, Modifier.testTag("list_back")) { Text(stringResource(R.string.back)) }
}

/** The edit form: name, bio, location, gender, the birthday shown; Save (ep_save) runs saveProfile, which keeps the loaded birthday. */
@Composable
private fun ProfileEdit(onDone: () -> Unit) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val profile = remember { mutableStateOf<MyProfile?>(null) }
    val name = remember { mutableStateOf("") }
    val bio = remember { mutableStateOf("") }
    val gender = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val savingState = remember { unnamed.MutableState(false) }
    @Suppress("UNCHECKED_CAST") val saving = savingState as MutableState<Boolean>
    // FriendActionTask case 6 loads the profile, name and bio (its handle and website have no field here);
    // gender and location are set from the loaded profile.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) {
        FriendActionTask(InterestRepository, unnamed.MutableState(profile as MutableState<Any?>), unnamed.MutableState(name as MutableState<Any?>),
            unnamed.MutableState(""), unnamed.MutableState(bio as MutableState<Any?>), unnamed.MutableState(""))(this)
        (profile.value as MyProfile?)?.let { gender.value = it.gender ?: ""; location.value = it.location ?: "" }
    }
    // The avatar: a picked image (the composer's GetContent) goes to the crop (ComposeLambda kind 0);
    // Done hands the square to AvatarUpdate, which uploads it (ImageUploader) and saves profiles.avatar_url.
    val context = LocalContext.current
    val crop = remember { mutableStateOf<android.graphics.Bitmap?>(null) }
    val avatar = remember { mutableStateOf<android.graphics.Bitmap?>(null) }
    val pickAvatar = rememberLauncherForActivityResult(remember { ActivityResultContracts.GetContent() }) { uri ->
        if (uri != null) scope.launch { crop.value = withContext(Dispatchers.IO, TaskContinuation(context, uri, null, 13) as suspend kotlinx.coroutines.CoroutineScope.() -> android.graphics.Bitmap?) }
    }
    crop.value?.let { bitmap ->
        val density = LocalDensity.current
        // Compose here is the desktop build (skia): the crop's image is the bitmap re-read as a skia image.
        val image = remember(bitmap) { org.jetbrains.skia.Image.makeFromEncoded(java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()).toComposeImageBitmap() }
        val scale = object : MeasuringScope { override fun toDp(value: Float) = value / density.density; override fun toPx(value: Float) = value * density.density }
        val onDone = ValueConsumer { cropped ->
            crop.value = null
            scope.launch { AvatarUpdate(saving, { ImageUploader.uploadWithThumbnail(it, null) }, cropped as android.graphics.Bitmap, InterestRepository, profile, avatar, resources, error)() }
        }
        return BoxWithConstraints(Modifier.fillMaxWidth().aspectRatio(0.75f).clipToBounds()) {
            ComposeLambda(bitmap, image, ValueProvider { crop.value = null }, onDone, 0.toByte()).invoke(BoxWithConstraintsScopeImpl(scale, ConstraintsFactory.createDefault(constraints.minWidth, constraints.maxWidth, constraints.minHeight, constraints.maxHeight, 0)), Composer.wrap(currentComposer), 0)
        }
    }
    TextButton({ pickAvatar.launch("image/*") }, Modifier.testTag("edit_avatar"), enabled = !saving.value) { Text(stringResource(R.string.ep_avatar)) }
    // The fields (ProfileEditContent): 17 name, 18 bio with its n/100 counter, 16 location, 19 gender, 15 the birthday.
    @Suppress("UNCHECKED_CAST")
    for ((state, kind) in listOf(name to 17, bio to 18, location to 16, gender to 19, profile to 15)) key(kind) {
        ProfileEditContent(remember { unnamed.MutableState(state as androidx.compose.runtime.MutableState<Any?>) }, kind.toByte()).invoke(Composer.wrap(currentComposer), 0)
    }
    // The label is ProfileActionsContent kind 6 (ep_save, ep_saving while saving).
    TextButton({
        saving.value = true
        error.value = null
        scope.launch {
            saveProfile(InterestRepository, name, bio, gender, profile, location, ValueProvider { StatsHolder.refresh(); onDone() }, resources, error, saving)
        }
    }, Modifier.testTag("ep_save"), enabled = !saving.value) { ProfileActionsContent(savingState, 6).invoke(Scope(this), Composer.wrap(currentComposer), 0) }
    error.value?.let { Text(it, Modifier.testTag("ep_error")) }
}

/** Settings: show-track and analytics-off (ProfileLoadCoroutine loads them), the notice switches, hide from search, penalties. */
@Composable
private fun Settings(onBack: () -> Unit, onPage: (String) -> Unit) {
    val context = LocalContext.current
    val resources = context.resources
    val scope = CoroutineScope.of(rememberCoroutineScope())
    val track = remember { unnamed.MutableState(false) }
    val analyticsOff = remember { unnamed.MutableState(false) }
    val ready = remember { unnamed.MutableState(false) }
    val prefs = remember { unnamed.MutableState(NotificationPrefs()) }
    val message = remember { unnamed.MutableState(null) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) {
        ProfileLoadCoroutine(InterestRepository).loadProfile(track as jf4<Boolean>, analyticsOff as jf4<Boolean>, ready as jf4<Boolean>)
        loadNotificationPrefs(InterestRepository, prefs as MutableValue<NotificationPrefs>, ready as MutableValue<Boolean>)
    }
    val enabled = ready.value as Boolean
    val repo = InterestRepository
    // The switches are SettingsScreen rows: show-track, analytics-off, the DM/comment/follow notices, the DM preview.
    val column = Scope(ColumnScopeHolder.INSTANCE)
    for ((kind, state) in listOf(0 to track, 1 to analyticsOff, 2 to prefs, 3 to prefs))
        SettingsScreen(scope, repo, resources, state, ready, message, kind.toByte()).invoke(column, Composer.wrap(androidx.compose.runtime.currentComposer), 0)
    val hidden = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(Unit) { hidden.value = runCatching { SupabaseAppRepository.INVITE_REPOSITORY.isHiddenFromSearch() }.getOrNull() }
    SettingSwitchRow(stringResource(R.string.st_hide_search), hidden.value == true, hidden.value != null, "settings_hide_search") { on ->
        hidden.value = on
        scope.launch {
            runCatching { SupabaseAppRepository.INVITE_REPOSITORY.setHideFromSearch(on) }
                .onFailure { hidden.value = !on; message.value = resources.getString(R.string.st_save_later) }
        }
    }
    NearbyAlerts(message)
    // Calls: allow incoming is TaskContinuation kind 12's save (prefs rind_call_guard), always relay
    // RelayPreference (CallActivity's shouldForceTurn reads it), and the server's calls switch.
    val allowIncoming = remember { unnamed.MutableState(context.getSharedPreferences("rind_call_guard", 0).getBoolean("allow_incoming", true)) }
    SettingSwitchRow(stringResource(R.string.st_allow_calls), allowIncoming.value == true, true, "settings_allow_incoming") { on ->
        allowIncoming.value = on
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = TaskContinuation(context, allowIncoming, null, 12) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
    val relay = remember { RelayPreference(context) }
    val alwaysRelay = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(Unit) { alwaysRelay.value = relay.isRelayAlways() }
    SettingSwitchRow(stringResource(R.string.st_always_relay), alwaysRelay.value == true, alwaysRelay.value != null, "settings_always_relay") { on ->
        alwaysRelay.value = on
        scope.launch { relay.setRelayAlways(on) }
    }
    val calls = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(Unit) { calls.value = runCatching { SupabaseAppRepository.INVITE_REPOSITORY.isCallsEnabled() }.getOrNull() }
    SettingSwitchRow(stringResource(R.string.st_calls), calls.value == true, calls.value != null, "settings_calls") { on ->
        calls.value = on
        scope.launch {
            runCatching { SupabaseAppRepository.INVITE_REPOSITORY.setCallsEnabled(on) }
                .onSuccess { calls.value = it }.onFailure { calls.value = !on; message.value = resources.getString(R.string.st_save_later) }
        }
    }
    // Voice: VoiceSessionCoroutine kind 8 loads the voice prefs (and counts my voice messages); the switch is setMutualOnly.
    val voicePrefs = remember { unnamed.MutableState(null) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { runCatching { (VoiceSessionCoroutine(voicePrefs, unnamed.MutableState(null), null) as suspend (Any?) -> Any?)(null) } }
    val mutualOnly = (voicePrefs.value as com.evmevia.app.feature.voice.VoicePrefs?)?.mutualOnly
    SettingSwitchRow(stringResource(R.string.st_voice_mutual), mutualOnly == true, mutualOnly != null, "settings_voice_mutual") { on ->
        val before = voicePrefs.value as com.evmevia.app.feature.voice.VoicePrefs
        voicePrefs.value = before.copy(mutualOnly = on)
        scope.launch {
            runCatching { com.evmevia.app.feature.voice.SupabaseVoiceRepository.setMutualOnly(on) }
                .onFailure { voicePrefs.value = before; message.value = resources.getString(R.string.st_save_later) }
        }
    }
    // Edit profile and the blacklist: ComposeLambda kind 6's rows (its privacy row is not handed a callback here).
    ComposeLambda(ValueProvider { onPage("edit") }, ValueProvider { onPage("blacklist") }, null, unnamed.MutableState(false)).invoke(column, Composer.wrap(currentComposer), 0)
    // The legal rows: ComposeLambda2 kind 13 (terms, rules, penalties, privacy policy, contact), kind 12 the takedown form.
    ComposeLambda2(context, ValueProvider { onPage("penalties") }, 13).invoke(column, Composer.wrap(currentComposer), 0)
    ComposeLambda2(context, androidx.compose.ui.platform.LocalConfiguration.current, 12).invoke(column, Composer.wrap(currentComposer), 0)
    val picker = remember { unnamed.MutableState(false) }
    if (picker.value == true) LaunchedEffect(Unit) { picker.value = false; onPage("language") }
    val saved = (LocalContext.current as? android.app.Activity)?.let { LocaleHelper.getSavedLanguage(it) }
    SettingsComposable(saved, picker, 3).invoke(SettingsScopes, Composer.wrap(androidx.compose.runtime.currentComposer), 0)
    // Change my password: the first commit's "New password" label (PostActionHandler kind 26) on the field; updatePassword
    // saves it (GoTrue's user update), then signs in with it again (guess), and shows password_updated (reload on failure).
    val newPassword = remember { mutableStateOf("") }
    val passwordSaving = remember { mutableStateOf(false) }
    val auth = remember { SupabaseClientProvider.client()!!.auth }
    val email = remember { mutableStateOf(auth.currentUserOrNull()?.email ?: "") }
    OutlinedTextField(newPassword.value, { newPassword.value = it }, Modifier.testTag("settings_new_password"),
        label = { PostActionHandler(26.toByte()).invoke(Composer.wrap(currentComposer), 0) })
    TextButton({
        passwordSaving.value = true
        @Suppress("UNCHECKED_CAST") val shown = message as MutableState<String?>
        scope.launch {
            VideoCheckCoroutine().updatePassword({ auth.updateUser { password = it } }, newPassword.value,
                { auth.signInWith(io.github.jan.supabase.auth.providers.builtin.Email) { this.email = it; password = newPassword.value } }, email, resources,
                object : ProfileEditor { override fun invoke() { newPassword.value = "" } }, shown, passwordSaving)
        }
    }, Modifier.testTag("settings_password_save"), enabled = !passwordSaving.value && newPassword.value.isNotEmpty()) { Text(stringResource(R.string.save)) }
    // Log out and Delete account are ComposeLambda2 kind 14's rows: log out (StateSetter kind 26) sets the state that runs
    // VoiceSessionCoroutine kind 6's sign-out (the root screen then shows the auth screen); delete opens the delete page.
    val signOut = remember { unnamed.MutableState(false) }
    @Suppress("UNCHECKED_CAST")
    if (signOut.value == true) LaunchedEffect(Unit) { (VoiceSessionCoroutine(null, MutableState(true), MutableState(null), null, 6) as suspend (Any?) -> Any?)(null) }
    ComposeLambda2(ValueProvider { onPage("delete") }, signOut, 14).invoke(column, Composer.wrap(currentComposer), 0)
    TextButton({ onPage("map_style") }, Modifier.testTag("settings_map_style")) { Text(stringResource(R.string.ms_title)) }
    // The viewers my posts are hidden from: ListItemContent rows (kind 1), each with its remove button.
    val hides = remember { unnamed.MutableState(emptyList<com.evmevia.app.feature.privacy.PostViewerHide>()) }
    LaunchedEffect(Unit) { hides.value = runCatching { MultiKindPolicy.KIND_0.fetchViewerHides() }.getOrNull().orEmpty() }
    val hiddenFrom = hides.value as List<*>
    if (hiddenFrom.isNotEmpty()) Text(stringResource(R.string.pv_hidden_from), style = MaterialTheme.typography.titleSmall)
    val hideRows = ListItemContent(hiddenFrom, scope, resources, hides, message)
    for (index in hiddenFrom.indices) key(hiddenFrom[index]) { hideRows.s(com.evmevia.app.feature.chat.ChatItemScope, index, Composer.wrap(currentComposer), 0) }
    (message.value as String?)?.let { Text(it, Modifier.testTag("settings_message")) }
    TextButton(onBack, Modifier.testTag("settings_back")) { Text(stringResource(R.string.back)) }
}

/** My blacklist: the users I blocked (BlockRepository.fetchBlockedIds), each removed by ActionCoroutine's removeProfile. */
@Composable
private fun Blacklist(onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val blocked = remember { unnamed.MutableState(emptyList<com.evmevia.app.core.model.Profile>()) }
    LaunchedEffect(Unit) {
        blocked.value = runCatching { BlockRepository.fetchBlockedIds(ProfileRemote.findUserId() ?: "").mapNotNull { InterestRepository.fetchProfileById(it) } }.getOrNull().orEmpty()
    }
    @Suppress("UNCHECKED_CAST")
    for (profile in blocked.value as List<com.evmevia.app.core.model.Profile>) Row(verticalAlignment = Alignment.CenterVertically) {
        Text(profile.username ?: profile.id, Modifier.weight(1f))
        TextButton({ scope.launch { removeProfile(profile, {}, blocked as MutableValue<List<com.evmevia.app.core.model.Profile>>) } }, Modifier.testTag("blacklist_remove_" + profile.id)) { Text(stringResource(R.string.delete)) }
    }
    TextButton(onBack, Modifier.testTag("blacklist_back")) { Text(stringResource(R.string.back)) }
}

/**
 * Invites: my invite code and, on request, my invite card (reported with my city shown or hidden), my invite count and stats, the anonymous and
 * hide-count switches (InviteSaveJob rolls a failed save back), and who invited me, who can be declined.
 */
@Composable
private fun Invites(onBack: () -> Unit) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val name = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val anonymous = remember { mutableStateOf(false) }
    val showCity = remember { mutableStateOf(false) }
    val stats = remember { mutableStateOf<com.evmevia.app.feature.share.InviteStats?>(null) }
    val count = remember { mutableStateOf(0) }
    val inviter = remember { unnamed.MutableState(null) }
    val message = remember { unnamed.MutableState(null) }
    val city = remember { mutableStateOf<String?>(null) }
    val card = remember { mutableStateOf(false) }
    val repo = SupabaseAppRepository.INVITE_REPOSITORY
    LaunchedEffect(Unit) {
        runCatching { runInviteFetch(name, code, anonymous, showCity, false) }
        city.value = runCatching { InterestRepository.fetchMyProfile()?.location }.getOrNull()
        stats.value = repo.getInviteStats()
        count.value = repo.getInviteCount(ProfileRemote.findUserId() ?: "")
        inviter.value = repo.getMyInviter()
    }
    Text(code.value, Modifier.testTag("invite_code"), style = MaterialTheme.typography.headlineSmall)
    // Whether the card shows my city: ProfileActionsContent default kind (share_loc_city / share_loc_hide).
    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    androidx.compose.material3.SingleChoiceSegmentedButtonRow {
        ProfileActionsContent(remember { unnamed.MutableState(showCity as MutableState<Any?>) }, 14).invoke(Scope(this), Composer.wrap(currentComposer), 0)
    }
    TextButton({ scope.launch { runCatching { createNewInviteCard(code, anonymous, showCity) }.onSuccess { card.value = true } } }, Modifier.testTag("invite_new_card")) {
        Text(stringResource(R.string.sh_new_card))
    }
    // The new card, headed by the first commit's "Share card" (PostActionHandler kind 7): my name unless I invite anonymously,
    // my city when shown, my code; Share below sends its link. createNewInviteCard keeps the code (regenerate false).
    if (card.value) Column(Modifier.fillMaxWidth().testTag("invite_card")
        .background(MaterialTheme.colorScheme.surfaceVariant, androidx.compose.foundation.shape.RoundedCornerShape(12.dp)).padding(16.dp)) {
        PostActionHandler(7.toByte()).invoke(Composer.wrap(currentComposer), 0)
        if (!anonymous.value) Text(name.value, style = MaterialTheme.typography.titleMedium)
        if (showCity.value) city.value?.let { Text(it) }
        Text(code.value, style = MaterialTheme.typography.headlineSmall)
    }
    // Share my invite link: TaskDispatcher kind 24 reports invite_link_create and sends sh_invite_msg with the link, an
    // app link whose `inv` MainActivity saves (the path is a guess).
    val context = LocalContext.current
    TextButton({ TaskDispatcher(resources, "https://socialapp.example/?inv=" + code.value, context, 24).d() }, Modifier.testTag("invite_share")) {
        Text(stringResource(R.string.share))
    }
    // Copy the same link: the label is ProfileActionsContent kind 13 (sh_copy, then "✓ " sh_copied).
    val copied = remember { unnamed.MutableState(false) }
    TextButton({ (context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
        .setPrimaryClip(android.content.ClipData.newPlainText(null, "https://socialapp.example/?inv=" + code.value)); copied.value = true }, Modifier.testTag("invite_copy")) {
        ProfileActionsContent(copied, 13).invoke(Scope(this), Composer.wrap(currentComposer), 0)
    }
    Text(resources.getString(R.string.invite_count, count.value), Modifier.testTag("invite_count"))
    stats.value?.let { current ->
        Text(resources.getString(R.string.invite_stats, current.qualified, current.pending), Modifier.testTag("invite_stats"))
        SettingSwitchRow(stringResource(R.string.inv_anonymous), current.anonymous, true, "invite_anonymous") { on ->
            stats.value = current.copy(anonymous = on)
            anonymous.value = on
            scope.launch { @Suppress("UNCHECKED_CAST") InviteSaveJob(on, current, resources, stats, message as MutableState<String?>, 0).run() }
        }
        SettingSwitchRow(stringResource(R.string.inv_hide_count), current.hidden, true, "invite_hide_count") { on ->
            stats.value = current.copy(hidden = on)
            scope.launch { @Suppress("UNCHECKED_CAST") InviteSaveJob(on, current, resources, stats, message as MutableState<String?>, 1).run() }
        }
    }
    (inviter.value as com.evmevia.app.feature.share.MyInviter?)?.takeIf { it.invited == true }?.let { mine ->
        Text(resources.getString(R.string.inv_by, mine.inviter ?: resources.getString(R.string.user_fallback)), Modifier.testTag("invite_inviter"))
        // Decline is ActionCoroutine.declineShare: the inviter goes, sh_declined (st_save_later on failure).
        @Suppress("UNCHECKED_CAST")
        if (mine.canDecline == true) TextButton({ scope.launch { declineShare(resources, inviter, message as MutableValue<String?>) } },
            Modifier.testTag("invite_decline")) { Text(stringResource(R.string.inv_decline)) }
    }
    (message.value as String?)?.let { Text(it, Modifier.testTag("invite_message")) }
    TextButton(onBack, Modifier.testTag("invite_back")) { Text(stringResource(R.string.back)) }
}

/**
 * Nearby-post alerts (ProfileLoadCoroutine.loadAlertPrefs): on/off, then the chips, ProfileActionsContent kind 9
 * (the radius tiers 1, 3, 5 km, tier_<n>) and kind 10 (the categories' panel, kind 12's cat_<id> chips), which take taps while
 * the alerts are on; each change is saved (nearby_alert_prefs upsert), a failure shows ep_save_failed.
 */
@Composable
private fun NearbyAlerts(message: MutableState<Any?>) {
    val resources = LocalContext.current.resources
    val prefs = remember { unnamed.MutableState(NearbyAlertPrefs()) }
    val ready = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { ProfileLoadCoroutine(InterestRepository).loadAlertPrefs(prefs as MutableState<NearbyAlertPrefs>, ready) }
    if (!ready.value) return
    val current = prefs.value as NearbyAlertPrefs
    val saved = remember { mutableStateOf(current) }
    // Each change is saveAlertPrefs (ep_save_failed on failure); alerts on without a centre take the device's place first.
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(current) {
        if (current.enabled && current.center == null) lastKnownPoint(context)?.let { prefs.value = current.copy(center = it); return@LaunchedEffect }
        if (current != saved.value) saveAlertPrefs(InterestRepository, current, ValueProvider { saved.value = current }, resources, message as MutableState<String?>)
    }
    SettingSwitchRow(stringResource(R.string.na_title), current.enabled, true, "na_enabled") { prefs.value = current.copy(enabled = it) }
    for (kind in listOf(9, 10)) ProfileActionsContent(prefs, kind.toByte()).invoke(SettingsScopes, Composer.wrap(currentComposer), 0)
}

/**
 * Delete my account: a reason and the password (an e-mail account is asked for it), then the button with the first commit's
 * label (ProfileActionsContent kind 11: da_go, da_busy while it runs), which runs AppActionContinuation kind 10 (POST
 * /delete-account); the account gone, the app signs out (VoiceSessionCoroutine kind 6). A refusal (ReauthException) shows its kind.
 */
@Composable
private fun DeleteAccount(onBack: () -> Unit) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val reason = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val busyState = remember { unnamed.MutableState(false) }
    val error = remember { mutableStateOf<String?>(null) }
    OutlinedTextField(reason.value, { reason.value = it }, Modifier.testTag("da_reason"))
    OutlinedTextField(password.value, { password.value = it }, Modifier.testTag("da_password"), label = { Text(stringResource(R.string.password)) })
    Button({
        busyState.value = true
        error.value = null
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            runCatching {
                withContext(Dispatchers.IO) {
                    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { AppActionContinuation(reason.value, password.value, null, 10.toByte()).invoke(CoroutineScope.of(this), oz0.of(it)) }
                }
            }
                .onSuccess { (VoiceSessionCoroutine(null, MutableState(true), MutableState(null), null, 6) as suspend (Any?) -> Any?)(null) }
                .onFailure { error.value = resources.getString(if (it is ReauthException) messageResOf(it.kind) else R.string.generic_error) }
            busyState.value = false
        }
    }, Modifier.testTag("da_go"), enabled = busyState.value != true) { ProfileActionsContent(busyState, 11).invoke(Scope(this), Composer.wrap(currentComposer), 0) }
    error.value?.let { Text(it, Modifier.testTag("da_error")) }
    TextButton(onBack, Modifier.testTag("da_back")) { Text(stringResource(R.string.back)) }
}
