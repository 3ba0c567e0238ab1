/*
 * Read-only entry set over a CompactImmutableMap, backed by a list of its entries. Iteration,
 * copying and asList all go to that list, while membership is answered by a key lookup in the map
 * and size by the map's entryCount.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends BaseImmutableSet {
   public final transient CompactImmutableMap map;
   public final transient BaseImmutableList entries;

   public ImmutableEntrySet(CompactImmutableMap map, EntryList entries) {
      this.map = map;
      this.entries = entries;
   }

   @Override
   public final int copyIntoArray(int offset, Object[] destination) {
      return this.entries.copyIntoArray(offset, destination);
   }

   @Override
   public final boolean contains(Object o) {
      // An entry is contained when its key maps to an equal value; anything else is not an entry.
      if (o instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry) o;
         Object value = this.map.get(entry.getKey());
         // A null lookup result means no mapping, so such entries are rejected before equals is
         // called; a present key with an unequal value also gives false.
         return value != null && value.equals(entry.getValue());
      }
      return false;
   }

   @Override
   public final BaseImmutableList createAsList() {
      return this.entries;
   }

   @Override
   public final ReadOnlyListIterator createListIterator() {
      return this.entries.listIterator(0);
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   public final Iterator iterator() {
      return this.entries.listIterator(0);
   }

   @Override
   public final int size() {
      return this.map.entryCount;
   }
}
