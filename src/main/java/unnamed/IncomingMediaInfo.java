/*
 * Immutable status for an incoming call that holds the peer id, call type and start time. Two
 * instances are equal only when all three fields match.
 */
package unnamed;

public final class IncomingMediaInfo implements CallStatus {
    public final String peerId;
    public final CallType media;
    public final long sinceMillis;

    public IncomingMediaInfo(String str, CallType callType, long j) {
        this.peerId = str;
        this.media = callType;
        this.sinceMillis = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncomingMediaInfo)) {
            return false;
        }
        IncomingMediaInfo other = (IncomingMediaInfo) obj;
        // Assumes peerId is non-null, since equals is called on it directly.
        if (this.peerId.equals(other.peerId) && this.media == other.media && this.sinceMillis == other.sinceMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes with the usual 31-multiplier scheme, ((peerHash * 31) + mediaHash) * 31 + hash of
        // sinceMillis. For example, hashes 2 and 3 and time hash 5 give (62 + 3) * 31 + 5 = 2020.
        return Long.hashCode(this.sinceMillis) + ((this.media.hashCode() + (this.peerId.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("Incoming(peerId=");
        m.append(this.peerId);
        m.append(", media=");
        m.append(this.media);
        m.append(", sinceMillis=");
        // Produces text such as "Incoming(peerId=a, media=VIDEO, sinceMillis=5)".
        return StringBuilders.appendLongAndString(this.sinceMillis, ")", m);
    }
}
