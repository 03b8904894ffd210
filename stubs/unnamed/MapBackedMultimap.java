package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

/**
 * guava's AbstractMapBasedMultimap and the parts of it that its map view (MultimapAsMap) uses,
 * under MultimapAsMap's names (guava keeps them package-private): the backing map of value
 * collections and the total count of values, which the list views and the entry iterator keep in
 * step. Only the members MultimapAsMap calls.
 */
public abstract class MapBackedMultimap extends MultimapBase {
    public final transient Map map;
    public transient int totalSize;

    protected MapBackedMultimap(Map map) {
        this.map = map;
    }

    /** A new, empty collection of values for one key. */
    public abstract Collection createCollection();

    /** Removes every value. */
    public void clearAll() {
        for (Object values : map.values()) {
            ((Collection) values).clear();
        }
        map.clear();
        totalSize = 0;
    }
}

/** guava's AbstractMultimap: the key set, made once. */
abstract class MultimapBase {
    public transient Set cachedKeySet;

    public abstract Set createKeySet();
}

/** guava's WrappedList: one key's values, whose changes reach the multimap's map and count. */
class ListWrapper extends AbstractList {
    final MapBackedMultimap owner;
    final Object key;
    final List list;
    final ListWrapper ancestor;

    ListWrapper(MapBackedMultimap owner, Object key, List list, ListWrapper ancestor) {
        this.owner = owner;
        this.key = key;
        this.list = list;
        this.ancestor = ancestor;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Object set(int index, Object value) {
        return list.set(index, value);
    }

    @Override
    public void add(int index, Object value) {
        boolean wasEmpty = list.isEmpty();
        list.add(index, value);
        owner.totalSize++;
        if (wasEmpty) {
            owner.map.put(key, list);
        }
    }

    @Override
    public Object remove(int index) {
        Object removed = list.remove(index);
        owner.totalSize--;
        if (list.isEmpty()) {
            owner.map.remove(key);
        }
        return removed;
    }
}

/** guava's RandomAccessWrappedList. */
final class RandomAccessListWrapper extends ListWrapper implements RandomAccess {
    RandomAccessListWrapper(MapBackedMultimap owner, Object key, List list, ListWrapper ancestor) {
        super(owner, key, list, ancestor);
    }
}

/** guava's ImmutableEntry. */
final class KeyValueEntry extends AbstractMap.SimpleImmutableEntry {
    KeyValueEntry(Object key, Object value) {
        super(key, value);
    }
}

/** guava's AsMap iterator: entries with wrapped values; remove takes the key's values out of the count. */
final class EntryRemovingIterator implements Iterator {
    final MultimapAsMap asMap;
    final Iterator entries;
    Collection current;

    EntryRemovingIterator(MultimapAsMap asMap) {
        this.asMap = asMap;
        this.entries = asMap.backingMap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        current = (Collection) entry.getValue();
        return asMap.wrapEntry(entry);
    }

    @Override
    public void remove() {
        entries.remove();
        asMap.multimap.totalSize -= current.size();
        current.clear();
        current = null;
    }
}

/** guava's AsMapEntries: the map view's entries. */
final class EntrySetView extends AbstractSet {
    final MultimapAsMap asMap;

    EntrySetView(MultimapAsMap asMap) {
        this.asMap = asMap;
    }

    @Override
    public Iterator iterator() {
        return new EntryRemovingIterator(asMap);
    }

    @Override
    public int size() {
        return asMap.backingMap.size();
    }
}

/** The map view's values: each key's wrapped values. */
final class MapValuesView extends AbstractCollection {
    final MultimapAsMap asMap;

    MapValuesView(MultimapAsMap asMap) {
        this.asMap = asMap;
    }

    @Override
    public Iterator iterator() {
        EntryRemovingIterator entries = new EntryRemovingIterator(asMap);
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) entries.next()).getValue();
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        return asMap.backingMap.size();
    }
}
