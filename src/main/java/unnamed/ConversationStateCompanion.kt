package unnamed

import com.evmevia.app.core.model.Profile

/** A conversation's state as its header reads it: the other member's profile. */
class ConversationStateCompanion(@JvmField val profile: Profile?)
