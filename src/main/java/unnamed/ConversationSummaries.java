/*
 * Builds the list of chat summaries shown to one user. For each conversation it gathers the other
 * members, the latest message, the user's own participant record and an unread candidate. It skips
 * conversations hidden since their last message, then returns the summaries sorted through a key
 * selector. parseInstant turns stored ISO-8601 timestamps into Instant values, giving null for
 * missing or malformed text, and every time comparison in the builder goes through it.
 */
package unnamed;

import com.evmevia.app.core.model.Profile;
import com.evmevia.app.feature.chat.Conversation;
import com.evmevia.app.feature.chat.Message;
import com.evmevia.app.feature.chat.Participant;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConversationSummaries {
    /**
     * Each entry of participants is looked up by conversation id and used as the user's own
     * record. memberships is scanned once per conversation, so the cost grows with conversations
     * times memberships. latestMessages and candidates are keyed by conversation id.
     */
    public static List<ConversationSummary> buildConversationSummaries(
        final String userId,
        final List participants,
        final List conversations,
        final List memberships,
        final Map latestMessages,
        final Map profiles,
        final Map candidates
    ) {
        // These getClass calls throw NullPointerException up front for a null argument;
        // latestMessages and candidates are not checked here.
        userId.getClass();
        participants.getClass();
        conversations.getClass();
        memberships.getClass();
        profiles.getClass();

        int expectedSize = MapCapacity.capacity(CollectionUtils2.collectionSizeOrDefault(participants, 10));
        // Capacity comes from the participant count, with 10 used when the size is unknown, and
        // never drops below 16.
        int capacity = expectedSize < 16 ? 16 : expectedSize;

        LinkedHashMap participantsByConversation = new LinkedHashMap<>(capacity);

        Iterator iterator = participants.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // A later participant with the same conversation id replaces the earlier one, so the
            // last record per conversation wins.
            participantsByConversation.put(((Participant) next).conversationId, next);
        }

        ArrayList summaries = new ArrayList<>();
        for (Conversation conversation : (List<Conversation>) conversations) {
            // Members of this conversation other than the current user
            ArrayList others = new ArrayList<>();
            Iterator memberIterator = memberships.iterator();
            while (memberIterator.hasNext()) {
                Object next = memberIterator.next();
                Participant member = (Participant) next;
                if (Equality.areEqual(member.conversationId, conversation.id) && !Equality.areEqual(member.userId, userId)) {
                    others.add(next);
                }
            }
            String conversationId = conversation.id;
            Message latestMessage = (Message) latestMessages.get(conversationId);
            Participant self = (Participant) participantsByConversation.get(conversationId);
            ConversationSummaries companion = ConversationSummary.Companion;
            ConversationSummary summary = null;
            String latestCreatedAt = latestMessage != null ? latestMessage.createdAt : null;
            companion.getClass();
            // An unparseable createdAt yields null, the same as a missing latest message.
            Instant latestAt = parseInstant(latestCreatedAt);
            Instant hiddenAt = parseInstant(self != null ? self.hiddenAt : null);
            build: {
                // Conversations hidden after their latest message are skipped
                if (hiddenAt != null) {
                    // With no latest time the conversation counts as last active at Instant.EPOCH,
                    // so any later hide time drops it.
                    if (latestAt == null) {
                        latestAt = Instant.EPOCH;
                    }
                    // A message at exactly the hide time still counts as hidden: hidden at 10:00
                    // with latest at 10:00 is skipped, while latest at 10:01 is kept.
                    if (latestAt.compareTo(hiddenAt) <= 0) {
                        break build;
                    }
                }
                Message candidate = (Message) candidates.get(conversationId);
                // Recalled candidates are discarded, so they never mark the conversation unread.
                if (candidate == null || candidate.isRecalled()) {
                    candidate = null;
                }
                Instant candidateAt = parseInstant(candidate != null ? candidate.createdAt : null);
                boolean muted = true;
                boolean unread;
                if (candidate != null && !Equality.areEqual(candidate.senderId, userId)) {
                    Instant lastReadAt = parseInstant(self != null ? self.lastReadAt : null);
                    // Unread when lastReadAt is null or malformed, or when the candidate is
                    // strictly newer. If the candidate's own time fails to parse while lastReadAt
                    // exists, the conversation counts as read.
                    if (lastReadAt == null || candidateAt != null && candidateAt.compareTo(lastReadAt) > 0) {
                        unread = true;
                    } else {
                        unread = false;
                    }
                } else {
                    unread = false;
                }
                Profile profile;
                Participant otherParticipant;
                // Only non-group conversations get a display profile, taken from the first other
                // member; groups and conversations with no other member get null.
                if (!conversation.isGroup() && (otherParticipant = (Participant) CollectionOps.firstOrNull(others)) != null) {
                    profile = (Profile) profiles.get(otherParticipant.userId);
                } else {
                    profile = null;
                }
                ArrayList memberProfiles = new ArrayList<>();
                for (Participant member : (ArrayList<Participant>) others) {
                    Profile memberProfile = (Profile) profiles.get(member.userId);
                    // Members without a profile entry are left out of the list but still counted
                    // in memberCount.
                    if (memberProfile != null) {
                        memberProfiles.add(memberProfile);
                    }
                }
                // The +1 counts the current user whether or not a self record exists; two other
                // members give 3.
                int memberCount = others.size() + 1;
                // muted starts true and is cleared unless the user's record has a mutedAt value.
                if ((self != null ? self.mutedAt : null) == null) {
                    muted = false;
                }
                summary = new ConversationSummary(conversation, profile, latestMessage, unread, memberProfiles, memberCount, muted);
            }
            // summary stays null only when the hidden check broke out of the block.
            if (summary != null) {
                summaries.add(summary);
            }
        }
        KeySelector selector = new KeySelector((byte) 11);
        return CollectionOps.sortedWith(summaries, new ComparatorLambda(selector, (byte) 0));
    }

    /**
     * Any exception from Instant.parse is caught and wrapped, so malformed text returns null
     * instead of throwing; null input also returns null.
     */
    public static Instant parseInstant(final String value) {
        if (value != null) {
            Object parsed;
            try {
                parsed = Instant.parse(value);
            } catch (Throwable throwable) {
                parsed = new ResultFailure(throwable);
            }
            Instant instant = parsed instanceof ResultFailure ? null : (Instant) parsed;
            return instant;
        } else {
            return null;
        }
    }
}
