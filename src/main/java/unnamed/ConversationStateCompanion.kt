package unnamed

import com.evmevia.app.core.model.Profile

/** A conversation's state as its header reads it: the other member's profile ([profiles]: the members' profiles). */
class ConversationStateCompanion @JvmOverloads constructor(@JvmField val profile: Profile?, @JvmField val profiles: List<Profile> = listOfNotNull(profile))
