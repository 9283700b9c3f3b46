/*
 * Seek policy that always reports itself unbounded. It maps any position to a pair of identical
 * points at that position with 0. getTimeout always returns Long.MIN_VALUE + 1.
 */
package com.callevex.android.inner;

public final class UnboundedPolicy implements SeekableSource {

   @Override
   public final boolean isUnbounded() {
      return true;
   }

   @Override
   public final SeekPointPair measure(long position) {
      SeekPosition point = new SeekPosition(position, 0L);
      return new SeekPointPair(point, point);
   }

   @Override
   public final long getTimeout() {
      return -9223372036854775807L;
   }
}
