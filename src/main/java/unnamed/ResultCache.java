/*
 * Declares a cache addressed by long values that accepts p31 entries and returns ev2 results.
 */
package unnamed;

public interface ResultCache {
    long resolveKey(long value);

    void clear();

    boolean put(p31 entry, long value);

    ev2 get(long value);

    long peekSize(long value);

    void remove(long value);
}
