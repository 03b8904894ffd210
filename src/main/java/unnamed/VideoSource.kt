/*
 * Declares suspending server calls for post videos: starting an upload, tying a video to a post
 * with an optional poster, completing it and appealing it, so callers need a coroutine.
 */
package unnamed

import com.evmevia.app.feature.video.VideoAttachResponse
import com.evmevia.app.feature.video.VideoCompleteResponse
import com.evmevia.app.feature.video.VideoInitRequest
import com.evmevia.app.feature.video.VideoInitResponse

/** Where post videos go: the video upload API ([com.evmevia.app.feature.video.VideoApiClient]). */
interface VideoSource {
    suspend fun initVideo(intent: VideoInitRequest): VideoInitResponse
    suspend fun attachVideo(id: String, postId: String, posterUrl: String?): VideoAttachResponse
    suspend fun completeVideo(id: String): VideoCompleteResponse
    suspend fun appealVideo(id: String)
}
