/*
 * Wraps a non-null user id string as a ProfileTarget. Two instances are equal when
 * StringUtils.areEqual accepts their strings, and both the hash and the text form,
 * User(userId=...), come from that string.
 */
package unnamed;

public final class UserId implements ProfileTarget {
    public final String userId;

    public UserId(String str) {
        str.getClass();
        this.userId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserId)) {
            return false;
        }
        UserId userId = (UserId) obj;
        if (!StringUtils.areEqual(this.userId, userId.userId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.userId.hashCode();
    }

    @Override
    public final String toString() {
        return ComposeRecomposeHelper.concat("User(userId=", this.userId, ")");
    }
}
