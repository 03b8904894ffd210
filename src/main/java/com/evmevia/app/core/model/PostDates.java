package com.evmevia.app.core.model;

import java.time.Instant;

/**
 * Date checks on {@link Post}.
 */
public abstract class PostDates {

    /** True when the post's expiry instant can be parsed and is not after {@code toDate}. */
    public static boolean isPostedOnOrBefore(com.evmevia.app.core.model.Post post, Instant toDate) {
        String rawExpiresAt = post.expiresAt;
        Instant expiresAt = Post.Companion.parseInstant(rawExpiresAt);
        // An unparsable or missing expiry returns false, and an expiry equal to toDate returns
        // true.
        if (expiresAt != null) {
            return !expiresAt.isAfter(toDate);
        }
        return false;
    }
}
