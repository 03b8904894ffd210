package unnamed

import com.evmevia.app.core.model.Post
import io.github.jan.supabase.postgrest.exception.PostgrestRestException
import io.github.jan.supabase.postgrest.postgrest
import java.time.Instant
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// The app pieces RegionSelectCoroutine's functions call (the call start, the region's posts, a report).

/** The controller requestCallPermissions hands to the call start (CallActivity.beginCall). */
typealias CallSession = CallController

/** The region screen's posts loader as selectRegion takes it: (region, now, continuation) → the posts ([PostsLoadEffect]'s fetchPosts). */
typealias RegionRepositoryPlaceholder = ContentLambda

/** Kind 7: keeps a region's post unless its author is one of [hidden] (the users left out). */
class RegionCallback(private val hidden: Set<*>, private val kind: Byte) {
    fun keeps(post: Any?) = (post as Post).userId !in hidden
}

/** selectRegion's fetch: the posts of [region] at [now] through [repository], those [filter] leaves out dropped. */
suspend fun SupabaseAppRepository.Companion.fetchRegionEntries(region: Region2, repository: RegionRepositoryPlaceholder, filter: RegionCallback,
                                                               now: Instant): List<Any?> =
    (suspendCoroutineUninterceptedOrReturn<Any?> { repository.invoke(region, now, oz0.of(it)) } as List<*>).filter(filter::keeps)

/** What a report came to: sent, sent before (its reports row exists), or sent as an intimate-image report (reason `ncii`, guess). */
enum class ReportResult { Done, Duplicate, Ncii }

/** A report of [targetId]: a reports row (target type, id, reason, details); the same report twice is a duplicate. */
suspend fun BadgeRepository.submitReport(target: ReportTarget, targetId: String, reason: String, extra: String): ReportResult {
    val client = SupabaseClientProvider.clientOrNull() ?: throw IllegalStateException("not_configured")
    try {
        client.postgrest.from("reports").insert(buildJsonObject {
            put("target_type", target.type)
            put("target_id", targetId)
            put("reason", reason)
            put("details", extra)
        })
    } catch (e: PostgrestRestException) {
        if (e.code == "23505") return ReportResult.Duplicate
        throw e
    }
    return if (reason == "ncii") ReportResult.Ncii else ReportResult.Done
}
