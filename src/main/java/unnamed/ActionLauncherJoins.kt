package unnamed

import android.content.res.Resources
import com.evmevia.app.R
import com.evmevia.app.feature.chat.ChatNoticeFormatter
import com.evmevia.app.feature.membership.GrowthEntry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The suspend lambdas ActionLauncher builds by name, written from its calls.

/**
 * Mode 1 ("open a growth ledger entry"): loads the entry's ledger row (gp_ledger, ChatRepository.loadLedgerRows) into
 * [detail] and its reason's label (ChatNoticeFormatter's gr_*) into [label]; [loading] is set while it runs, a failure puts
 * reload in [error]. Guess of the states' roles: the launcher hands them in an order the tree doesn't explain.
 */
class MembershipLoadCoroutine(private val entry: GrowthEntry, private val detail: jf4<Any?>, private val resources: Resources, private val error: jf4<Any?>,
    private val loading: jf4<Any?>, private val label: jf4<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        runCatching { ChatRepository.loadLedgerRows(listOf(entry.id))[entry.id] }
            .onSuccess { row -> detail.value = row; label.value = ChatNoticeFormatter.noticeLabel(resources, row?.reason ?: entry.reason) }
            .onFailure { error.value = resources.getString(R.string.reload) }
        loading.value = false
    }
}

/**
 * Mode 3 (the report dialog's submit): RegionSelectCoroutine.kt's submitReport with the launcher's values in their
 * order (target, target id, the fixed reason "其他", the selection as the extra); the report goes through BadgeRepository,
 * the session submitReport names ([repository], what the launcher holds, is not read).
 */
class RegionSelectCoroutine(private val onMessage: ValueConsumer, private val onDone: ValueProvider, private val repository: SupabaseAppRepository2,
    private val target: ReportTarget, private val targetId: String, private val reason: String, private val extra: String?, private val resources: Resources,
    completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitReport(onMessage, onDone, BadgeRepository(), target, targetId, reason, extra.orEmpty(), resources)
}
