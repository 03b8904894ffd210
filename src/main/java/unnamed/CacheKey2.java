/*
 * Immutable lookup key built from an owner, a config and a string. The hash is computed once in
 * the constructor from all three fields. equals compares the same three fields, so equal keys
 * always have equal hashes.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class CacheKey2 {
    public final RecorderHolder owner;
    public final CacheConfig config;
    public final String key;
    public final int hash;

    public CacheKey2(RecorderHolder owner, CacheConfig config, String key) {
        this.owner = owner;
        this.config = config;
        this.key = key;
        // Arrays.hashCode accepts null elements, so any of the three fields may be null here.
        this.hash = Arrays.hashCode(new Object[]{owner, config, key});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            Boolean valueOf = Boolean.valueOf(obj == this);
            if (!valueOf.booleanValue()) {
                Boolean valueOf2 = Boolean.valueOf(obj instanceof CacheKey2);
                if (valueOf2.booleanValue()) {
                    CacheKey2 cacheKey2 = (CacheKey2) obj;
                    // The fields are compared with Objects.equals, which treats two nulls as equal
                    // and stops at the first mismatch.
                    return Boolean.valueOf(Objects.equals(this.owner, cacheKey2.owner)).booleanValue() && Objects.equals(this.config, cacheKey2.config) && Objects.equals(this.key, cacheKey2.key);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
