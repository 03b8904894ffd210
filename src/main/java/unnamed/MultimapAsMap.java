/*
 * Presents a multimap's key-to-collection map as an ordinary Map whose values are list wrappers
 * tied back to the owning multimap. size, equals, hashCode and toString delegate to the backing
 * map. get and wrapEntry pick a RandomAccess or plain list wrapper for the stored list. remove and
 * clear also update the owner. The entry-set and values views are created lazily and cached in
 * transient fields, while keySet reuses the owner's cached key set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class MultimapAsMap extends AbstractMap {
    public transient EntrySetView entrySet;
    public final transient Map backingMap;
    public transient MapValuesView valuesView;
    public final MapBackedMultimap multimap;

    public MultimapAsMap(MapBackedMultimap multimap, Map map) {
        super();
        this.multimap = multimap;
        this.backingMap = map;
    }

    /**
     * Values are cast to List, so the backing map must hold lists. A RandomAccess list gets a
     * RandomAccessListWrapper and any other list a ListWrapper, each built with the owner and key.
     */
    public final KeyValueEntry wrapEntry(Map.Entry entry) {
        boolean z;
        Object key = entry.getKey();
        Collection collection = (Collection) entry.getValue();
        MapBackedMultimap owner = this.multimap;
        List list = (List) collection;
        if (list instanceof RandomAccess) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return new KeyValueEntry(key, new ListWrapper(owner, key, list, null));
        }
        return new KeyValueEntry(key, new RandomAccessListWrapper(owner, key, list, null));
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        MapBackedMultimap owner = this.multimap;
        Map map = this.backingMap;
        Map map2 = owner.map;
        // When this map views the owner's own map, the owner's clearAll empties it in one step;
        // otherwise every entry is removed one by one through EntryRemovingIterator.
        if (map == map2) {
            owner.clearAll();
            return;
        }
        EntryRemovingIterator iterator = new EntryRemovingIterator(this);
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        Map map = this.backingMap;
        map.getClass();
        // Maps that reject the key's type or a null key throw ClassCastException or
        // NullPointerException; these are reported as an absent key instead of propagating.
        try {
            return map.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        EntrySetView entries = this.entrySet;
        if (entries == null) {
            entries = new EntrySetView(this);
            this.entrySet = entries;
        }
        return entries;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hashing follow the backing map, so this view equals any map with the same
        // keys and collections.
        return this.backingMap.equals(obj);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        boolean z;
        ListWrapper wrapper;
        Map map = this.backingMap;
        map.getClass();
        Object obj2 = null;
        try {
            obj2 = map.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
        }
        // A missing key, or a key the map rejects, yields null; a present list is returned
        // wrapped, never as the raw list.
        Collection collection = (List) obj2;
        if (collection == null) {
            return null;
        }
        MapBackedMultimap owner = this.multimap;
        List list = (List) collection;
        if (list instanceof RandomAccess) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            wrapper = new ListWrapper(owner, obj, list, null);
        } else {
            wrapper = new RandomAccessListWrapper(owner, obj, list, null);
        }
        return wrapper;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        return this.backingMap.hashCode();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set keySet() {
        MultimapBase base = this.multimap;
        Set set = base.cachedKeySet;
        if (set == null) {
            set = base.createKeySet();
            base.cachedKeySet = set;
        }
        return set;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        // The caller gets a fresh collection from createCollection holding the removed elements,
        // and the stored collection itself is emptied.
        Collection<Object> collection = (Collection) this.backingMap.remove(obj);
        if (collection == null) {
            return null;
        }
        MapBackedMultimap owner = this.multimap;
        Collection e = owner.createCollection();
        e.addAll(collection);
        // The size must be read before clear(); after clearing, zero would be subtracted. Removing
        // a key with 3 values lowers totalSize by 3.
        owner.totalSize -= collection.size();
        collection.clear();
        return e;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.backingMap.size();
    }

    @Override // java.util.AbstractMap
    public final String toString() {
        return this.backingMap.toString();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Collection values() {
        MapValuesView values = this.valuesView;
        if (values == null) {
            values = new MapValuesView(this);
            this.valuesView = values;
        }
        return values;
    }
}
