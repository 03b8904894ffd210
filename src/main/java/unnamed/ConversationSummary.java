/*
 * Holds one conversation-list row as a ConversationStateCompanion subclass that adds a member
 * count and a muted flag. The static method hands its inputs straight on to ConversationSummaries,
 * so row building lives there.
 */
package unnamed;

import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.chat.Conversation;
import com.evmevia.app.feature.chat.Message;
import com.evmevia.app.feature.chat.Participant;
import java.util.List;
import java.util.Map;

/** One row of the conversation list; its companion builds the list (ConversationSummaries). */
public final class ConversationSummary extends ConversationStateCompanion {
    public static final ConversationSummaries Companion = new ConversationSummaries();

    public final Message latestMessage;
    public final boolean unread;
    public final List<Profile> memberProfiles;
    public final int memberCount;
    public final boolean muted;

    public ConversationSummary(Conversation conversation, Profile profile, Message latestMessage, boolean unread, List<Profile> memberProfiles, int memberCount, boolean muted) {
        // memberProfiles goes in as the inherited profiles, so participants and names come from
        // it, and status keeps its Normal default. The latest message and unread flag are stored
        // both here and in the inherited lastMessage and hasUnread.
        super(profile, memberProfiles, conversation, latestMessage, unread);
        this.latestMessage = latestMessage;
        this.unread = unread;
        this.memberProfiles = memberProfiles;
        this.memberCount = memberCount;
        this.muted = muted;
    }

    public static List<ConversationSummary> buildConversationSummaries(String userId, List<Participant> participants, List<Conversation> conversations,
            List<Participant> memberships, Map<String, Message> latestMessages, Map<String, Profile> profiles, Map<String, Message> candidates) {
        // The seven arguments pass through unchanged and in the same order.
        return ConversationSummaries.buildConversationSummaries(userId, participants, conversations, memberships, latestMessages, profiles, candidates);
    }
}
