package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import com.evmevia.app.core.model.Post
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Count
import java.io.File
import kotlin.coroutines.Continuation

// The app's pieces that MultiStepSuspendLambda's app blocks call: voice prefs (case 0), location lookup (4),
// push token (6), a post's share count (8) and the share card's export (9).

typealias VoicePrefsProvider = com.evmevia.app.feature.voice.SupabaseVoiceRepository

/**
 * One location provider's live fix (case 4 looks up the provider it is given and sends the fix): AppUtils'
 * getCurrentLocation, null when the provider gives none. AppUtils builds it as ProviderFixTask.
 */
open class LocationLookup(private val manager: android.location.LocationManager, private val context: Context) {
    fun invoke(query: String?, continuation: Continuation<Any?>): Any? = runWith(continuation) {
        query?.let { AppUtils.VALUE_1.getCurrentLocation(manager, it, context) }
    }
}

/** The last push token that was registered. */
object PushTokenState {
    @JvmStatic @Volatile var lastToken: String? = null
}

/** The device's latest push token. */
object TokenCache {
    @JvmStatic @Volatile var token: String? = null
    @JvmStatic fun put(token: String) { this.token = token }
}

/** Registers the device's push token with the backend. */
class DeviceRepository {
    fun registerToken(token: String, continuation: Continuation<Any?>): Any? =
        runWith(continuation) { SupabaseAppRepository.registerPushToken(token) }
}

/** Crash and error reporting is a service not had here: an error goes to the log. */
object ErrorReports {
    @JvmStatic fun record(error: Throwable) { Log.w("ErrorReports", error) }
}

object AnalyticsTracker {
    @JvmStatic fun current(): Analytics = AnalyticsProvider.getInstance()
}

fun Analytics.logEvent(name: String, params: Map<String, String>) = track(name, params)

/** Whether posts can be read: a session is up. */
fun PostRepository.isReady(continuation: Continuation<Any?>): Any? =
    runWith(continuation) { SupabaseClientProvider.client()?.auth?.currentSessionOrNull() != null }

/** How often the post was shared as a card (`share_exports` rows of the post; guess). */
fun PostRepository.fetchCount(postId: String, continuation: Continuation<Any?>): Any? = runWith(continuation) {
    SupabaseClientProvider.client()!!.postgrest.from("share_exports").select {
        count(Count.EXACT)
        filter { eq("post_id", postId) }
    }.countOrNull()?.toInt() ?: 0
}

/** Records a share card's export (rpc `share_card_exported`). */
fun PostRepository.recordShare(postId: String, continuation: Continuation<Any?>): Any? =
    runWith(continuation) { SupabaseAppRepository.INVITE_REPOSITORY.exportShareCard(postId) }

/** Kind 1 shares a file (an image) through the system's chooser. */
class FileAction(private val context: Context, kind: Byte) {
    fun invoke(file: File) {
        val send = Intent(Intent.ACTION_SEND).setType("image/png").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".files", file))
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
