/*
 * Presents the nw4 map as a collection you can read and remove from: kind 0 views it as map
 * entries, and any other kind views it as its keys. Lookups, removals, clearing and size all go
 * straight to the backing map, so changes show through in both directions, while add is refused
 * for both kinds. For entries the iterator comes from tw4; for keys it comes from uw4, seeded with
 * eight fresh j17 objects.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapView2 extends l2
{
    public final byte kind;
    public final nw4 map;
    
    public MapView2(final nw4 map, final byte kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }
    
    @Override
    public final boolean add(final Object o) {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
    
    @Override
    public final void clear() {
        switch (this.kind) {
            case 0: {
                this.map.clear();
                return;
            }
            default: {
                this.map.clear();
                return;
            }
        }
    }
    
    @Override
    public final boolean contains(final Object o) {
        switch (this.kind) {
            case 0: {
                // An entry matches only when the map holds its key with an equal value; a null
                // value needs the key present and mapped to null. For example {a=null} contains
                // (a, null) but not (b, null).
                if (o instanceof Map.Entry) {
                    final Map.Entry entry = (Map.Entry)o;
                    final Object value = this.map.get(entry.getKey());
                    if (value != null) {
                        return value.equals(entry.getValue());
                    }
                    if (entry.getValue() == null && this.map.containsKey(entry.getKey())) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                return this.map.containsKey(o);
            }
        }
    }
    
    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                return new tw4(this.map);
            }
            default: {
                // Eight j17 helpers, each built with flag 1, are handed to uw4 together with the
                // map for key iteration.
                final i17[] array = new i17[8];
                for (int i = 0; i < 8; ++i) {
                    array[i] = new j17((byte)1);
                }
                return new uw4(this.map, array);
            }
        }
    }
    
    @Override
    public final boolean remove(final Object o) {
        switch (this.kind) {
            case 0: {
                if (o instanceof Map.Entry) {
                    final Map.Entry entry = (Map.Entry)o;
                    return this.map.remove(entry.getKey(), entry.getValue());
                }
                return false;
            }
            default: {
                // Checks membership first, so the result shows whether the key existed even when
                // its stored value is null.
                if (this.map.containsKey(o)) {
                    this.map.remove(o);
                    return true;
                }
                return false;
            }
        }
    }
    
    @Override
    public final int b() {
        switch (this.kind) {
            case 0: {
                // The size is the map's size, whichever kind this is.
                return this.map.size();
            }
            default: {
                return this.map.size();
            }
        }
    }
}
