/*
 * Combines two DifferenceFunction operands by subtracting the second's result from the first's,
 * for minimum and maximum queries, with or without a layout direction, and raises any negative
 * result to zero. Equality, hash and text form depend only on the two operands, so instances built
 * from equal operands compare equal and print as "(minuend - subtrahend)".
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ClampedDifference implements DifferenceFunction {
   public final DifferenceFunction minuend;
   public final DifferenceFunction subtrahend;

   public ClampedDifference(DifferenceFunction minuend, DifferenceFunction subtrahend) {
      this.minuend = minuend;
      this.subtrahend = subtrahend;
   }

   public final int getMinDifference(Measurer measurer) {
      // Each operand is asked the same question and the results are subtracted; for example 10
      // minus 14 gives -4, which becomes 0, while 14 minus 10 stays 4.
      int difference = this.minuend.getMinDifference(measurer) - this.subtrahend.getMinDifference(measurer);
      if (difference < 0) {
         difference = 0;
      }

      return difference;
   }

   public final int getMinDifferenceAt(Measurer measurer, LayoutDirection layoutDirection) {
      // The same layout direction is passed to both operands, so the two values being subtracted
      // come from the same direction.
      int difference = this.minuend.getMinDifferenceAt(measurer, layoutDirection) - this.subtrahend.getMinDifferenceAt(measurer, layoutDirection);
      if (difference < 0) {
         difference = 0;
      }

      return difference;
   }

   public final int getMaxDifference(Measurer measurer) {
      int difference = this.minuend.getMaxDifference(measurer) - this.subtrahend.getMaxDifference(measurer);
      if (difference < 0) {
         difference = 0;
      }

      return difference;
   }

   public final int getMaxDifferenceAt(Measurer measurer, LayoutDirection layoutDirection) {
      int difference = this.minuend.getMaxDifferenceAt(measurer, layoutDirection) - this.subtrahend.getMaxDifferenceAt(measurer, layoutDirection);
      if (difference < 0) {
         difference = 0;
      }

      return difference;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClampedDifference)) {
         return false;
      } else {
         ClampedDifference difference = (ClampedDifference)other;
         return Intrinsics.areEqual(difference.minuend, this.minuend) && Intrinsics.areEqual(difference.subtrahend, this.subtrahend);
      }
   }

   public final int hashCode() {
      // Combines the operand hashes the usual 31-multiplier way, consistent with equals comparing
      // the same two fields.
      return this.minuend.hashCode() * 31 + this.subtrahend.hashCode();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append('(');
      builder.append(this.minuend);
      builder.append(" - ");
      builder.append(this.subtrahend);
      builder.append(')');
      return builder.toString();
   }
}
