/*
 * Immutable holder of one byte chunk, its index and a last-chunk flag; the constructor takes them
 * as isFinal, index, bytes.
 */
package com.callevex.android.inner;

public final class ChunkData {
   public final byte[] bytes;
   public final int index;
   public final boolean isFinal;

   public ChunkData(boolean isFinal, int index, byte[] bytes) {
      this.index = index;
      this.bytes = bytes;
      this.isFinal = isFinal;
   }
}
