package unnamed

import android.net.Uri

// Where a deep link or a push tap leads (MainActivity's pending navigation, read by the root screen).

/** The state the root screen is asked to show (MainActivity's pending navigation). */
interface ScreenState

sealed interface NavigationTarget : ScreenState

/** Open a post. */
data class OpenPost(@JvmField val postId: String) : NavigationTarget

/** Open a push notification's destination. */
data class OpenDestination(@JvmField val destination: PushDestination) : NavigationTarget

sealed interface PushDestination

data class PostDestination(@JvmField val postId: String) : PushDestination

data class MessageDestination(@JvmField val conversationId: String) : PushDestination

data class ProfileDestination(@JvmField val userId: String) : PushDestination

object NoDestination : PushDestination

/** A push notification tap's extras. */
class PushPayload(@JvmField val kind: String?, @JvmField val postId: String?, @JvmField val conversationId: String?, @JvmField val actorId: String?)

/** App links: `https://socialapp.example/p/<post id>` opens the post, `/u/<user id>` the profile; other links lead nowhere. */
object NavigationParser {
    @JvmStatic
    fun parse(uri: Uri): NavigationTarget? {
        val host = uri.host?.lowercase()
        if (uri.scheme != "https" || (host != "socialapp.example" && host != "www.socialapp.example")) return null
        val segments = uri.pathSegments
        val id = segments.getOrNull(1)?.takeIf { it.isNotBlank() } ?: return null
        return when (segments[0]) {
            "p" -> OpenPost(id)
            "u" -> OpenDestination(ProfileDestination(id))
            else -> null
        }
    }
}
