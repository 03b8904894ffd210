package unnamed

import com.evmevia.app.feature.post.JoinRequest

// The app's names ProfileActionsContent's slots call, written from their callers.

/** A post's pending join requests (kind 2 shows how many wait). */
class JoinRequests(@JvmField val items: List<JoinRequest>)

