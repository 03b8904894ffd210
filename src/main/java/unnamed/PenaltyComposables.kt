/*
 * Compose UI for account moderation: a full-screen ban notice, a penalty history screen, a
 * single-penalty notice, and the appeal and error dialogs they share. Status is read from
 * SupabaseAppRepository through loadPenaltyStatus, which publishes the result into MutableState
 * that the history screen renders from. Appeals go through PostJoinCoroutine().penaltyAppeal,
 * which writes its outcome into the MutableState objects passed to it rather than returning it.
 * Each screen keeps its own remembered state, and a dialog is shown only while its state holds a
 * flag, an item or a message. While an appeal is running the dialog stays open, and it closes only
 * after the call returns.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.evmevia.app.R
import com.evmevia.app.feature.penalty.BanInfo
import com.evmevia.app.feature.penalty.ModerationStatus
import com.evmevia.app.feature.penalty.PenaltyItem
import java.time.Instant
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/** Dialog showing [message] with a single dismiss button; shows nothing while [message] is null. */
@Composable
fun renderErrorMessage(
    message: String?,
    onDismiss: () -> Unit
) {
    // The dialog cannot close itself. Both the OK button and an outside tap call onDismiss, and
    // the dialog disappears only once the caller sets message back to null, as both screens here
    // do.
    if (message != null) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            text = { Text(text = message) },
            containerColor = Color.White,
        )
    }
}

/** Appeal dialog: collects a message and hands it to [onSubmit]. */
@Composable
fun renderActionBar(onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    // The typed text survives recomposition but not removal from composition, so each time a
    // caller shows this dialog again it starts empty.
    val state = remember {
        mutableStateOf("")
    }

    // OK passes the current text as it is, even when empty, and does not close the dialog. The
    // caller closes it by no longer calling this function.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSubmit(state.value) }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Text(stringResource(R.string.pen_appeal_cta)) },
        text = {
            OutlinedTextField(
                value = state.value,
                onValueChange = { state.value = it },
            )
        },
        containerColor = Color.White,
    )
}

/** Screen shown to a banned account. */
@Composable
fun renderBanScreen(
    info: BanInfo,
    jd: SupabaseAppRepository,
    onReportSubmitted: (String) -> Unit,
    onClose: () -> Unit,
) {
    val resources = LocalResources.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Base for the rules link opened further down this screen.
    val WEB_BASE = "https://app.example"
    // True while the appeal dialog is open. It is set by the appeal button and cleared by
    // cancelling or when the appeal call returns.
    val requestNotice = remember { mutableStateOf(false) }
    val dialogMessage = remember { mutableStateOf<String?>(null) }
    val activeStatus = info.appealStatus

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(24.dp)
            .testTag("penalty_ban"),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(
            text = resources.getString(R.string.ban_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top = 24.dp),
        )
        Text(
            text = resources.getString(
                R.string.pen_ban_body,
                ModerationText.reasonLabel(resources, info.category),
            ),
            fontSize = 15.sp,
        )
        // The checks run in order, so an appeal status wins over appealability. Pending or
        // rejected shows its note even when the ban is appealable. With no status, appealable true
        // plus a penalty id shows the button, while appealable null or false, or a missing id,
        // shows the window error. Any other non-null status shows no line here.
        if (activeStatus == "pending") {
            Text(text = resources.getString(R.string.pen_ap_pending), fontSize = 13.sp, color = textColor)
        } else if (activeStatus == "rejected") {
            Text(text = resources.getString(R.string.pen_ap_rejected), fontSize = 13.sp, color = textColor)
        } else if (info.appealable == true && info.penaltyId != null) {
            Button(
                onClick = { requestNotice.value = true },
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
            ) {
                Text(text = resources.getString(R.string.pen_appeal_cta))
            }
        } else if (activeStatus == null) {
            Text(
                text = resources.getString(R.string.pen_err_window),
                fontSize = 13.sp,
                color = textColor,
            )
        }
        Text(
            text = resources.getString(R.string.ban_sub),
            fontSize = 13.sp,
            color = textColor,
            modifier = Modifier.padding(top = 6.dp),
        )
        Text(
            text = resources.getString(R.string.gp_subs),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .heightIn(min = 40.dp)
                .clickable {
                    // runCatching absorbs the exception startActivity throws when no installed app
                    // can open the link, so the tap then does nothing.
                    runCatching {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")),
                        )
                    }
                }
                .padding(vertical = 8.dp)
                .testTag("penalty_play_subs"),
        )
        Text(
            text = resources.getString(R.string.pen_view_rules),
            fontSize = 15.sp,
            modifier = Modifier
                .heightIn(min = 40.dp)
                .clickable {
                    // Same guard as the subscriptions link: a failed launch is ignored.
                    runCatching {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("$WEB_BASE/rules")),
                        )
                    }
                }
                .padding(vertical = 8.dp),
        )
        OutlinedButton(
            onClick = onClose,
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        ) {
            Text(text = stringResource(android.R.string.cancel))
        }
    }
    // The appeal dialog is drawn outside the scrolling Column so it overlays the screen. It closes
    // itself only after the appeal call has returned.
    if (requestNotice.value) renderActionBar(
        onSubmit = { text ->
            scope.launch {
                // Without a penalty id nothing is sent and requestNotice stays true, so the dialog
                // remains open.
                val penaltyId = info.penaltyId ?: return@launch
                // penaltyAppeal: its message (sent, or the appeal's error); once sent, the reloaded status.
                val reloaded = mutableStateOf<ModerationStatus?>(null)
                // The ban is wrapped as a PenaltyItem of kind ban. The last state argument is
                // created just for this call and is not read afterwards; the user-facing message
                // still arrives through dialogMessage.
                PostJoinCoroutine().penaltyAppeal(jd, resources, PenaltyItem(penaltyId, "ban", createdAt = info.at.orEmpty()), text, dialogMessage, reloaded, mutableStateOf(null))
                requestNotice.value = false
                // onReportSubmitted fires only when the reload produced a banned entry with a
                // non-null appeal status. A failed appeal therefore leaves the caller's view
                // untouched.
                reloaded.value?.banned?.appealStatus?.let(onReportSubmitted)
            }
        },
        onDismiss = { requestNotice.value = false },
    )
    // Shows whatever message penaltyAppeal left, whether success or error. Dismissing clears it.
    renderErrorMessage(dialogMessage.value) { dialogMessage.value = null }
}

