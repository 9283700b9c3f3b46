package com.callevex.android.inner;

/**
 * Three return policies, each tied to a fixed code of 0, 1 or 2 that getValue returns.
 */
public enum ReturnPolicy implements CodeHolder {
    RETURNS_CONSTANT(0),
    CALLS(1),
    RETURNS_NOT_NULL(2);

    public final int value;

    ReturnPolicy(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
