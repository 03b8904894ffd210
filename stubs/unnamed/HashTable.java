package unnamed;

import androidx.collection.MutableScatterMap;

/**
 * androidx.collection's MutableScatterMap (final) as Compose's MultiValueMap uses it: by key, and
 * through the map's slot arrays, which MultiValueMap scans itself. This wrapper is the map's only
 * writer and points `values` and `metadata` at the map's own arrays after each change.
 */
public final class HashTable {
    public final MutableScatterMap<Object, Object> map;
    public Object[] values;
    public long[] metadata;

    public HashTable(MutableScatterMap<Object, Object> map) {
        this.map = map;
        sync();
    }

    private void sync() {
        values = map.values;
        metadata = map.metadata;
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        Object previous = map.put(key, value);
        sync();
        return previous;
    }

    public Object remove(Object key) {
        Object previous = map.remove(key);
        sync();
        return previous;
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HashTable && map.equals(((HashTable) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
