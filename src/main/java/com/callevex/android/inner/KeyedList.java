/*
 * Pairs a copied list of items with an integer key; equality, hashing and printing use the items
 * only.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class KeyedList {
   public final ArrayList items;
   public final int key;

   public KeyedList(ArrayList items, int key) {
      // Copies the list, so later changes to the caller's list do not alter this object.
      this.items = new ArrayList(items);
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same;
      // Two instances with equal items but different keys are equal.
      if (other instanceof KeyedList && this.items.equals(((KeyedList)other).items)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      // Boolean.FALSE.hashCode() is the constant 1237, so this flips fixed bits of the items'
      // hash, and the key never takes part.
      return this.items.hashCode() ^ Boolean.FALSE.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("{ ");
      builder.append(this.items);
      builder.append(" }");
      return builder.toString();
   }
}
