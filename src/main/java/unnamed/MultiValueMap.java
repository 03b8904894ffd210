package unnamed;

/**
 * Wraps a hash table whose slots hold either a single value or a ValueList. The static helpers
 * remove the last value stored under the null key, or flatten all values into one list.
 */
public final class MultiValueMap {

    public final HashTable map;

    public MultiValueMap(HashTable map) {
        this.map = map;
    }

    /**
     * Example: [a, b, c] under null returns c and leaves [a, b]; [a, b] returns b and collapses
     * the entry to plain a; a single value is removed outright.
     */
    public static final Object popLast(HashTable map) {
        Object current = map.get(null);
        if (current == null) {
            return null;
        }

        if (!(current instanceof ValueList)) {
            map.remove(null);
            return current;
        }

        ValueList list = (ValueList) current;
        if (list.isEmpty()) {
            // An empty list under the key is reported as no such element and is left in the map.
            ErrorUtils.noSuchElement("List is empty.");
            return null;
        }

        int lastIndex = list.size - 1;
        Object removed = list.get(lastIndex);
        list.removeAt(lastIndex);

        if (list.isEmpty()) {
            map.remove(null);
        }
        if (list.size == 1) {
            map.put(null, list.first());
        }

        return removed;
    }

    public static final ValueList flattenValues(HashTable map) {
        if (map.isEmpty()) {
            return EmptyValues.EMPTY_LIST;
        }

        ValueList list = new ValueList();
        Object[] values = map.values;
        long[] metadata = map.metadata;
        // Scans metadata words up to index; a control byte below 128 marks an occupied slot, whose
        // value sits at word index * 8 + byte position.
        int index = metadata.length - 2;

        if (index >= 0) {
            int baseIndex = 0;
            // Visit every occupied slot, eight control bytes per metadata word.
            while (true) {
                long word = metadata[baseIndex];
                long inverted = ~word;
                long markerBits = ((inverted << 7) & word) & 0x8080808080808080L;

                if (markerBits != 0x8080808080808080L) {
                    // Earlier words give 8 slots and the last (baseIndex == index) gives 7, after
                    // which the scan returns. With index 2: baseIndex 0 gives ~(-2) >>> 31 = 0, so
                    // 8 slots; baseIndex 2 gives 7.
                    int chunkSize = 8 - (~(baseIndex - index) >>> 31);
                    for (int i = 0; i < chunkSize; i++) {
                        if ((word & 0xFF) < 128) {
                            Object value = values[(baseIndex << 3) + i];
                            // Lists are expanded, so {k1: x, k2: [y, z]} yields x, y, z in slot
                            // order.
                            if (value instanceof ValueList) {
                                list.addAll((ValueList) value);
                            } else {
                                list.add(value);
                            }
                        }
                        word >>= 8;
                    }
                    if (chunkSize != 8) {
                        return list;
                    }
                }

                if (baseIndex == index) {
                    return list;
                }
                baseIndex++;
            }
        }

        return list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MultiValueMap &&
                this.map.equals(((MultiValueMap) o).map);
    }

    @Override
    public int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public String toString() {
        return "MultiValueMap(map=" + this.map + ")";
    }
}
