/*
 * Collects written bytes in a current buffer plus a list of sealed chunks, and joins them into a
 * ByteString on demand. When the buffer fills, ensureCapacity seals it as a chunk and allocates a
 * new one, and flushedBytes counts all sealed bytes. toByteString seals the partly filled buffer
 * first, then concatenates every chunk. The write methods, toByteString and toString lock the
 * instance, and here the two helpers are called only from within those locks.
 */
package com.callevex.android.inner;

import java.io.OutputStream;
import java.util.ArrayList;

public final class ByteStringOutput extends OutputStream {

   public static final byte[] EMPTY_BYTES = new byte[0];
   public int flushedBytes;
   public int count;
   public final int initialCapacity;
   public final ArrayList chunks;
   public byte[] buffer;

   @Override
   public final synchronized void write(int value) {
      if (this.count == this.buffer.length) {
         this.ensureCapacity(1);
      }
      this.buffer[this.count++] = (byte) value;
   }

   @Override
   public final synchronized void write(byte[] bytes, int offset, int length) {
      byte[] buffer = this.buffer;
      int count = this.count;
      if (length <= buffer.length - count) {
         System.arraycopy(bytes, offset, buffer, count, length);
         this.count += length;
      } else {
         // Fill the current buffer, then continue in a new one.
         int copied = buffer.length - count;
         System.arraycopy(bytes, offset, buffer, count, copied);
         int remaining = length - copied;
         // Seals the now-full buffer and allocates at least remaining bytes, so the tail fits in
         // one copy starting at index 0.
         this.ensureCapacity(remaining);
         System.arraycopy(bytes, offset + copied, this.buffer, 0, remaining);
         this.count = remaining;
      }
   }

   public ByteStringOutput() {
      this.initialCapacity = 128;
      this.chunks = new ArrayList<>();
      this.buffer = new byte[128];
   }

   public final void ensureCapacity(int minCapacity) {
      this.chunks.add(new ByteStringChunk(this.buffer));
      // The next size is half of all sealed bytes, but never below minCapacity or 128. After three
      // sealed 128-byte buffers, flushedBytes is 384, so the fourth buffer holds 192 bytes.
      int size = Math.max(minCapacity, (this.flushedBytes += this.buffer.length) >>> 1);
      this.buffer = new byte[Math.max(this.initialCapacity, size)];
      this.count = 0;
   }

   public final void flushBuffer() {
      int count = this.count;
      byte[] buffer = this.buffer;
      // A partly filled buffer is copied to an exact-size chunk and kept for reuse from index 0. A
      // full one is sealed as is and swapped for the empty array, so the next non-empty write
      // calls ensureCapacity.
      if (count < buffer.length) {
         if (count > 0) {
            byte[] copy = new byte[count];
            System.arraycopy(buffer, 0, copy, 0, Math.min(buffer.length, count));
            this.chunks.add(new ByteStringChunk(copy));
         }
      } else {
         this.chunks.add(new ByteStringChunk(this.buffer));
         this.buffer = EMPTY_BYTES;
      }
      this.flushedBytes += this.count;
      this.count = 0;
   }

   public final synchronized ByteString toByteString() {
      this.flushBuffer();
      ArrayList chunks = this.chunks;
      if (chunks == null) {
         ArrayList list = new ArrayList<>();
         for (ByteString chunk : (ArrayList<ByteString>) chunks) {
            list.add(chunk);
         }
         chunks = list;
      }
      return chunks.isEmpty() ? ByteString.EMPTY : ByteString.balancedConcat(chunks.iterator(), chunks.size());
   }

   @Override
   public final String toString() {
      String hash = Integer.toHexString(System.identityHashCode(this));
      int size;
      synchronized (this) {
         size = this.flushedBytes + this.count;
      }
      return String.format("<ByteString.Output@%s size=%d>", hash, Integer.valueOf(size));
   }
}
