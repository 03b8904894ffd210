/*
 * Builds an IndexResult from an IndexTable. Every key of the keyed entries goes into a lookup
 * array, which is bounded by 0 and maxKey and then sorted. Each key is also mapped to its entry,
 * with the entry's name passed through the mapper's transform.
 */
package unnamed;

import java.util.Arrays;

public final class SortedIndexBuilder implements IndexFactory {
   public final IndexTable source;

   public SortedIndexBuilder(IndexTable source) {
      this.source = source;
   }

   @Override
   public final IndexResult build(EntryMapper parser) {
      IndexTable table = this.source;
      IntKeyedTable map = table.keyedEntries;
      // Capacity leaves room for every key plus the 0 and maxKey bounds that may be added.
      GrowableIntArray lookup = new GrowableIntArray(map.size + 2);
      IntObjectStore entries = new IntObjectStore(map.size);
      int[] keys = map.keys;
      Object[] values = map.values;
      long[] metadata = map.metadata;
      int lastGroup = metadata.length - 2;
      if (lastGroup >= 0) {
         int group = 0;

         // Visit every occupied slot, eight control bytes per metadata word.
         while (true) {
            long word = metadata[group];
            // 0x8080808080808080L: a word whose control bytes all have the high bit set has no
            // occupied slot and is skipped; a byte below 128 is an occupied slot.
            if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
               int slots = 8 - (~(group - lastGroup) >>> 31);

               for (int slot = 0; slot < slots; ++slot) {
                  if ((word & 255L) < 128L) {
                     int index = (group << 3) + slot;
                     int key = keys[index];
                     TableEntry entry = (TableEntry) values[index];
                     lookup.add(key);
                     MappedEntry mapped = new MappedEntry((ResolvedValue) parser.transform.invoke(entry.name), entry.value);
                     entries.put(key, mapped);
                  }

                  word >>= 8;
               }

               if (slots != 8) {
                  break;
               }
            }

            if (group == lastGroup) {
               break;
            }

            ++group;
         }
      }

      // 0 goes in front by moving the collected keys up one place; their order doesn't matter yet,
      // because the array is sorted below.
      if (!map.containsKey(0)) {
         int size = lookup.size;
         if (size < 0) {
            Logger2.outOfBounds("Index must be between 0 and size");
            return null;
         }

         lookup.ensureCapacity(size + 1);
         int[] content = lookup.content;
         int currentSize = lookup.size;
         if (currentSize != 0) {
            ListJoiner.copyRange(1, 0, currentSize, content, content);
         }

         content[0] = 0;
         ++lookup.size;
      }

      if (!map.containsKey(table.maxKey)) {
         lookup.add(table.maxKey);
      }

      // Example: keys 5 and 2 with maxKey 10 give [5, 2], then [0, 5, 2], then [0, 5, 2, 10], then
      // sorted [0, 2, 5, 10].
      int size = lookup.size;
      if (size != 0) {
         int[] content = lookup.content;
         Arrays.sort(content, 0, size);
      }

      return new IndexResult(lookup, entries, table.maxKey, IndexMode.DEFAULT);
   }
}