/**
 * Penalty history screen: loads the status once, shows an active mute, lists every penalty with
 * its appeal state, and opens the appeal dialog for a chosen item. now only decides whether a mute
 * is still active; its default is taken each time the function is called.
 */
@Composable
fun renderPenaltyScreen(
    jd: SupabaseAppRepository,
    onBack: () -> Unit,
    now: Instant = Instant.now(),
) {
    val resources = LocalResources.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf<ModerationStatus?>(null) }
    val errorText = remember { mutableStateOf<String?>(null) }
    // The item whose appeal dialog is open. Null means no dialog is shown.
    val selected = remember { mutableStateOf<PenaltyItem?>(null) }
    val dialogMessage = remember { mutableStateOf<String?>(null) }
    // Guards against a second submit while an appeal is in flight.
    val submitting = remember { mutableStateOf(false) }

    // The Unit key makes the load run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadPenaltyStatus(jd, resources, status, errorText)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape)
            .testTag("penalty_screen"),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(text = resources.getString(R.string.pen_title), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            val current = status.value
            // A null status covers two cases. While loading, errorText is still null and an empty
            // line is shown; after a failed or empty load, errorText holds the failure text.
            if (current == null) {
                Text(text = errorText.value ?: "", color = textColor, modifier = Modifier.padding(16.dp))
            } else {
                // The mute box appears only when mutedUntil parses and lies after now. A past or
                // unparseable time shows no box, while the list below still shows mute items.
                ModerationText.parseInstant(current.mutedUntil)?.takeIf { it > now }?.let {
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth()
                            .background(AppColors.subtle, RoundedCornerShape(14.dp))
                            .padding(16.dp)
                            .testTag("penalty_mute"),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Text(
                            text = ModerationText.muteTitle(resources, it),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            text = resources.getString(R.string.mute_restrictions),
                            fontSize = 14.sp,
                            color = textColor,
                        )
                    }
                }
                // An empty list shows this line, but the footers and rules link below are still
                // drawn.
                if (current.items.isEmpty()) {
                    Text(
                        text = resources.getString(R.string.pen_none),
                        color = textColor,
                        modifier = Modifier.padding(vertical = 20.dp),
                    )
                }
                current.items.forEach { item ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp)
                            .testTag("penalty_" + item.id),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Any kind other than notice, warning or mute, including unknown ones, is
                        // labelled as a ban.
                        val kind = when (item.kind) {
                            "notice" -> R.string.pk_notice
                            "warning" -> R.string.pk_warning
                            "mute" -> R.string.pk_mute
                            else -> R.string.pk_ban
                        }
                        val revokedSuffix = if (item.revoked) resources.getString(R.string.pen_revoked) else ""
                        Text(
                            text = resources.getString(kind) + revokedSuffix,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Text(text = resources.getString(R.string.pen_reason, ModerationText.reasonLabel(resources, item.category)), fontSize = 13.sp, color = textColor)
                        // The mute end line appears only for mute items whose muteUntil parses.
                        if (item.kind == "mute") {
                            ModerationText.parseInstant(item.muteUntil)?.let { Text(text = resources.getString(R.string.pen_muted_until, ModerationText.formatInstant(resources, it)), fontSize = 13.sp, color = textColor) }
                        }
                        // Only a missing or unrecognised appeal status offers the appeal link, and
                        // only for appealable items. Tapping it stores the item in selected, which
                        // opens the dialog below.
                        when (item.appealStatus) {
                            "pending" -> Text(text = resources.getString(R.string.pen_ap_pending), fontSize = 13.sp, color = textColor)
                            "accepted" -> Text(text = resources.getString(R.string.pen_ap_accepted), fontSize = 13.sp, color = textColor)
                            "rejected" -> Text(text = resources.getString(R.string.pen_ap_rejected), fontSize = 13.sp, color = textColor)
                            else -> if (item.appealable) Text(
                                text = resources.getString(R.string.pen_appeal_cta),
                                color = AppColors.primary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                modifier = Modifier
                                    .heightIn(min = 32.dp)
                                    .clickable { selected.value = item }
                                    .padding(vertical = 6.dp)
                                    .testTag("penalty_appeal_" + item.id),
                            )
                        }
                    }
                    // A divider follows every item, including the last.
                    HorizontalDivider(color = AppColors.subtle)
                }
                Text(text = resources.getString(R.string.pen_footer_1), color = textColor, fontSize = 12.sp, modifier = Modifier.padding(top = 12.dp))
                Text(text = resources.getString(R.string.pen_footer_2), color = textColor, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
                Text(
                    text = resources.getString(R.string.pen_rules),
                    color = AppColors.primary,
                    fontSize = 15.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .clickable {
                            val WEB_BASE = "https://app.example"
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("$WEB_BASE/rules")),
                            )
                        }
                        .padding(vertical = 14.dp),
                )
            }
        }
    }
    // While an item is selected its appeal dialog is shown. Passing status and errorText into
    // penaltyAppeal lets a successful appeal refresh the list in place.
    selected.value?.let { item ->
        renderActionBar(
            onSubmit = { text ->
                if (!submitting.value) {
                    submitting.value = true
                    scope.launch {
                        // penaltyAppeal: its message (sent, or the appeal's error), the list reloaded once sent.
                        PostJoinCoroutine().penaltyAppeal(jd, resources, item, text, dialogMessage, status, errorText)
                        // The dialog stays open until the appeal returns, whether it succeeds or
                        // fails.
                        selected.value = null
                        // Cleared only after the call returns, so the dialog can be dismissed but
                        // not resubmitted while the call is pending.
                        submitting.value = false
                    }
                }
            },
            onDismiss = { selected.value = null },
        )
    }
    // Shows penaltyAppeal's message over the screen until dismissed.
    renderErrorMessage(dialogMessage.value) { dialogMessage.value = null }
}

