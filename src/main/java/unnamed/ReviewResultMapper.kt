/*
 * Maps a review submission to a status, turning HTTP failures and other exceptions into results
 * instead of throwing.
 */
package unnamed

import java.util.concurrent.CancellationException

class ReviewResultMapper {

    suspend fun review(service: ReviewService, id: String): ReviewStatus {
        return try {
            service.submitReview(id)
            ReviewStatus.Ok
        } catch (e: HttpStatusException) {
            when {
                e.code == 410 -> ReviewStatus.Expired
                e.code == 409 && e.detail.contains("already reviewed") -> ReviewStatus.Reviewed
                else -> ReviewStatus.Failed
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ReviewStatus.Failed
        }
    }
}
