/*
 * Creates a crowd post. It runs as a suspend lambda that checks the post text with the moderation
 * service, can upload and attach a video, uploads the images, pulls the location back near the
 * user, and then submits the post through the repository. Results go back to the caller only
 * through the shared MutableState holders and the onSubmitted callback. A video failure caused by
 * consent launches a RetryWithConsent block in the outer scope and stops this run. setFlag is
 * called with false on every exit.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.feature.compose.CrowdGroup
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds every dependency and state holder given at construction, so one instance describes one
 * submission attempt.
 */
class SubmitCrowdPost(
    private val post: PostState,
    private val resources: Resources,
    private val repository: SubmissionRepository,
    private val postLocation: GeoPoint,
    private val userLocation: GeoPoint,
    private val onSubmitted: OnReportSubmitted,
    private val errorMessage: MutableState<String?>,
    private val scope: CoroutineScope,
    private val videoRepository: VideoRepository,
    private val busyState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val loadRequest: LoadRequest,
    private val loadingFlagState: MutableState<UploadStatus>,
    private val consentUploader: ConsentUploader,
    private val mapBounds: GeoPoint,
    private val viewportPoint: GeoPoint,
    private val attachLimit: Int,
    private val sessionIdState: MutableState<String?>,
    private val appContext: Context,
    private val resultState: MutableState<Boolean>,
    private val itemState: MutableState<Pair<String, CrowdGroup>?>,
    private val progressState: MutableState<Boolean>,
    private val isErrorState: MutableState<ErrorDisplay>,
    private val statusMessage: MutableState<Boolean>,
    private val draftSnapshot: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(currentScope: CoroutineScope) {
        try {
            // Null title or body is dropped before joining, so a post with only a body is checked
            // on its own text.
            val text = listOfNotNull(post.title, post.body).joinToString("\n").trim()
            // The moderation call runs on the IO dispatcher, and the first element of its pair
            // decides whether the post may proceed.
            val moderation = withContext(Dispatchers.IO) { ContentService.moderate(text) }
            val allowed = moderation.first
            // When moderation blocks the post, the run stops before any upload, and the finally
            // block still clears the status flag.
            if (!allowed) {
                errorMessage.value = resources.getString(R.string.moderation_blocked)
                return
            }

            val video = post.video
            val uploadedVideo =
                if (video != null) {
                    // A null result with a video present counts as a failed upload, and the reason
                    // is read from loadingFlagState below.
                    uploadVideo(scope, videoRepository, busyState, messageState, loadRequest, loadingFlagState, video, consentUploader)
                } else {
                    null
                }
            if (video != null && uploadedVideo == null) {
                val failure = loadingFlagState.value as? UploadFailed
                // Only the consent failure starts a retry. Any other failure returns and leaves
                // its UploadFailed status for the UI.
                if (failure != null && failure.messageRes == R.string.video_failed_consent) {
                    scope.launch(
                        block =
                            RetryWithConsent(
                                consentUploader,
                                mapBounds,
                                viewportPoint,
                                attachLimit,
                                resources,
                                scope,
                                isErrorState,
                                errorMessage,
                                statusMessage,
                                progressState,
                                post,
                                repository,
                                onSubmitted,
                                videoRepository,
                                busyState,
                                messageState,
                                loadRequest,
                                loadingFlagState,
                                sessionIdState,
                                appContext,
                                resultState,
                                itemState,
                                draftSnapshot,
                            ),
                    )
                }
                return
            }

            val sessionId =
                if (uploadedVideo != null) {
                    // An existing session id is reused, so a later attempt attaches under the same
                    // id. Otherwise a new UUID is stored.
                    sessionIdState.value ?: UUID.randomUUID().toString().also { sessionIdState.value = it }
                } else {
                    null
                }

            if (uploadedVideo != null && sessionId != null) {
                val attach =
                    runCatching {
                        loadRequest.videoApi.attach(uploadedVideo.first, sessionId, uploadedVideo.second)
                    }
                if (attach.isFailure) {
                    // On a failed attach the run stops without submitting, and the session id
                    // stays stored.
                    loadingFlagState.value = UploadFailed(R.string.video_failed_attach, true, null, null)
                    return
                }
            }

            val imageUrls = ArrayList<String>()
            // An image whose bitmap cannot be loaded, or whose upload gives no URL, is skipped
            // without an error.
            for (uri in post.imageUris) {
                val bitmap = loadBitmap(appContext.contentResolver, uri)
                val url =
                    if (bitmap == null) {
                        null
                    } else {
                        val image = encodeImage(bitmap)
                        ContentService.uploadImage(image.full, image.thumbnail)
                    }
                if (url != null) {
                    imageUrls.add(url)
                }
            }

            // The video URL, when present, comes first, followed by the image URLs in their
            // original order.
            val mediaUrls = listOfNotNull(uploadedVideo?.second) + imageUrls

            // Pull the post location back to within about 2 km of the user.
            var location = postLocation
            val distance = userLocation.distanceTo(location)
            // Example: a point 4000 away gives scale 0.495, so its latitude and longitude offsets
            // from the user are both scaled and the point lands about 1980 along the same line.
            if (!(distance <= 2000.0)) {
                val scale = 1980.0 / distance
                location =
                    GeoPoint(
                        (location.latitude - userLocation.latitude) * scale + userLocation.latitude,
                        (location.longitude - userLocation.longitude) * scale + userLocation.longitude,
                    )
            }

            // The request carries 60 or 40 depending on resultState, and the call returns the new
            // post id used by the follow-up steps.
            val postId =
                repository.submitPost(
                    PostRequest(
                        post.title,
                        post.body,
                        mediaUrls,
                        location,
                        userLocation,
                        post.locationName,
                        if (resultState.value) 60 else 40,
                        sessionId,
                        post.isPublic,
                    ),
                )
            // The busy and session state are cleared only after a successful submit, so earlier
            // failures keep the session for a retry.
            busyState.value = null
            sessionIdState.value = null

            if (!post.skipSubscribe) {
                // Subscription and review requests run inside runCatching, so their failures do
                // not undo or report a post that was already created.
                runCatching { PostSubscriptions.subscribe(postId, false) }
            }

            if (post.requestApproval) {
                val title = post.title
                runCatching { repository.requestReview(postId, if (title.isBlank()) null else title, "approval") }
            }

            // Cancellation is rethrown, and any other failure becomes null, which falls back to
            // the onSubmitted callback.
            val group = runCatching { repository.loadGroup(postId) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            if (group != null) {
                itemState.value = Pair(postId, group)
            } else {
                onSubmitted.invoke(postId)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation is not shown as a user error.
            if (e is CancellationException) {
                throw e
            }
            val error = AppError.from(e)
            // The progress flag is set true only when the mapped error is a NetworkError.
            progressState.value = error is NetworkError
            errorMessage.value = formatError(resources, error, readErrorDisplay(isErrorState).mode)
        } finally {
            setFlag(statusMessage, false)
        }
    }
}