/** Loads the moderation status and marks every penalty not yet seen as acknowledged. */
suspend fun loadPenaltyStatus(
    jd: SupabaseAppRepository,
    resources: android.content.res.Resources,
    status: androidx.compose.runtime.MutableState<ModerationStatus?>,
    errorText: androidx.compose.runtime.MutableState<String?>,
) {
    // Any exception from the repository ends up in result instead of propagating out of the
    // LaunchedEffect.
    val result = runCatching { jd.getModerationStatus() }
    // On failure, status keeps its previous value and only errorText changes.
    val value = result.getOrElse {
        errorText.value = resources.getString(R.string.pen_load_failed)
        return
    }
    // A null result is stored too, so the screen falls back to the errorText branch.
    status.value = value
    if (value == null) {
        errorText.value = resources.getString(R.string.pen_load_failed)
        return
    }
    // status is set before this loop, so the list renders without waiting for the
    // acknowledgements. Calls run one at a time, each wrapped in runCatching. The loaded
    // items keep the seen values they arrived with.
    value.items.filter { !it.seen }.forEach { runCatching { jd.acknowledgePenalty(it.id) } }
}

/**
 * Shows the penalty notice in a dialog window. A back press or a tap outside the window calls
 * onDismiss.
 */
@Composable
fun renderPenaltyCard(
    item: PenaltyItem,
    onAppeal: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        renderPenaltyNotice(item, onAppeal, onDismiss)
    }
}

