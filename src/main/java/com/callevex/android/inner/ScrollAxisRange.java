/*
 * Holds two producers, for a scroll value and its maximum, which are invoked only when read.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ScrollAxisRange {

    public final Lambda value;
    public final Lambda maxValue;

    /**
     * Both producers must extend Lambda, or the cast throws ClassCastException.
     */
    public ScrollAxisRange(Function0 producer, Function0 producer2) {
        this.value = (Lambda) producer;
        this.maxValue = (Lambda) producer2;
    }

    public final Function0 getMaxValue() {
        return (Function0) this.maxValue;
    }

    public final String toString() {
        // Invokes both producers on every call, so the printed numbers are current;
        // reverseScrolling is always printed as false.
        return "ScrollAxisRange(value=" + ((Number) ((Function0) this.value).invoke()).floatValue() + ", maxValue=" + ((Number) ((Function0) this.maxValue).invoke()).floatValue() + ", reverseScrolling=false)";
    }
}
