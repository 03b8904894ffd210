/*
 * Uploads a recorded video in three server calls (init, upload, complete) and publishes each phase
 * and the outcome through a StateFlow. Every call goes through retryWithBackoff, which retries
 * only IO failures and HTTP 408, 429 and 5xx, up to three runs in total. A 428 on init asks the
 * consent callback and allows one more init round. The complete response's status, and any
 * exception, map to a success or a typed UploadFailed. cancelUpload stops activeJob, resets the
 * state and deletes tempFile's file.
 */
package unnamed

import com.evmevia.app.feature.video.VideoApiClient
import com.evmevia.app.feature.video.VideoCompleteResponse
import com.evmevia.app.feature.video.VideoInitRequest
import com.evmevia.app.feature.video.VideoInitResponse
import com.evmevia.app.feature.video.VideoRejectInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.IOException

class VideoUploader(
    private val videoApi: VideoApiClient,
    private val scope: CoroutineScope,
    private val consentCheck: suspend () -> Boolean,
) {

    /**
     * Doubles from 500 ms and caps at 8000 ms: attempt 1 gives 500 and attempt 2 gives 1000. With
     * MAX_ATTEMPTS at 3, only these two delays occur.
     */
    private val backoffDelay: (attempt: Int) -> Long = { attempt ->
        kotlin.math.min(500L * (1L shl (attempt - 1)), 8_000L)
    }

    private val uploadState = MutableStateFlow<UploadState>(UploadIdle)
    val state: StateFlow<UploadState> = uploadState

    /**
     * This class never sets either field to a non-null value; cancelUpload cancels and joins
     * activeJob and deletes tempFile's file.
     */
    var activeJob: Job? = null
    var tempFile: RecordedVideo? = null

    suspend fun performUpload(file: RecordedVideo): UploadState {
        val result: UploadState = try {
            uploadState.value = UploadProgress(progress = 0f)
            val initBody = VideoInitRequest(contentType = file.fileType, sizeBytes = file.file.length(), durationMs = file.durationMs)
            val init: VideoInitResponse =
                try {
                    retryWithBackoff { videoApi.initVideo(initBody) }
                } catch (err: ApiException) {
                    // 428: the server wants the user's consent before accepting the upload
                    if (err.code != 428) throw err
                    // A declined consent publishes ConsentRequired and returns at once.
                    if (!consentCheck()) {
                        val r = UploadFailed(
                            kind = UploadErrorKind.ConsentRequired,
                            requiresRerecord = false,
                            rejectInfo = null,
                            videoId = null,
                        )
                        uploadState.value = r
                        return r
                    }
                    // After consent, init runs once more. A second 428 also ends in
                    // ConsentRequired, while other ApiExceptions fall through to the outer
                    // handler.
                    try {
                        retryWithBackoff { videoApi.initVideo(initBody) }
                    } catch (retryErr: ApiException) {
                        if (retryErr.code != 428) throw retryErr
                        val r = UploadFailed(
                            kind = UploadErrorKind.ConsentRequired,
                            requiresRerecord = false,
                            rejectInfo = null,
                            videoId = null,
                        )
                        uploadState.value = r
                        return r
                    }
                }
            retryWithBackoff { videoApi.uploadVideo(init, file.file) }
            // Progress jumps from 0 straight to processing once the bytes are sent.
            uploadState.value = UploadProcessing
            val details: VideoCompleteResponse = retryWithBackoff { videoApi.completeVideo(init.id) }
            // The file is deleted here or on cancellation; other failures keep it.
            file.file.delete()
            tempFile = null
            val status = VideoStatus.fromValue(details.status)
            // Works by enum position: ordinals 1 and 2 count as success, 3 as rejection and the
            // rest as failure, so reordering VideoStatus changes the outcome.
            when (status.ordinal) {
                1, 2 -> UploadSucceeded(videoId = details.id, status = status)

                3 -> UploadFailed(
                    kind = UploadErrorKind.Rejected,
                    requiresRerecord = false,
                    rejectInfo = if (VideoStatus.fromValue(
                            details.status
                        ) == VideoStatus.Rejected
                    ) {
                        VideoRejectInfo(
                            notice = details.notice,
                            reasonSource = details.reasonSource,
                            reasonCode = details.reasonCode,
                            appealUntil = details.appealUntil,
                        )
                    } else {
                        null
                    },
                    videoId = details.id,
                )

                else -> UploadFailed(
                    kind = if (details.error != null) UploadErrorKind.Invalid else UploadErrorKind.Unavailable,
                    requiresRerecord = false,
                    rejectInfo = null,
                    videoId = null,
                )
            }
        } catch (c: CancellationException) {
            // Cancellation propagates without updating uploadState.
            file.file.delete()
            throw c
        } catch (err: ApiException) {
            // 429 is matched before the range, so 429 gives TooMany, 404 gives Invalid, and 500 or
            // any code outside 400..499 gives Server, which asks for a rerecord.
            when (err.code) {
                429 -> UploadFailed(kind = UploadErrorKind.TooMany, requiresRerecord = false, rejectInfo = null, videoId = null)
                in 400..499 -> UploadFailed(kind = UploadErrorKind.Invalid, requiresRerecord = false, rejectInfo = null, videoId = null)
                else -> UploadFailed(kind = UploadErrorKind.Server, requiresRerecord = true, rejectInfo = null, videoId = null)
            }
        } catch (err: Throwable) {
            // Anything else, including an IOException left after retries, counts as Network.
            UploadFailed(
                kind = UploadErrorKind.Network,
                requiresRerecord = true,
                rejectInfo = null,
                videoId = null,
            )
        }
        uploadState.value = result
        return result
    }

    suspend fun cancelUpload() {
        activeJob?.let { job ->
            job.cancel()
            // a failing join must not keep the state from being reset
            runCatching { job.join() }
        }
        // The state resets to UploadCancelled even when no job was active.
        activeJob = null
        uploadState.value = UploadCancelled
        tempFile?.file?.delete()
        tempFile = null
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }

    /**
     * Example: an IOException on every run makes block run three times, with 500 and 1000 ms
     * waits, and then rethrows. A 400 is rethrown at once.
     */
    suspend fun <T> retryWithBackoff(block: suspend () -> T): T {
        var attempt = 0
        while (true) {
            try {
                return block()
            } catch (c: CancellationException) {
                // Cancellation is rethrown at once, without counting as an attempt or waiting.
                throw c
            } catch (err: Throwable) {
                attempt++
                val transient = err is IOException || (err is ApiException && (err.code >= 500 || err.code == 408 || err.code == 429))
                if (!transient || attempt >= MAX_ATTEMPTS) throw err
                delay(backoffDelay(attempt))
            }
        }
    }
}
