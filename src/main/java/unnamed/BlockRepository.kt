/*
 * Reads the current user's block relations from Supabase in two ways: through an RPC whose JSON
 * array is flattened into ids, and through a query on the blocks table filtered by blocker.
 * intersectLowerIds takes both sources as suspend lambdas, lowercases every id, and keeps only RPC
 * ids that the table query did not return, minus the user's own id. Coroutine cancellation is
 * always rethrown, while other failures become null or an empty set.
 */
package unnamed

import com.evmevia.app.core.safety.Blocks
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object BlockRepository {

    /**
     * Returns null both when no client exists and when the call or decoding fails, so callers
     * cannot tell the two cases apart.
     */
    suspend fun fetchBlockRelations(): Set<String>? {
        val client = SupabaseClientProvider.instance() ?: return null
        return try {
            val result = client.rpc("my_block_relations")
            val json = result.decode<JsonElement>()
            extractLowerCaseIds(json)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }

    suspend fun fetchBlockedIds(currentUserId: String): Set<String> {
        val client = SupabaseClientProvider.instance() ?: return emptySet()
        val result = client.from("blocks")
            .select(Columns.list("blocked_id")) {
                filter { eq("blocker_id", currentUserId) }
                // At most 5000 rows are read, so further blocked ids are left out of the set.
                limit(5000L)
            }
        return result.decode<List<Blocks.Row>>()
            .mapTo(mutableSetOf()) { it.blockedId.lowercase() }
    }

    suspend fun intersectLowerIds(
        currentUserId: String,
        rpcIds: suspend () -> Set<String>?,
        fallbackIds: suspend (String) -> Set<String>,
    ): Set<String> {
        val rpcResult = try {
            rpcIds()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        // A failed or empty RPC result returns at once, so the table query never runs.
        if (rpcResult.isNullOrEmpty()) return emptySet()
        val fallbackResult = try {
            fallbackIds(currentUserId)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return emptySet()
        }
        val rpcLower = rpcResult.map { it.lowercase() }.toSet()
        val fallbackLower = fallbackResult.map { it.lowercase() }.toSet()
        // Example: rpc {"A","b","me"}, fallback {"a"}, user "ME" gives {"b"}.
        return (rpcLower - fallbackLower) - currentUserId.lowercase()
    }

    fun extractLowerCaseIds(json: JsonElement): Set<String> {
        val array = json as? JsonArray ?: return emptySet()
        // A string row is used as is, and an object row gives its first string-valued field;
        // numbers, nulls and nested arrays are dropped, and ids that differ only in case collapse
        // into one.
        return array.mapNotNull { row ->
            when (row) {
                is JsonPrimitive -> if (row.isString) row.content else null
                is JsonObject -> row.values.firstNotNullOfOrNull { value ->
                    (value as? JsonPrimitive)?.takeIf { it.isString }?.content
                }
                else -> null
            }
        }.mapTo(mutableSetOf()) { it.lowercase() }
    }
}
