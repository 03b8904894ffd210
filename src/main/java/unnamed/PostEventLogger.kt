/*
 * Records feed analytics events and loads a picked video into post state. logEvent works on the
 * shared Analytics queues only while holding its eventLock, skips repeat impressions and appends
 * one JSON event per call. loadVideo blocks on a TaskContinuation for the uri. It then either
 * writes a localized error into text or clears the upload-related state and reports a copied
 * PostState carrying a FrameRequest. The secondary constructor captures every loadVideo argument
 * so that run performs the load, while with the no-argument constructor run does nothing.
 */
package unnamed

import android.content.res.Resources
import android.net.Uri

import com.evmevia.app.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class PostEventLogger() : LaunchBlock() {
    /** A picked video's load (UriLauncher launches it): [loadVideo] with the pick's arguments. */
    private var pick: (suspend () -> Unit)? = null

    constructor(resources: Resources, onReport: od2, uri: Uri, state: PostState, request: LoadRequest, text: jf4<String?>, postError: jf4<String?>,
                loading: jf4<String?>, stage: jf4<VideoStage>, uploading: jf4<Boolean>, completion: Any?) : this() {
        pick = { loadVideo(resources, ValueConsumer { onReport.invoke(it) }, uri, state, request, text, postError, loading, stage, uploading) }
    }

    override suspend fun run(scope: CoroutineScope) { pick?.invoke() }

    suspend fun logEvent(
        analytics: Analytics,
        target: PostEventType,
        postId: String,
        dwellMs: Long?,
    ) {
        val lock = analytics.eventLock
        // The lock is held for the whole body, and the finally below releases it even when a
        // duplicate impression returns early.
        lock.lock()
        try {
            if (target == PostEventType.Impression) {
                // The dedupe key joins post and surface, so post p1 gives p1| followed by the feed
                // surface name. A second impression with that key is skipped because the set's add
                // returns false.
                val key = postId + "|" + EventSurface.Feed.surfaceName
                if (!analytics.seenImpressions.add(key)) return
            }
            val events = analytics.pendingEvents
            events.add(
                buildJsonObject {
                    put(
                        "post_id", postId
                    )
                    put("event", target.eventName)
                    put("surface", EventSurface.Feed.surfaceName)
                    put(
                        "dwell_ms",
                        if (target == PostEventType.Dwell) {
                            val max = 3_600_000L
                            // Dwell events require a non-null dwellMs and cap it at one hour, so
                            // 5_000_000 is logged as 3_600_000. Other events log JSON null.
                            JsonPrimitive(dwellMs!!.coerceAtMost(max))
                        } else {
                            JsonNull
                        },
                    )
                },
            )
            Analytics.enabled(events)
        } finally {
            lock.unlock(null)
        }
    }

    suspend fun loadVideo(
        resources: Resources,
        onReport: ValueConsumer,
        uri: Uri,
        state: PostState,
        request: LoadRequest,
        text: jf4<String?>,
        postError: jf4<String?>,
        loading: jf4<String?>,
        stage: jf4<VideoStage>,
        uploading: jf4<Boolean>
    ) {
        val dispatcher = DispatcherHolder.dispatcher
        val scope = Scopes.instance
        val task = TaskContinuation(request, uri, null, 3)
        val result = scope.runCoroutineBlocking(task) as ConversationPair
        val meta = result.first as VideoMeta?
        val status = result.second as DurationStatus?
        if (status != null || meta == null) {
            val errorRes = when (status ?: DurationStatus.Unreadable) {
                DurationStatus.TooLong -> R.string.video_too_long
                DurationStatus.TooShort -> R.string.video_too_short
                DurationStatus.TooLarge -> R.string.video_too_big
                DurationStatus.Unreadable -> R.string.video_unreadable
                DurationStatus.Unsupported -> R.string.video_not_supported
                DurationStatus.ProcessFailed -> R.string.video_process_failed
                else -> {
                    Unreachable.fail()
                    return
                }
            }
            val msg = resources.getString(errorRes)
            text.value = msg
        } else {
            // On success every message and progress field is reset before the new state is
            // reported.
            text.value = null
            postError.value = null
            loading.value = null
            stage.value = VideoStage.INITIAL
            uploading.value = false
            val frameRequest = FrameRequest(uri, meta)
            onReport.invoke(
                PostState.copyWith(
                    state, null, null, EmptyItems.INSTANCE, null, null, false, frameRequest, false, false, 443
                )
            )
        }
    }
}
