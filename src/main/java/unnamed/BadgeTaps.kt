package unnamed

import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// A badge tap's actions (BadgeActionLauncher kind 1, built by the Me tab's badge row).

object BadgeTaps {
    /** [FavoriteIconCache.runAction]: [task] in [scope], then [onDone], or [onFailed] when it threw. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun run(scope: CoroutineScope, onDone: ValueProvider, onFailed: ValueProvider, task: Function1<*, *>) {
        scope.launch {
            runCatching { (task as suspend () -> Any?)() }.onSuccess { onDone.newValue() }.onFailure { onFailed.newValue() }
        }
    }
}

/**
 * The city badge prompt's answer (kind 0; the tap on the badge the prompt was shown for): my badge
 * prefs' `city_ack` is set (guess: the one prefs flag the tap flow implies, which my_badges returns).
 */
class SendBadgePromptLauncher(private val repository: SupabaseAppRepository2, continuation: kotlin.coroutines.Continuation<*>?, private val kind: Byte) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val me = repository.currentUserIdOrNull() ?: throw IllegalStateException("signed_out")
        SupabaseClientProvider.client()!!.postgrest.from("badge_prefs").upsert(buildJsonObject { put("user_id", me); put("city_ack", true) })
        return Unit
    }
}
