/*
 * Tests whether one bit, chosen by the shift inherited from BlockSource, is set in a flags value.
 */
package com.callevex.android.inner;

public final class BitFlagArray extends BlockSource {

    public BitFlagArray(int first, int second, int third) {
        super(first, second, third);
    }

    public final Boolean isFlagSet(int flags) {
        // 位与运算：结果为 0 则返回 false，否则返回 true
        return (flags & (1 << this.shift)) != 0;
    }
}
