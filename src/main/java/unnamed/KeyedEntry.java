/*
 * Pairs a key with an ld2 value; equality and hash code depend on the key alone, so two entries
 * with the same key and different values are equal.
 */
package unnamed;

public final class KeyedEntry {
    public final Object key;
    public final ld2 value;

    public KeyedEntry(Object key, ld2 value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                Class otherClass = other.getClass();
                if (KeyedEntry.class == otherClass) {
                    KeyedEntry entry = (KeyedEntry) other;
                    // A null key throws NullPointerException here and in hashCode.
                    if (this.key.equals(entry.key)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
