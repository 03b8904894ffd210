package unnamed;

import java.util.Set;

/** kotlin's EmptySet object (the set emptySet() returns) under the name EmptySetMarker. */
public final class EmptySetMarker {
    private EmptySetMarker() {}

    public static final Set INSTANCE = kotlin.collections.SetsKt.emptySet();
}
