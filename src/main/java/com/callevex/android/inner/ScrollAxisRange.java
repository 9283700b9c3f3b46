package com.callevex.android.inner;

public final class ScrollAxisRange {

    public final LambdaBase value;
    public final LambdaBase maxValue;

    /**
     * Both producers must extend LambdaBase, or the cast throws ClassCastException.
     */
    public ScrollAxisRange(Producer producer, Producer producer2) {
        this.value = (LambdaBase) producer;
        this.maxValue = (LambdaBase) producer2;
    }

    public final Producer getMaxValue() {
        return (Producer) this.maxValue;
    }

    /**
     * Printing invokes both producers, so it shows their current values. reverseScrolling is
     * always printed as false.
     */
    public final String toString() {
        return "ScrollAxisRange(value=" + ((Number) ((Producer) this.value).invoke()).floatValue() + ", maxValue=" + ((Number) ((Producer) this.maxValue).invoke()).floatValue() + ", reverseScrolling=false)";
    }
}
