package unnamed

import com.evmevia.app.core.model.Profile

/** A conversation's state as its header reads it: the other member's profile ([profiles]: the members' profiles), its [status]. */
class ConversationStateCompanion @JvmOverloads constructor(
    @JvmField val profile: Profile?,
    @JvmField val profiles: List<Profile> = listOfNotNull(profile),
    /** Whether the conversation is cut off (a member was removed; guess for CallRecordsFlow's "ended" status). */
    @JvmField val status: DisplayMode = DisplayMode.Normal,
)
