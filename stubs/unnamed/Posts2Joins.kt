package unnamed

import android.content.res.Resources
import com.evmevia.app.feature.video.PostVideo

// App names that the posts2 files call, joined to what the tree holds under other names.

/** A failed call's message ([formatError]) under the name VideoCheckCoroutine calls. */
fun errorMessage(resources: Resources, error: ApiError): String = formatError(resources, error)

/** ErrorMapper under the name VideoCheckCoroutine reads a failure through. */
object UiError {
    @JvmStatic fun from(error: Throwable): ApiError = ErrorMapper.fromThrowable(error)
}

/** The profile editor's done callback (a Function0) under the name the password change calls. */
fun ProfileEditor.newValue() = invoke()

/** A post video's id, as the review code reads it. */
val PostVideo.videoId: String get() = id

/** Asks for a post's video to be checked again: the post's review request of kind [kind] (guess). */
suspend fun BadgeRepository.requestVideoCheck(postId: String, kind: String) = SubmissionRepository.submitForApproval(postId, null, kind)

/** The interest notes a viewer has on a post; the tree holds neither its body nor its backend. */
interface InterestNoteRepository {
    suspend fun loadNotes(viewerId: String, postId: String): List<Any?>
}
