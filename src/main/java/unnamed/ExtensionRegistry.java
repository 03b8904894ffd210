/*
 * Keys each extension by its descriptor number and containing type, so adding a second extension
 * with the same pair replaces the first.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {

    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(0);
    public final Map extensionsByKey;

    public final void add(final Extension extension) {
        ContainingType containingType = extension.containingType;
        short number = extension.descriptor.number;

        ExtensionKey key = new ExtensionKey(number, containingType);
        this.extensionsByKey.put(key, extension);
    }

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap<>();
    }

    public ExtensionRegistry(final ExtensionRegistry copyFrom) {
        if (copyFrom == EMPTY_REGISTRY) {
            // A copy wraps the source map as an unmodifiable view. Later adds to the source show
            // through, and add on the copy throws UnsupportedOperationException.
            this.extensionsByKey = Collections.EMPTY_MAP;
        } else {
            this.extensionsByKey = Collections.unmodifiableMap(copyFrom.extensionsByKey);
        }
    }

    /**
     * Uses the immutable empty map, so add on an instance built this way, such as EMPTY_REGISTRY,
     * throws.
     */
    public ExtensionRegistry(final int ignored) {
        this.extensionsByKey = Collections.EMPTY_MAP;
    }
}
