/*
 * Writes an indexed number. appendPadded resolves an index from the buffer, the length and the
 * callback's bit set, and lets the subclass write a prefix. It then appends the subclass's value,
 * zero-padded to at least six digits.
 */
package com.callevex.android.inner;

public abstract class PaddedNumberWriter extends BaseFormatter {
   public PaddedNumberWriter(FixedBitSet bitSet) {
      super(bitSet);
   }

   public abstract int computeValue(int index);

   public final void appendPadded(StringBuilder output, final int buffer, final int length) {
      final int resolve = ConsumeCallback.resolve(buffer, length, (FixedBitSet) ((ConsumeCallback) this.callback).bits);

      this.appendPrefix(output, resolve);

      int value = this.computeValue(resolve);

      // left-pad with zeros for each missing leading digit
      for (int i = 0, divisor = 100000; i < 5; i++, divisor /= 10) {
         if (value / divisor == 0) {
            output.append('0');
         }
      }

      output.append(value);
   }

   public abstract void appendPrefix(StringBuilder builder, int index);
}
