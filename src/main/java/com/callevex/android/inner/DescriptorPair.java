/*
 * Immutable holder of two ProcessorArray references and an index. sameReference records at
 * construction whether both are the same object, compared by identity rather than equals.
 */
package com.callevex.android.inner;

public final class DescriptorPair {
   public final ProcessorArray first;
   public final ProcessorArray second;
   public final int index;
   public final boolean sameReference;

   public DescriptorPair(ProcessorArray first, ProcessorArray second, int index) {
      super();
      this.first = first;
      this.second = second;
      this.index = index;
      this.sameReference = first == second;
   }
}
