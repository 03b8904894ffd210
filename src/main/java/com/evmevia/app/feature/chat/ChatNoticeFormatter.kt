/*
 * Turns notification lists into display data. Growth notifications become localized one-line
 * strings built from notice extras and ledger rows, and interest notifications are paired with
 * interest decisions. Both builders filter by notification type and return early when nothing
 * matches. They then load related rows in batched repository calls rather than one call per
 * notification. noticeLabel supplies the reason text for growth ledger lines.
 */
package com.evmevia.app.feature.chat

import android.content.res.Resources
import com.evmevia.app.R
import com.evmevia.app.feature.interests.InterestDecision
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import unnamed.AppealRepository
import unnamed.ChatRepository

/**
 * Resolves notification ledger rows and interest decisions into user-facing lines.
 */
object ChatNoticeFormatter {

    /**
     * Resolve each `growth` notification into a one-line description of its ledger entry or
     * notice. Returns id -> line; ids without a line are left out.
     */
    suspend fun buildGrowthLines(
        resources: Resources,
        notifications: List<AppNotification>,
        repository: ChatRepository,
    ): Map<String, String> {
        // Only an exact "growth" type qualifies, and the early return skips every repository call
        // when none match.
        val growthIds = notifications
            .filter { it.type == "growth" }
            .map { it.id }
        if (growthIds.isEmpty()) return emptyMap()
        val extras = repository.loadNoticeExtras(growthIds)
        // Entry ids from all extras are gathered so the ledger rows load in one batch keyed by
        // entry id.
        val entryIds = extras.values.mapNotNull { it.growthEntryId }
        val ledger = repository.loadLedgerRows(entryIds)
        return growthIds.mapNotNull { id ->
            val extra = extras[id] ?: return@mapNotNull null
            // This is null when the extra has no entry id or when the ledger returned no row for
            // it.
            val row = extra.growthEntryId?.let(ledger::get)
            // Named notices take precedence over the ledger row. Any other notice value, including
            // null, falls back to the row, and an id with no row yields no line.
            val line = when (extra.growthNotice) {
                "decay_soon" -> {
                    val zone = ZoneId.systemDefault()
                    // A missing or unparseable ISO-8601 due instant renders as a dash. A parsed
                    // one renders as a medium localized date in the device's zone and locale.
                    val formatted = extra.growthDueAt?.let { iso ->
                        runCatching { Instant.parse(iso) }.getOrNull()
                            ?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                                .withLocale(Locale.getDefault()).withZone(zone).format(it) }
                    } ?: "—"
                    resources.getString(R.string.g_decay_soon, formatted)
                }
                "member_expired" -> resources.getString(R.string.g_member_expired)
                else -> row?.let {
                    resources.getString(R.string.g_entry, it.amount.toString(), noticeLabel(resources, it.reason))
                }
            }
            line?.let { id to it }
        }.toMap()
    }

    /**
     * Map each `interest_` notification to its interest decision. A failed decision lookup
     * yields no entries.
     */
    suspend fun buildInterestLines(
        notifications: List<AppNotification>,
        repository: ChatRepository,
        policy: AppealRepository,
    ): Map<String, InterestDecision> {
        val interestIds = notifications
            .filter { it.type.startsWith("interest_") }
            .map { it.id }
        if (interestIds.isEmpty()) return emptyMap()
        val interestToId = repository.loadInterestNotes(interestIds)
        // Any exception from the decision fetch becomes an empty list, so the result is empty.
        // With duplicate decision ids, associateBy keeps the last one.
        val decisions = runCatching { policy.fetchMyInterestDecisions(interestToId.values.toList()) }
            .getOrElse { emptyList() }
            .associateBy { it.id }
        // Notifications whose interest id has no matching decision are omitted.
        return interestToId.mapNotNull { (notificationId, interestId) ->
            decisions[interestId]?.let { notificationId to it }
        }.toMap()
    }

    /**
     * Map a wire modifier name (e.g. `ban_reset`) to its localized resource label.
     */
    @JvmStatic
    fun noticeLabel(resources: Resources, key: String?): String {
        // A null or unrecognized key falls back to the generic adjust label.
        val id = when (key) {
            "appeal_refund" -> R.string.gr_appeal_refund
            "ban_reset" -> R.string.gr_ban_reset
            "ban_restored" -> R.string.gr_ban_restored
            "mute" -> R.string.gr_mute
            "penalty_revoked" -> R.string.gr_penalty_revoked
            "refund_floor" -> R.string.gr_refund_floor
            "refund_clawback" -> R.string.gr_refund_clawback
            "warning" -> R.string.gr_warning
            "member_day" -> R.string.gr_member_day
            "decay" -> R.string.gr_decay
            "rollup" -> R.string.gr_rollup
            else -> R.string.gr_adjust
        }
        return resources.getString(id)
    }
}