@Composable
fun renderPenaltyNotice(
    item: PenaltyItem,
    onAppeal: () -> Unit,
    onDismiss: () -> Unit,
) {
    val resources = LocalResources.current
    val context = LocalContext.current
    // Names the kind of content the penalty concerns. Unknown or null target types get the default
    // label.
    val label = resources.getString(when (item.targetType) { "post" -> R.string.pt_post; "group" -> R.string.pt_group; "comment" -> R.string.pt_comment; "message" -> R.string.pt_message; "interest_tag" -> R.string.pt_interest_tag; else -> R.string.pt_default })
    val reason = ModerationText.reasonLabel(resources, item.category)
    val lines = mutableListOf<String>()
    // Notice and warning get their own texts. Every other kind, bans included, takes the mute
    // branch below.
    val title = if (item.kind == "notice") {
        lines.add(resources.getString(R.string.pen_notice_body, label, reason))
        resources.getString(R.string.pen_notice_title)
    } else if (item.kind == "warning") {
        lines.add(resources.getString(R.string.pen_warning_body, label, reason))
        // The gun_sales repeat line is added only to warnings.
        if (item.category == "gun_sales") lines.add(resources.getString(R.string.pen_gun_repeat))
        resources.getString(R.string.pen_warning_title)
    } else {
        // Mute length in days: fixed for steps 3, 4 and 5+, otherwise taken from the mute's own span.
        val days = when {
            // Steps 0 to 2 and a null step use the span branch. For example, createdAt and
            // muteUntil 36 hours apart give 1.5 days, rounded to 2; 10 hours apart give 0, raised
            // to 1 by max; if either time fails to parse, the result is 1.
            item.step == 3 -> 1
            item.step == 4 -> 3
            (item.step ?: 0) >= 5 -> 7
            else -> ModerationText.parseInstant(item.createdAt)?.let { start ->
                ModerationText.parseInstant(item.muteUntil)?.let { end -> max(1, ((end.epochSecond - start.epochSecond).toDouble() / 86400.0).roundToInt()) } ?: 1
            } ?: 1
        }
        // Exactly one day uses the singular text; any other count is inserted into the plural text
        // as a string.
        lines.add(if (days == 1) resources.getString(R.string.pen_mute_body_1, label, reason) else resources.getString(R.string.pen_mute_body_n, label, reason, days.toString()))
        lines.add(resources.getString(R.string.mute_restrictions))
        // Step 5 and above also adds the manual review note after the restrictions line.
        if ((item.step ?: 0) >= 5) lines.add(resources.getString(R.string.pen_manual_review))
        ModerationText.muteTitle(resources, ModerationText.parseInstant(item.muteUntil))
    }
    // For self_harm, the support line is inserted at index 0, so it comes before the body for
    // every kind.
    if (item.category == "self_harm") lines.add(0, resources.getString(R.string.pen_support))
    // The appeal note is always the last line.
    lines.add(resources.getString(R.string.pen_appeal_note))

    // The lines are rendered in list order, so the order built above is the order shown.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
            .testTag("penalty_notice"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = {
            Text(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            lines.forEach { Text(text = it, color = AppColors.primary, fontSize = 15.sp) }
            Text(
                text = resources.getString(R.string.pen_appeal_cta),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .heightIn(min = 40.dp)
                    .clickable(onClick = onAppeal)
                    .padding(vertical = 8.dp),
            )
            Text(
                text = resources.getString(R.string.pen_view_rules),
                fontSize = 15.sp,
                modifier = Modifier
                    .heightIn(min = 40.dp)
                    .clickable {
                        val WEB_BASE = "https://app.example"
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("$WEB_BASE/rules")),
                        )
                    }
                    .padding(vertical = 8.dp),
            )
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
            ) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
    )
}

const val zero = 0
/**
 * Shared grey for secondary text on all the screens in this file.
 */
val textColor = Color(0xFF6B6B6B)
