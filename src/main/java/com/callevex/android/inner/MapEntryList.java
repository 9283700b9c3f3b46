/*
 * Presents an ImmutableEntrySet as a list of map entries, reading keys and values from its flat
 * entries array and building a new immutable entry on each get.
 */
package com.callevex.android.inner;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends q63 {
   public final ImmutableEntrySet source;

   public MapEntryList(ImmutableEntrySet source) {
      super();
      this.source = source;
   }

   @Override
   public final Object get(int i) {
      ImmutableEntrySet localMap = this.source;
      ArgChecks.checkElementIndex(i, localMap.entryCount);
      Object[] entries = localMap.entries;
      // Entry i sits at slots 2i and 2i+1: for i = 2 the key is entries[4] and the value
      // entries[5], read only after the index was checked against entryCount.
      int j = i * 2;
      Object localKey = entries[j];
      Objects.requireNonNull(localKey);
      Object localValue = entries[j + 1];
      Objects.requireNonNull(localValue);
      return new AbstractMap.SimpleImmutableEntry<>(localKey, localValue);
   }

   @Override
   public final boolean l() {
      return true;
   }

   @Override
   public final int size() {
      return this.source.entryCount;
   }

   @Override
   public Object writeReplace() {
      return super.writeReplace();
   }
}
