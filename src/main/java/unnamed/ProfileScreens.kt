package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import com.evmevia.app.feature.profile.MyProfile
import com.evmevia.app.feature.profile.NotificationPrefs
import kotlinx.coroutines.launch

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

/** The Me tab: my profile page (name, bio, counts), then Edit profile and Settings. */
@Composable
fun MeScreen(modifier: Modifier) {
    val page = remember { mutableStateOf("profile") }
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        when (page.value) {
            "edit" -> ProfileEdit { page.value = "profile" }
            "settings" -> Settings { page.value = "profile" }
            else -> ProfilePage({ page.value = "edit" }, { page.value = "settings" })
        }
    }
}

/** My profile: username, bio and the counts (ProfileStatsLoader), reloaded when StatsHolder marks them stale. */
@Composable
private fun ProfilePage(onEdit: () -> Unit, onSettings: () -> Unit) {
    val profile = remember { mutableStateOf<MyProfile?>(null) }
    val counts = remember { mutableStateOf(FollowerCount()) }
    val revision = StatsHolder.revision.intValue
    LaunchedEffect(revision) {
        runCatching { InterestRepository.fetchMyProfile() }.onSuccess { profile.value = it }
        val uid = ProfileRemote.findUserId() ?: return@LaunchedEffect
        runCatching { ProfileStatsLoader(uid).loadCounts() }.onSuccess { counts.value = it }
    }
    Text(profile.value?.username ?: "", Modifier.testTag("profile_name"), style = MaterialTheme.typography.headlineSmall)
    profile.value?.bio?.let { Text(it, Modifier.testTag("profile_bio")) }
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Stat(R.string.profile_stat_posts, counts.value.posts, "profile_stat_posts")
        Stat(R.string.profile_stat_likes, counts.value.likes, "profile_stat_likes")
        Stat(R.string.profile_followers, counts.value.count, "profile_followers")
        Stat(R.string.profile_following, counts.value.following, "profile_following")
    }
    Row {
        TextButton(onEdit, Modifier.testTag("profile_edit")) { Text(stringResource(R.string.profile_edit)) }
        TextButton(onSettings, Modifier.testTag("profile_settings")) { Text(stringResource(R.string.settings)) }
    }
}

@Composable
private fun Stat(label: Int, value: Int, tag: String) {
    Column(Modifier.testTag(tag), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value.toString(), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(label))
    }
}

/** The edit form: name, bio, location; Save (ep_save) runs saveProfile, which keeps the loaded birthday. */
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
    val saving = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        runCatching { InterestRepository.fetchMyProfile() }.getOrNull()?.let {
            profile.value = it
            name.value = it.username ?: ""
            bio.value = it.bio ?: ""
            gender.value = it.gender ?: ""
            location.value = it.location ?: ""
        }
    }
    OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth().testTag("edit_name"), label = { Text(stringResource(R.string.username)) })
    OutlinedTextField(bio.value, { bio.value = it }, Modifier.fillMaxWidth().testTag("edit_bio"), label = { Text(stringResource(R.string.ep_bio)) })
    OutlinedTextField(location.value, { location.value = it }, Modifier.fillMaxWidth().testTag("edit_location"), label = { Text(stringResource(R.string.ep_location)) })
    Button({
        saving.value = true
        error.value = null
        scope.launch {
            saveProfile(InterestRepository, name, bio, gender, profile, location, ValueProvider { StatsHolder.refresh(); onDone() }, resources, error, saving)
        }
    }, Modifier.testTag("ep_save"), enabled = !saving.value) { Text(stringResource(R.string.ep_save)) }
    error.value?.let { Text(it, Modifier.testTag("ep_error")) }
}

/** Settings: show-track and analytics-off (ProfileLoadCoroutine loads them), then the notice switches. */
@Composable
private fun Settings(onBack: () -> Unit) {
    val resources = LocalContext.current.resources
    val scope = CoroutineScope.of(rememberCoroutineScope())
    val track = remember { MutableState(false) }
    val analyticsOff = remember { MutableState(false) }
    val ready = remember { MutableState(false) }
    val prefs = remember { MutableState(NotificationPrefs()) }
    val message = remember { MutableState(null) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) {
        ProfileLoadCoroutine(InterestRepository).loadProfile(track as jf4<Boolean>, analyticsOff as jf4<Boolean>, ready as jf4<Boolean>)
        prefs.value = InterestRepository.fetchNotificationPrefs()
    }
    val enabled = ready.value as Boolean
    val repo = InterestRepository
    SettingSwitchRow(stringResource(R.string.st_track), track.value as Boolean, enabled, "settings_track",
        SettingToggleHandler(scope, track, message, repo, resources, 5)::invoke)
    SettingSwitchRow(stringResource(R.string.st_analytics), analyticsOff.value as Boolean, enabled, "settings_analytics",
        SettingToggleHandler(scope, analyticsOff, message, repo, resources, 1)::invoke)
    val p = prefs.value as NotificationPrefs
    SettingSwitchRow(stringResource(R.string.ns_dm), p.dm, enabled, "ns_dm", SettingToggleHandler(prefs, scope, message, repo, resources, 2)::invoke)
    SettingSwitchRow(stringResource(R.string.ns_comment), p.comment, enabled, "ns_comment", SettingToggleHandler(prefs, scope, message, repo, resources, 3)::invoke)
    SettingSwitchRow(stringResource(R.string.ns_follow), p.follow, enabled, "ns_follow", SettingToggleHandler(prefs, scope, message, repo, resources, 4)::invoke)
    SettingSwitchRow(stringResource(R.string.ns_preview), p.showDmPreview, enabled, "ns_preview", SettingToggleHandler(prefs, scope, message, repo, resources, 0)::invoke)
    (message.value as String?)?.let { Text(it, Modifier.testTag("settings_message")) }
    TextButton(onBack, Modifier.testTag("settings_back")) { Text(stringResource(R.string.back)) }
}
