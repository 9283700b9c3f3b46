/*
 * Byte-ordered input that can seek to an absolute position. It marks the start of its input at
 * construction, with the largest read limit, and resets to that mark when seeking backwards.
 * Streams that do not support mark are rejected.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends ByteOrderedDataInputStream {
   public SeekableByteOrderedDataInputStream(byte[] bytes) {
      super(bytes);
      this.input.mark(Integer.MAX_VALUE);
   }

   public SeekableByteOrderedDataInputStream(InputStream stream) {
      super(stream);
      if (stream.markSupported()) {
         this.input.mark(Integer.MAX_VALUE);
      } else {
         throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
      }
   }

   /**
    * A forward seek skips only the gap, so seeking to 25 from 10 skips 15; a backward seek resets
    * to the start and skips the whole target. The skip count is cast to int.
    */
   public final void seekTo(long target) throws IOException {
      int current = this.position;
      // seeking backwards restarts from the marked beginning
      if (current > target) {
         this.position = 0;
         this.input.reset();
      } else {
         target -= (long)current;
      }

      this.skipFully((int)target);
   }
}
