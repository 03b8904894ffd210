package unnamed;

import androidx.collection.IntObjectMap;

/**
 * androidx.collection's IntObjectMap as SortedIndexBuilder scans it: its slot arrays and size, read
 * as fields. A read-only view over the map's own arrays, taken when the table is built.
 */
public final class IntKeyedTable {
    public final IntObjectMap<Object> map;
    public final int[] keys;
    public final Object[] values;
    public final long[] metadata;
    public final int size;

    public IntKeyedTable(IntObjectMap<Object> map) {
        this.map = map;
        this.keys = map.keys;
        this.values = map.values;
        this.metadata = map.metadata;
        this.size = map.getSize();
    }

    public boolean containsKey(int key) {
        return map.containsKey(key);
    }
}
