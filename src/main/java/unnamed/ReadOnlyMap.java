/*
 * Abstract read-only Map: subclasses supply entries(), keys() and entryCount(), and the size,
 * emptiness, views, equality, hash and string form here are derived from those three. Each mutator
 * throws UnsupportedOperationException. equals also calls get and containsKey, so those must agree
 * with entries().
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ReadOnlyMap implements Map, MapMarker {
   @Override
   public final void clear() {
      // clear, put, putAll and remove all throw this same exception.
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean containsValue(Object value) {
      // Linear scan of the entries, comparing each value with StringEquals.equal; an empty map
      // returns false.
      Set entries = this.entries();
      if (!entries.isEmpty()) {
         Iterator iterator = entries.iterator();
         while (iterator.hasNext()) {
            if (StringEquals.equal(((Map.Entry)iterator.next()).getValue(), value)) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final Set entrySet() {
      return this.entries();
   }

   @Override
   public boolean equals(Object other) {
      if (other != this) {
         if (other instanceof Map) {
            int count = this.entryCount();
            Map map = (Map)other;
            // Maps of different sizes are never equal. With equal sizes, every entry of the other
            // map must match this map.
            if (count == map.size()) {
               Iterable otherEntries = (Iterable)map.entrySet();
               // An equal size and an empty other entry set mean both maps are empty, so they are
               // equal without iterating.
               if (otherEntries instanceof Collection && ((Collection)otherEntries).isEmpty()) {
                  return true;
               }

               Iterator iterator = otherEntries.iterator();
               Object key;
               Object value;
               Object ownValue;
               do {
                  if (!iterator.hasNext()) {
                     return true;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  // A null entry from the other map makes the two maps unequal.
                  if (entry == null) {
                     return false;
                  }

                  key = entry.getKey();
                  value = entry.getValue();
                  // A null own value is ambiguous, so containsKey decides. For example, if the
                  // other map has a=null and this map lacks a, get returns null and the values
                  // match, but containsKey fails and equals returns false.
                  ownValue = this.get(key);
               } while (StringEquals.equal(value, ownValue) && (ownValue != null || this.containsKey(key)));
            }
         }

         return false;
      }

      return true;
   }

   public Collection createValues() {
      // values() returns whatever this method builds, so a subclass can override it to supply its
      // own view.
      return new ValuesView(this, (byte)1);
   }

   @Override
   public int hashCode() {
      return this.entries().hashCode();
   }

   @Override
   public final boolean isEmpty() {
      return this.entryCount() == 0;
   }

   @Override
   public final Set keySet() {
      return this.keys();
   }

   @Override
   public final Object put(Object key, Object value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final void putAll(Map map) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final Object remove(Object key) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final int size() {
      return this.entryCount();
   }

   @Override
   public final String toString() {
      // Entries are joined by ", " inside braces, and each entry is rendered by an
      // ElementFormatter.
      return CollectionStrings.joinToString(this.entries(), ", ", "{", "}", new ElementFormatter(this, (byte)2), 24);
   }

   @Override
   public final Collection values() {
      return this.createValues();
   }

   public abstract Set entries();

   public abstract Set keys();

   public abstract int entryCount();
}
