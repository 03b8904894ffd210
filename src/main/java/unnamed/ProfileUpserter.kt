/*
 * Creates or refreshes the signed-in user's profile row. It needs a configured client and a user
 * id from nodeCallback, tries an insert, and falls back to an update on a duplicate-row error.
 * Every failure, including a missing client or user, ends up in the returned Result.
 */
package unnamed

import com.evmevia.app.feature.onboarding.SupabaseOnboarding.Row
import com.evmevia.app.feature.onboarding.SupabaseOnboarding.Upd
import io.github.jan.supabase.postgrest.postgrest
import java.time.LocalDate

class ProfileUpserter(
    val nodeCallback: NodeCallback,
) {
    suspend fun upsert(username: String, date: LocalDate): Result<Unit> = runCatching<Unit> {
        val supabase = SupabaseClientProvider.client()
            ?: throw IllegalStateException("not_configured")
        val userId = nodeCallback.get() ?: throw IllegalStateException("not_signed_in")
        val birthday = date.toString() // ISO yyyy-MM-dd
        // Try insert; if a row already exists for this user, update instead.
        try {
            supabase.postgrest["profiles"].insert(
                listOf(Row(id = userId, username = username.trim(), birthday = birthday))
            )
        } catch (e: Exception) {
            // Only errors whose message contains 23505 or "duplicate" in any case lead to the
            // update; any other exception is rethrown and lands in the Result.
            if (e.message?.contains("23505") == true ||
                e.message?.contains("duplicate", ignoreCase = true) == true
            ) {
                // The update sets only the username on the row with this id; the birthday is
                // written only on insert.
                supabase.postgrest["profiles"].update(Upd(username = username.trim())) {
                    filter { eq("id", userId) }
                }
            } else throw e
        }
    }
}
