/*
 * Map whose contents live in snapshot state records. Each record holds an immutable persistent map
 * and a modification count. Reads resolve the record for the current snapshot and query its map.
 * Writes first read the map and modCount under ComposeActionRef.LOCK and build a changed copy.
 * They return early when nothing changed. Otherwise they fetch a writable record under the
 * snapshot lock and apply the copy through trySet, retrying until modCount still matches. The
 * entries, keys and values views are MapView objects over this map, told apart by a kind byte.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class SnapshotStateMap implements StateObject, Map, KMutableMap {
    /**
     * Head of the record chain; the snapshot system replaces it through prependStateRecord.
     */
    public StateMapRecord head;
    public final MapView entries;
    public final MapView keys;
    public final MapView values;

    public SnapshotStateMap() {
        PersistentHashMap persistentmap1 = PersistentHashMap.EMPTY;
        Snapshot snaphot1 = SnapshotHelper.currentSnapshot();
        StateMapRecord stateMapRecord = new StateMapRecord(snaphot1.getId(), persistentmap1);
        // Outside the global snapshot, a second empty record under id 1 is chained after the one
        // for the current snapshot.
        if (!(snaphot1 instanceof GlobalSnapshot)) {
            stateMapRecord.next = new StateMapRecord(1L, persistentmap1);
        }
        this.head = stateMapRecord;
        this.entries = new MapView(this, (byte) 0);
        this.keys = new MapView(this, (byte) 1);
        this.values = new MapView(this, (byte) 2);
    }

    // Applies the new map only if no other write happened since modCount was read
    public static boolean trySet(StateMapRecord stateMapRecord, int i, PersistentHashMap persistentHashMap) {
        // Uses the same lock that writers hold while reading modCount. For example, a writer reads
        // modCount 4 and another write raises it to 5, so this returns false and the caller
        // retries with the fresh map.
        synchronized (ComposeActionRef.LOCK) {
            int modCount = stateMapRecord.modCount;
            if (modCount != i) {
                return false;
            }
            stateMapRecord.map = persistentHashMap;
            stateMapRecord.modCount = modCount + 1;
            return true;
        }
    }

    @Override // unnamed.StateObject
    public final LinkedNode getFirstStateRecord() {
        return this.head;
    }

    @Override // java.util.Map
    public final void clear() {
        // Skips all work when the readable map is already the shared empty instance.
        if (PersistentHashMap.EMPTY != ((StateMapRecord) SnapshotHelper.readable(this.head)).map) {
            StateMapRecord stateMapRecord = this.head;
            Snapshot snapshot;
            synchronized (SnapshotHelper.lock) {
                snapshot = SnapshotHelper.currentSnapshot();
                StateMapRecord writableRecord = (StateMapRecord) SnapshotHelper.writableRecord(stateMapRecord, this, snapshot);
                // Sets the map without the modCount check but still bumps the count, so a put
                // running at the same time fails its trySet and retries on the cleared map.
                synchronized (ComposeActionRef.LOCK) {
                    writableRecord.map = PersistentHashMap.EMPTY;
                    writableRecord.modCount++;
                }
            }
            SnapshotHelper.notifyWrite(snapshot, this);
        }
    }

    @Override // java.util.Map
    public final boolean containsKey(Object other) {
        return ((StateMapRecord) SnapshotHelper.current(this.head, this)).map.containsKey(other);
    }

    @Override // java.util.Map
    public final boolean containsValue(Object other) {
        return ((StateMapRecord) SnapshotHelper.current(this.head, this)).map.containsValue(other);
    }

    @Override // java.util.Map
    public final Set entrySet() {
        return this.entries;
    }

    /**
     * Resolves the record for the current snapshot; get and the other read methods depend on this
     * lookup.
     */
    public final StateMapRecord getReadable() {
        return (StateMapRecord) SnapshotHelper.current(this.head, this);
    }

    @Override // java.util.Map
    public final Object get(Object key) {
        return getReadable().map.get(key);
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return ((StateMapRecord) SnapshotHelper.current(this.head, this)).map.isEmpty();
    }

    @Override // unnamed.StateObject
    public final void prependStateRecord(LinkedNode linkedNode) {
        this.head = (StateMapRecord) linkedNode;
    }

    @Override // java.util.Map
    public final Set keySet() {
        return this.keys;
    }

    /**
     * Returns the previous value for the key as reported by the builder, or null when there was
     * none.
     */
    @Override // java.util.Map
    public final Object put(Object key, Object value) {
        Object object;
        boolean updated;
        do {
            PersistentHashMap persistentmap1;
            int i;
            synchronized (ComposeActionRef.LOCK) {
                StateMapRecord stateMapRecord = (StateMapRecord) SnapshotHelper.readable(this.head);
                persistentmap1 = stateMapRecord.map;
                i = stateMapRecord.modCount;
            }
            PersistentHashMapBuilder persistentMapBuilder = persistentmap1.builder();
            object = persistentMapBuilder.put(key, value);
            PersistentHashMap persistentPut = persistentMapBuilder.build();
            // Putting a value that leaves the map equal returns here, with no write and no
            // notification.
            if (StringUtils.areEqual(persistentPut, persistentmap1)) {
                return object;
            }
            StateMapRecord stateMapRecord3 = this.head;
            Snapshot snapshot;
            synchronized (SnapshotHelper.lock) {
                snapshot = SnapshotHelper.currentSnapshot();
                // On a false result the loop rebuilds from the latest map and count.
                updated = trySet((StateMapRecord) SnapshotHelper.writableRecord(stateMapRecord3, this, snapshot), i, persistentPut);
            }
            SnapshotHelper.notifyWrite(snapshot, this);
        } while (!updated);
        return object;
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        boolean updated;
        do {
            PersistentHashMap persistentmap1;
            int i;
            synchronized (ComposeActionRef.LOCK) {
                StateMapRecord stateMapRecord = (StateMapRecord) SnapshotHelper.readable(this.head);
                persistentmap1 = stateMapRecord.map;
                i = stateMapRecord.modCount;
            }
            PersistentHashMapBuilder persistentMapBuilder = persistentmap1.builder();
            persistentMapBuilder.putAll(map);
            PersistentHashMap persistentPutAll = persistentMapBuilder.build();
            // An empty argument, or one whose entries are all present already, leaves the map
            // equal and ends without a write.
            if (StringUtils.areEqual(persistentPutAll, persistentmap1)) {
                return;
            }
            StateMapRecord stateMapRecord = this.head;
            Snapshot snapshot;
            synchronized (SnapshotHelper.lock) {
                snapshot = SnapshotHelper.currentSnapshot();
                updated = trySet((StateMapRecord) SnapshotHelper.writableRecord(stateMapRecord, this, snapshot), i, persistentPutAll);
            }
            SnapshotHelper.notifyWrite(snapshot, this);
        } while (!updated);
    }

    @Override // java.util.Map
    public final Object remove(Object key) {
        Object object;
        boolean updated;
        do {
            PersistentHashMap persistentmap1;
            int i;
            synchronized (ComposeActionRef.LOCK) {
                StateMapRecord stateMapRecord = (StateMapRecord) SnapshotHelper.readable(this.head);
                persistentmap1 = stateMapRecord.map;
                i = stateMapRecord.modCount;
            }
            PersistentHashMapBuilder persistentMapBuilder = persistentmap1.builder();
            object = persistentMapBuilder.remove(key);
            PersistentHashMap persistentRemove = persistentMapBuilder.build();
            if (StringUtils.areEqual(persistentRemove, persistentmap1)) {
                return object;
            }
            StateMapRecord stateMapRecord2 = this.head;
            Snapshot snapshot;
            synchronized (SnapshotHelper.lock) {
                snapshot = SnapshotHelper.currentSnapshot();
                updated = trySet((StateMapRecord) SnapshotHelper.writableRecord(stateMapRecord2, this, snapshot), i, persistentRemove);
            }
            SnapshotHelper.notifyWrite(snapshot, this);
        } while (!updated);
        return object;
    }

    @Override // java.util.Map
    public final int size() {
        return ((StateMapRecord) SnapshotHelper.current(this.head, this)).map.size();
    }

    @Override
    public final String toString() {
        // Shows the readable record's map followed by this object's identity hash.
        return "SnapshotStateMap(value=" + ((StateMapRecord) SnapshotHelper.readable(this.head)).map + ")@" + hashCode();
    }

    @Override // java.util.Map
    public final Collection values() {
        return this.values;
    }
}
