package unnamed

import kotlinx.coroutines.launch

// The feed's post events and the composer's video stage, which PostEventLogger names and the tree never wrote.

/** A post event of the feed: shown (impression, once per post and surface) or looked at for a while (dwell). */
enum class PostEventType(@JvmField val eventName: String) { Impression("impression"), Dwell("dwell") }

/** Where a post event happened. */
enum class EventSurface(@JvmField val surfaceName: String) { Feed("feed") }

/** The composer's video upload stage; a newly picked video starts at [INITIAL]. */
enum class VideoStage { INITIAL }

/** A feed row's events: its impression when it is shown, its dwell time when it leaves the screen. */
@androidx.compose.runtime.Composable
fun FeedEvents(postId: String) {
    val analytics = AnalyticsProvider.instance()
    androidx.compose.runtime.LaunchedEffect(postId) { PostEventLogger().logEvent(analytics, PostEventType.Impression, postId, null) }
    androidx.compose.runtime.DisposableEffect(postId) {
        val shownAt = android.os.SystemClock.elapsedRealtime()
        onDispose {
            val dwellMs = android.os.SystemClock.elapsedRealtime() - shownAt
            analytics.scope.launch { PostEventLogger().logEvent(analytics, PostEventType.Dwell, postId, dwellMs) }
        }
    }
}
