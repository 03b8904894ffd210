package unnamed

import com.evmevia.app.core.network.Uploaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * ImageUploader's upload request: AppActionContinuation's upload kind (12), which POSTs the photo
 * ([bytes], as [kind], a thumbnail of [thumbFor]'s key when that is set) and decodes its {url, key}.
 */
@Suppress("UNCHECKED_CAST")
fun UploadRequestTask(kind: String, thumbFor: String?, bytes: ByteArray, completion: Continuation<Any?>?, tag: Int): suspend CoroutineScope.() -> Uploaded =
    AppActionContinuation(kind, thumbFor, bytes, completion, tag.toByte()) as suspend CoroutineScope.() -> Uploaded

/** ImageUploader's shared instance (kind 20): the Json its upload decodes the answer with (AppActionContinuation reads it as the uploader's client). */
fun SharedInstanceFactory(kind: Int): () -> VerdictSerializer = { VerdictSerializer(Json { ignoreUnknownKeys = true }) }

/** A failed plain HTTP call of the app (upload, account deletion): [prefix] and the status code. */
object HttpErrors {
    @JvmStatic fun throwFor(code: Int, prefix: String): Nothing = throw ApiException(code, prefix + code)
}

/** The account deletion's refusal that asks to sign in again or for the password ([kind]). */
class ReauthException(@JvmField val kind: AuthErrorKind) : Exception(kind.name)

/** The far card's shown flag that AppActionContinuation kind 6 sets (the map's far-posts card, at most once a day). */
class GrowthTracker(@JvmField val farCardVisible: MutableValue<Boolean>)

/** The loaded posts that AppActionContinuation kind 5 looks a post up in. */
interface PostStore {
    val posts: List<*>
}

/** The voice session's client (AppActionContinuation kind 11 sends with it). */
class VoiceSessionHolder(@JvmField val client: Any?)

interface VoiceClient {
    fun send(first: String, second: String)
}
