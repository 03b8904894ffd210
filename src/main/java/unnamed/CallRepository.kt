package unnamed

import com.evmevia.app.feature.call.CallRecord
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

/**
 * Loads call records from the "call_logs" table.
 */
object CallRepository {
    /**
     * Returns up to 50 call records between [myId] and [peerId] in either direction,
     * newest first. A failed query contributes no rows.
     */
    suspend fun fetchCallHistory(myId: String, peerId: String): List<CallRecord> {
        // Ids are lowercased before the exact-match filters, so rows match only if their stored
        // ids are lowercase.
        val me = myId.lowercase()
        val peer = peerId.lowercase()
        // A failed query or a missing client yields an empty list for this direction instead of
        // throwing.
        val outgoing = runCatching {
            val client = SupabaseClientProvider.client() ?: error("not_configured")
            client.from("call_logs").select(
                Columns.raw("id,caller_id,callee_id,kind,status,created_at,answered_at,ended_at,end_reason")
            ) {
                filter {
                    eq("caller_id", me)
                    eq("callee_id", peer)
                }
                // Descending order with limit 50 keeps each direction's newest 50 rows. Older
                // rows in that direction are never fetched.
                order("created_at", Order.DESCENDING)
                limit(50)
            }.decodeList<CallRecord>()
        }.getOrDefault(emptyList())
        val incoming = runCatching {
            val client = SupabaseClientProvider.client() ?: error("not_configured")
            client.from("call_logs").select(
                Columns.raw("id,caller_id,callee_id,kind,status,created_at,answered_at,ended_at,end_reason")
            ) {
                filter {
                    eq("caller_id", peer)
                    eq("callee_id", me)
                }
                order("created_at", Order.DESCENDING)
                limit(50)
            }.decodeList<CallRecord>()
        }.getOrDefault(emptyList())
        // At most 100 rows are merged, filtered, sorted newest first and cut to 50. For example,
        // 50 outgoing and 30 incoming rows give 80, and the newest 50 are kept.
        return (outgoing + incoming)
            // Drop rows still marked ringing or answered that never got an ended_at.
            .filterNot { it.endedAt == null && it.status in setOf("ringing", "answered") }
            .sortedByDescending { it.createdAt }
            .take(50)
    }

    /**
     * Fetches incoming rows where callee = myUserId and status = 'ringing', newest first.
     */
    suspend fun fetchRingingCalls(myUserId: String): List<CallRecord> = runCatching {
        val client = SupabaseClientProvider.client() ?: error("not_configured")
        client.from("call_logs").select(
            Columns.raw("id,caller_id,callee_id,kind,status,created_at,answered_at,ended_at,end_reason")
        ) {
            filter {
                eq("callee_id", myUserId)
                eq("status", "ringing")
            }
            // Newest first, at most 10 rows. Any failure returns an empty list.
            order("created_at", Order.DESCENDING)
            limit(10)
        }.decodeList<CallRecord>()
    }.getOrDefault(emptyList())
}
