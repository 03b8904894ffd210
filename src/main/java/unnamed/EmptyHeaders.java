/*
 * HeaderValues implementation with one shared instance. entries and names both return the same set
 * gt1.q, which also appears in toString. getAll null-checks its name and returns null for every
 * name, and case-insensitive naming is reported as true.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class EmptyHeaders implements HeaderValues {
    public static final EmptyHeaders INSTANCE = new EmptyHeaders();

    @Override // unnamed.HeaderValues
    public final Set entries() {
        return gt1.q;
    }

    @Override // unnamed.HeaderValues
    public final List getAll(String str) {
        str.getClass();
        return null;
    }

    @Override // unnamed.HeaderValues
    public final boolean getCaseInsensitiveName() {
        return true;
    }

    @Override // unnamed.HeaderValues
    public final Set names() {
        return gt1.q;
    }

    @Override
    public final String toString() {
        return "Headers " + gt1.q;
    }
}
