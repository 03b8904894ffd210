package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.feature.penalty.PenaltyItem
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A push token kept until a session can register it (SharedPreferences `rind_push`, key `pending_token`). */
class PushTokenStore(context: Context) {
    private val prefs = context.getSharedPreferences("rind_push", Context.MODE_PRIVATE)

    fun pendingToken(): String? = prefs.getString("pending_token", null)

    fun clear() {
        prefs.edit().remove("pending_token").apply()
    }
}

/** A post's review state (rpc `post_submission_status`, guess). */
@Serializable
data class SubmissionStatus(val status: String? = null, val reason: String? = null)

/** Sends a post for review (rpc `submit_post_for_approval`, guess). */
suspend fun SubmissionRepository.submitForApproval(postId: String, note: String?, kind: String) {
    SupabaseClientProvider.client()!!.postgrest.rpc("submit_post_for_approval", buildJsonObject {
        put("p_post", postId)
        put("p_note", note)
        put("p_kind", kind)
    })
}

suspend fun SubmissionRepository.getSubmissionStatus(postId: String): SubmissionStatus? =
    SupabaseClientProvider.client()!!.postgrest
        .rpc("post_submission_status", buildJsonObject { put("p_post", postId) })
        .decodeAsOrNull<SubmissionStatus>()

/** Whether a user is signed in. */
fun SupabaseAppRepository.Companion.isSessionActive(): Boolean =
    SupabaseClientProvider.client()?.auth?.currentSessionOrNull() != null

/** Registers the device's push token (rpc `register_device_token`, as MultiKindPolicy sends it); sign-out removes the one kept in [TokenCache]. */
suspend fun SupabaseAppRepository.Companion.registerPushToken(token: String) {
    TokenCache.put(token)
    SupabaseClientProvider.client()!!.postgrest.rpc("register_device_token", buildJsonObject {
        put("p_token", token)
        put("p_env", "production")
        put("p_app_version", "0.1.0")
        put("p_platform", "android")
    })
}

/** Loads the caller's penalties into [penalties] (empty on failure). */
suspend fun loadPenalties(
    repository: SupabaseAppRepository,
    resources: Resources,
    penalties: MutableState<List<PenaltyItem>>,
    isLoading: MutableState<Boolean>,
) {
    isLoading.value = true
    penalties.value = runCatching { repository.getModerationStatus()?.items }.getOrNull().orEmpty()
    isLoading.value = false
}
