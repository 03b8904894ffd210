/*
 * Presents an OpenHashSet as a java.util.Set, sending reads and writes straight to one backing
 * set. Both fields point at that same object, so a change made through either is visible through
 * the other. Bulk operations compare the backing size before and after to report whether anything
 * changed, and iteration comes from a SetIterator over this view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class DelegatingSet implements MutableSetMarker, Set, MappedMarker {
    public final OpenHashSet mutableMap;
    public final OpenHashSet map;

    public DelegatingSet(OpenHashSet set) {
        this.map = set;
        this.mutableMap = set;
    }

    @Override
    public final boolean add(Object obj) {
        return this.mutableMap.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // getClass serves as a null check, throwing NullPointerException for a null collection.
        collection.getClass();
        Collection elementsToAdd = (Collection) collection;
        OpenHashSet set = this.mutableMap;
        int previousSize = set.size;
        Iterator it = elementsToAdd.iterator();
        while (it.hasNext()) {
            set.addElement(it.next());
        }
        // Only a change in size counts, so adding elements that are already present returns false.
        if (previousSize != set.size) {
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.mutableMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        for (Object c : (Collection) collection) {
            if (!this.map.contains(c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class cls = obj.getClass();
                // Equality holds only against another DelegatingSet, compared by backing sets;
                // other Set implementations are never equal, even with the same elements.
                if (DelegatingSet.class == cls) {
                    DelegatingSet delegatingSet = (DelegatingSet) obj;
                    return this.map.equals(delegatingSet.map);
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new SetIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.mutableMap.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        OpenHashSet set = this.mutableMap;
        int previousSize = set.size;
        for (Object element : (Iterable) collection) {
            set.removeElement(element);
        }
        // Absent elements leave the size unchanged, so removing only those returns false.
        if (previousSize != set.size) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        OpenHashSet set = this.mutableMap;
        Object[] elements = set.elements;
        int previousSize = set.size;
        long[] metadata = set.metadata;
        int lastGroup = metadata.length - 2;
        // Scans the slot metadata eight slots per long; a byte below 0x80 marks an occupied slot
        if (lastGroup >= 0) {
            int groupIndex = 0;
            long mask = -9187201950435737472L;
            while (true) {
                long group = metadata[groupIndex];
                // Groups for which this test equals the mask are skipped whole; in the others,
                // slots are visited one byte at a time, lowest byte first.
                if (((~group << 7) & group & mask) != mask) {
                    // The last group scans 7 slots and every earlier group 8: for metadata of
                    // length 3, lastGroup is 1, so group 0 gives 8 - 0 and group 1 gives 8 - 1.
                    int slotCount = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((255 & group) < 128) {
                            // The slot index is the group number times 8 plus the slot, so slot 3
                            // of group 2 is element 19.
                            int index = (groupIndex << 3) + slot;
                            // Each occupied slot in a scanned group costs one contains lookup on
                            // the argument collection.
                            if (!IterableUtils.contains((Iterable) collection, elements[index])) {
                                set.removeAt(index);
                            }
                        }
                        group >>= 8;
                    }
                    // A scan shorter than 8 means the last group was just handled, so the loop
                    // ends.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == lastGroup) {
                    break;
                }
                groupIndex++;
                mask = -9187201950435737472L;
            }
        }
        if (previousSize != set.size) {
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        array.getClass();
        return ComposeAlignHelper.toArrayInto(this, array);
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

    @Override
    public final Object[] toArray() {
        return ComposeAlignHelper.toNewArray(this);
    }
}
