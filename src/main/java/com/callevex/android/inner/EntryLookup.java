/*
 * Lookup over exactly one held entry: containsKey and getValue compare the given key with the
 * entry's key by reference identity, not equals, so an equal but distinct key object counts as
 * absent.
 */
package com.callevex.android.inner;

public final class EntryLookup extends ComposeStateFactory {
   public KeyedEntry entry;

   @Override
   public boolean containsKey(ElementKey key) {
      return key == this.entry.getKey();
   }

   @Override
   public Object getValue(ElementKey key) {
      if (key == this.entry.getKey()) {
         return this.entry.getValue();
      } else {
         ComposeStateFactory.failCheck("Check failed.");
         throw null;
      }
   }
}
