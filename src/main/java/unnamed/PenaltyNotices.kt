package unnamed

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.evmevia.app.feature.penalty.ModerationStatus
import kotlinx.coroutines.launch

/**
 * The main shell's moderation check: the status is loaded once; a ban shows the ban screen in place of the
 * shell (its close ends the activity, a guess), else each penalty not yet seen shows its notice card, acknowledged
 * when dismissed; the card's appeal opens the penalty list. True while a screen stands in for the shell.
 */
@Composable
fun PenaltyNotices(): Boolean {
    val jd = SupabaseAppRepository.INVITE_REPOSITORY
    val status = remember { mutableStateOf<ModerationStatus?>(null) }
    val shown = remember { mutableStateOf(setOf<Int>()) }
    val appeal = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    LaunchedEffect(Unit) { status.value = runCatching { jd.getModerationStatus() }.getOrNull() }
    val ban = status.value?.banned
    if (ban != null) {
        renderBanScreen(ban, jd, { status.value = status.value?.copy(banned = ban.copy(appealStatus = it)) }, { (context as? Activity)?.finish() })
        return true
    }
    if (appeal.value) return true.also { renderPenaltyScreen(jd, { appeal.value = false }) }
    val item = status.value?.items?.firstOrNull { !it.seen && it.id !in shown.value } ?: return false
    renderPenaltyCard(item, { shown.value += item.id; appeal.value = true }, {
        shown.value += item.id
        scope.launch { runCatching { jd.acknowledgePenalty(item.id) } }
    })
    return false
}

/** The invite code an invite link saved (prefs `rind_invite` `c`), while it is under 30 days old as AppOpenTracker reads it. */
fun savedInvite(context: android.content.Context): String? = context.getSharedPreferences("rind_invite", 0).let { sp ->
    sp.getString("c", null)?.takeIf { System.currentTimeMillis() - sp.getLong("t", 0) < 30L * 24 * 3600_000 }
}

/** The sign-up form's note of a saved invite: the inviter's name from the code's preview (`signup_invite`). */
@Composable
fun InviteNote() {
    val context = LocalContext.current
    val preview = remember { mutableStateOf<com.evmevia.app.feature.share.InvitePreview?>(null) }
    LaunchedEffect(Unit) { savedInvite(context)?.let { ComposeKeyEnum.check(it, preview, SupabaseAppRepository.INVITE_REPOSITORY, mutableStateOf(false)) } }
    preview.value?.username?.let { androidx.compose.material3.Text(context.getString(com.evmevia.app.R.string.inv_by, it),
        androidx.compose.ui.Modifier.testTag("signup_invite")) }
}

/** After onboarding (the sign-up's end), a saved invite is claimed for the new user (rpc `claim_invite`). */
suspend fun claimSavedInvite(context: android.content.Context) {
    savedInvite(context)?.let { SupabaseAppRepository.INVITE_REPOSITORY.claimInvite(it) }
}
