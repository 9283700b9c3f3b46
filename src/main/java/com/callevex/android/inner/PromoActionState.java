/*
 * Value object pairing an index with a non-null PromoLine, with field-based equals, hashCode and
 * toString in the style of a Kotlin data class.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class PromoActionState {
   public final int index;
   public final PromoLine line;

   public PromoActionState(int index, PromoLine line) {
      // A null line throws here, so the other methods never meet a null line.
      Intrinsics.checkNotNullParameter(line, "line");
      this.index = index;
      this.line = line;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof PromoActionState)) {
         return false;
      } else {
         PromoActionState state = (PromoActionState) other;
         // The index is compared first; line equality is checked only when the indexes match.
         if (this.index != state.index) {
            return false;
         } else {
            if (!Intrinsics.areEqual(this.line, state.line)) {
               result = false;
            }

            return result;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the line's hash plus 31 times the index, so index 2 adds 62; equal states
      // always get equal hashes.
      return this.line.hashCode() + Integer.hashCode(this.index) * 31;
   }

   @Override
   public final String toString() {
      int index = this.index;
      PromoLine line = this.line;
      // Produces text such as PromoActionState(index=3, line=...), using the line's own toString.
      StringBuilder builder = new StringBuilder("PromoActionState(index=");
      builder.append(index);
      builder.append(", line=");
      builder.append(line);
      builder.append(")");
      return builder.toString();
   }
}
