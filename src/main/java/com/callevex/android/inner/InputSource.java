/*
 * Wraps an integer source type as a value object that is compared, hashed and printed by that
 * integer alone.
 */
package com.callevex.android.inner;

public final class InputSource {
   public static final InputSourceCompanion Companion = new InputSourceCompanion();
   public final int sourceType;

   public InputSource(int sourceType) {
      this.sourceType = sourceType;
   }

   @Override
   public final boolean equals(Object other) {
      // Equal only to another InputSource with the same type; null or any other class gives false.
      boolean same = true;
      if (other instanceof InputSource) {
         int otherType = ((InputSource)other).sourceType;
         if (this.sourceType != otherType) {
            same = false;
         }

         return same;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.sourceType);
   }

   @Override
   public final String toString() {
      int type = this.sourceType;
      String label;
      // Only 1 and 2 have labels, Touch and Keyboard; every other value, including 0 and
      // negatives, prints as Error.
      if (type == 1) {
         label = "Touch";
      } else if (type == 2) {
         label = "Keyboard";
      } else {
         label = "Error";
      }
      return label;
   }
}
