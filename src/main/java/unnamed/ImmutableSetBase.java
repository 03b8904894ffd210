/*
 * Base for immutable sets that gives Set equality and hashing and a lazily built list view. equals
 * compares size and containment, with an early reject when two cached-hash sets disagree on their
 * hash. asList builds its list once through createAsList from a snapshot array and keeps it in a
 * transient field.
 */
package unnamed;

import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {

    public static final int DEFAULT_FLAGS = 0;

    public transient ImmutableList asListCache;

    @Override
    public boolean equals(Object other) {
        if (other != this) {
            // When both sets are CachedHashSet, a stored hash that differs from the other set's
            // hash proves inequality without comparing elements.
            if (other instanceof ImmutableSetBase && this instanceof CachedHashSet && other instanceof CachedHashSet && ((CachedHashSet) this).cachedHash != other.hashCode()) {
                return false;
            }
            if (other != this) {
                if (other instanceof Set) {
                    try {
                        Set otherSet = (Set) other;
                        // Equal size plus containsAll means the sets are equal, and an exception
                        // thrown while checking counts as unequal.
                        if (this.size() == otherSet.size() && containsAll(otherSet)) {
                            return true;
                        }
                    } catch (NullPointerException | ClassCastException unused) {
                    }
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return SetHelper.hashOf(this);
    }

    public ImmutableList asList() {
        // The cache is transient, so a deserialized set rebuilds its list on the first call.
        ImmutableList immutableList = this.asListCache;
        if (immutableList == null) {
            immutableList = createAsList();
            this.asListCache = immutableList;
        }
        return immutableList;
    }

    public ImmutableList createAsList() {
        Object[] elements = toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        ImmutableListSupport immutableListSupport = ImmutableList.SUPPORT;
        return ImmutableList.create(elements.length, elements);
    }

    public ImmutableSetBase(byte marker) {
        super(marker);
    }
}
