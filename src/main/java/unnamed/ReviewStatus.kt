package unnamed

import com.evmevia.app.R

/** The video API's error (HTTP code and body) under the name the review code catches. */
typealias HttpStatusException = ApiException

/** The video API under the name the review code holds: a review is the appeal of a rejected video. */
typealias ReviewService = VideoSource

suspend fun VideoSource.submitReview(id: String) = appealVideo(id)

/** The outcome of asking for a review of a rejected video, each with the text shown for it. */
enum class ReviewStatus(@JvmField val labelRes: Int) {
    Ok(R.string.appeal_done), Reviewed(R.string.appeal_done), Expired(R.string.video_appeal_closed),
    Failed(R.string.submit_failed), NotFound(R.string.submit_failed);

    companion object {
        suspend fun resolve(service: ReviewService, id: String): ReviewStatus = ReviewResultMapper().review(service, id)
    }
}
