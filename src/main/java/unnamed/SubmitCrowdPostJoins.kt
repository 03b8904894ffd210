package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.feature.compose.CrowdGroup
import io.github.jan.supabase.exceptions.HttpRequestException
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The names SubmitCrowdPost (the composer's Post action) calls, joined to what the tree holds.

/** A video upload's state, under the name SubmitCrowdPost gives it. */
typealias UploadStatus = UploadState

/** The post SubmitCrowdPost sends: the repository's [PostDraft], in its argument order (the video's session id is the post's id). */
fun PostRequest(title: String, content: String?, images: List<String>, location: GeoPoint, claimedAnchor: GeoPoint, locationName: String?,
                titleMaxLength: Int, id: String?, showOnMap: Boolean) =
    PostDraft(id, title, titleMaxLength, content.orEmpty(), images, location, claimedAnchor, locationName, showOnMap)

/** createPost under the name SubmitCrowdPost calls. */
suspend fun SubmissionRepository.submitPost(request: PostDraft): String = createPost(request)

/** The post's approval group (create_post_group with [mode]), as the Publish tab read `requestReview`. */
suspend fun SubmissionRepository.requestReview(postId: String, title: String?, mode: String) = createPostGroup(postId, title, mode)

/** The new post's crowd group (rpc crowd_group). */
suspend fun SubmissionRepository.loadGroup(postId: String): CrowdGroup? = fetchCrowdGroup(postId)

/** A picked photo decoded (NearbyPostsHelper.decodeBitmap, off the main thread). */
suspend fun loadBitmap(resolver: ContentResolver, uri: Uri) = withContext(Dispatchers.IO) { NearbyPostsHelper.decodeBitmap(resolver, uri) }

/** A photo compressed with its thumbnail (NearbyPostsHelper.compressForUpload). */
fun encodeImage(bitmap: android.graphics.Bitmap) = NearbyPostsHelper.compressForUpload(bitmap)

/** The backend failure kinds (ApiError) under the name SubmitCrowdPost reads a failure through. */
typealias AppError = ApiError

/** A failure with no answer from the server (no connection, a timeout). */
object NetworkError : ApiError()

/** A thrown failure as an [ApiError]: an I/O failure is a [NetworkError], the rest goes through ErrorMapper. */
fun ApiError.Companion.from(error: Throwable): ApiError =
    if (error is IOException || error is HttpRequestException) NetworkError else ErrorMapper.fromThrowable(error)

/** How the composer shows a failure; [mode] is handed to [formatError]. */
class ErrorDisplay(val mode: Boolean = false)

fun readErrorDisplay(state: MutableState<ErrorDisplay>): ErrorDisplay = state.value

/** A failed post's message; no connection has its own. The tree doesn't say what [mode] changes: it is not read. */
fun formatError(resources: Resources, error: ApiError, mode: Boolean): String =
    if (error is NetworkError) resources.getString(R.string.network_error) else formatError(resources, error)

fun setFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/** The message of a failed video upload: a consent failure has its own. */
val UploadFailed.messageRes: Int
    get() = messageId ?: if (kind == UploadErrorKind.ConsentRequired) R.string.video_failed_consent else R.string.video_process_failed

/**
 * The post's picked video uploaded (VideoUploader through the repository's api, the uploader in [busyState] and its end
 * state in [statusState], a 428 asking [consentUploader]'s stored consent: SettingsEntry kind 2): its id and
 * its poster URL (none), or null when the upload failed.
 */
@Suppress("UNCHECKED_CAST")
suspend fun uploadVideo(scope: CoroutineScope, repository: VideoRepository, busyState: MutableState<Any?>, messageState: MutableState<Any?>,
                        loadRequest: LoadRequest, statusState: MutableState<UploadStatus>, video: FrameRequest, consentUploader: ConsentUploader): Pair<String, String?>? {
    loadRequest.videoApi = repository.videoApi
    val context = loadRequest.media.context
    val file = File(context.cacheDir, "post-video.mp4")
    withContext(Dispatchers.IO) { context.contentResolver.openInputStream(video.uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } }
    val type = context.contentResolver.getType(video.uri) ?: "video/mp4"
    val uploader = VideoUploader(repository.videoApi, scope, SettingsEntry(consentUploader, null, 2) as suspend () -> Boolean)
    // The composer shows the upload's state from busyState (a guess: the tree reads it nowhere) and its Cancel runs cancelUpload,
    // which cancels this post attempt (activeJob), so no post is made with the video.
    uploader.activeJob = currentCoroutineContext()[Job]
    busyState.value = uploader
    val state = uploader.performUpload(RecordedVideo(file, type, (video.meta?.durationMs ?: 0L).toInt()))
    statusState.value = state
    return (state as? UploadSucceeded)?.let { it.videoId to null }
}

/** The video API's attach (attachVideo) under the name SubmitCrowdPost calls. */
suspend fun com.evmevia.app.feature.video.VideoApiClient.attach(id: String, postId: String, posterUrl: String?) = attachVideo(id, postId, posterUrl)

/** The subscription to a new post's activity; neither its body nor its backend is in the tree, so it does nothing. */
object PostSubscriptions {
    suspend fun subscribe(postId: String, muted: Boolean) {}
}

/** After a consent failure: asks for the video consent, then runs the post's submission again. */
class RetryWithConsent(
    private val consentUploader: ConsentUploader, private val postLocation: GeoPoint, private val userLocation: GeoPoint, private val attachLimit: Int,
    private val resources: Resources, private val scope: CoroutineScope, private val isErrorState: MutableState<ErrorDisplay>,
    private val errorMessage: MutableState<String?>, private val statusMessage: MutableState<Boolean>, private val progressState: MutableState<Boolean>,
    private val post: PostState, private val repository: SubmissionRepository, private val onSubmitted: OnReportSubmitted,
    private val videoRepository: VideoRepository, private val busyState: MutableState<Any?>, private val messageState: MutableState<Any?>,
    private val loadRequest: LoadRequest, private val loadingFlagState: MutableState<UploadStatus>, private val sessionIdState: MutableState<String?>,
    private val appContext: Context, private val resultState: MutableState<Boolean>, private val itemState: MutableState<Pair<String, CrowdGroup>?>,
    private val draftSnapshot: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(currentScope: CoroutineScope) {
        consentUploader.requestConsent(true, object : ValueProvider {
            override fun newValue(): Any {
                statusMessage.value = true
                return scope.launch(block = SubmitCrowdPost(post, resources, repository, postLocation, userLocation, onSubmitted, errorMessage, scope,
                    videoRepository, busyState, messageState, loadRequest, loadingFlagState, consentUploader, postLocation, userLocation, attachLimit,
                    sessionIdState, appContext, resultState, itemState, progressState, isErrorState, statusMessage, draftSnapshot))
            }
        })
    }
}
