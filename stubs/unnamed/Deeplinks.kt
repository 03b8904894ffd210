@file:JvmName("Deeplinks")

package unnamed

import android.content.Intent
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.annotations.SupabaseInternal
import io.github.jan.supabase.auth.FlowType
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.parseFragmentAndImportSession
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stands in for supabase-kt's Android handleDeeplinks (ComposeLayoutHelper.handleSession): an intent
 * to the auth redirect (the auth config's scheme and host) brings its session in, from the URL's
 * fragment (implicit flow) or by exchanging its `code` (PKCE), and hands it to [onSessionSuccess].
 */
@OptIn(SupabaseInternal::class)
fun handleDeeplinks(client: SupabaseClient, intent: Intent, onSessionSuccess: (UserSession) -> Unit) {
    val data = intent.data ?: return
    val config = client.auth.config
    if (data.scheme != config.scheme || data.host != config.host) return
    when (config.flowType) {
        FlowType.IMPLICIT -> data.fragment?.let { client.auth.parseFragmentAndImportSession(it, onSessionSuccess) }
        FlowType.PKCE -> data.getQueryParameter("code")?.let { code ->
            CoroutineScope(Scopes.appScope).launch { onSessionSuccess(client.auth.exchangeCodeForSession(code)) }
        }
    }
}
