package unnamed

import com.evmevia.app.core.model.Profile
import com.evmevia.app.feature.chat.Conversation
import com.evmevia.app.feature.chat.Message

/**
 * A conversation's state as its header reads it: the other member's profile ([profiles]: the members' profiles). As a
 * row of the Messages tab (ListItemContent, whose rows are [ConversationSummary]s) it also holds the conversation, its
 * last message and whether it is unread.
 */
open class ConversationStateCompanion @JvmOverloads constructor(
    @JvmField val profile: Profile?,
    @JvmField val profiles: List<Profile> = listOfNotNull(profile),
    @JvmField val conversation: Conversation? = null,
    @JvmField val lastMessage: Message? = null,
    @JvmField val hasUnread: Boolean = false,
    /** Whether the conversation is cut off (a member was removed; guess for CallRecordsFlow's "ended" status). */
    @JvmField val status: DisplayMode = DisplayMode.Normal,
) {
    @JvmField val peer: Profile? = profile
    @JvmField val participants: List<Profile> = profiles
    @JvmField val names: List<String> = profiles.mapNotNull { it.username }

    /** The row's title: a group's name, else the peer's username. */
    fun displayName(): String? = if (conversation?.isGroup() == true) conversation.name else profile?.username
}
