/*
 * Presents the keys of a SortedMap as a SortedSet tied to a SupplierBackedMultimap owner. The
 * comparator and the first and last elements come from the map, and each range method wraps the
 * matching head, sub or tail map in a new view with the same owner, so ranges stay backed by the
 * original map.
 */
package com.callevex.android.inner;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedEntrySetView extends EntrySetView implements SortedSet {
   public final SupplierBackedMultimap owner;

   public SortedEntrySetView(SupplierBackedMultimap owner, SortedMap map) {
      this.owner = owner;
      super(owner, map);
   }

   public SortedMap getSortedMap() {
      return (SortedMap)this.map;
   }

   public final Comparator comparator() {
      return this.getSortedMap().comparator();
   }

   /**
    * Returns the map's first key, so on an empty map this throws NoSuchElementException, as
    * SortedMap.firstKey does.
    */
   public final Object first() {
      return this.getSortedMap().firstKey();
   }

   public SortedSet headSet(Object toElement) {
      return new SortedEntrySetView(this.owner, this.getSortedMap().headMap(toElement));
   }

   public final Object last() {
      return this.getSortedMap().lastKey();
   }

   public SortedSet subSet(Object fromElement, Object toElement) {
      return new SortedEntrySetView(this.owner, this.getSortedMap().subMap(fromElement, toElement));
   }

   public SortedSet tailSet(Object fromElement) {
      return new SortedEntrySetView(this.owner, this.getSortedMap().tailMap(fromElement));
   }
}
