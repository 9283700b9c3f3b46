/*
 * Immutable pair of nullable Function1 callbacks with reference-based equality, where EMPTY holds
 * two nulls.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
public final class CallbackPair {
    public static final CallbackPairCompanion Companion = new CallbackPairCompanion();
    /**
     * Mask 63 has both bit 1 and bit 0x10 set, so both arguments are replaced by null.
     */
    public static final CallbackPair EMPTY = new CallbackPair(null, null, 63);

    public final Function1 first;
    public final Function1 second;

    // mask 中对应位被置位的参数取默认值 null
    public CallbackPair(Function1 firstCallback, Function1 secondCallback, int mask) {
        // Bit 1 nulls the first callback and bit 0x10 the second; other mask bits have no effect.
        Function1 resolvedFirst = (mask & 1) != 0 ? null : firstCallback;
        Function1 resolvedSecond = (mask & 0x10) != 0 ? null : secondCallback;
        this.first = resolvedFirst;
        this.second = resolvedSecond;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Callbacks are compared with ==, so two pairs holding distinct but equivalent lambdas are
        // unequal.
        return (obj instanceof CallbackPair) && this.first == ((CallbackPair) obj).first && this.second == ((CallbackPair) obj).second;
    }

    @Override
    public final int hashCode() {
        Function1 firstValue = this.first;
        // Example: if the first hashes to 1 and the second to 2, the result is (923521 + 2) * 31 =
        // 28629213; a null callback counts as 0.
        int result = (firstValue != null ? firstValue.hashCode() : 0) * 923521;
        Function1 secondValue = this.second;
        return (result + (secondValue != null ? secondValue.hashCode() : 0)) * 31;
    }
}
