/*
 * Holds one process-wide atomic counter; the constructor stores nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class IdSequence {
    public static final AtomicLong counter = new AtomicLong();

    public IdSequence(IdOwner idOwner) {
    }
}
