/*
 * Pairs a constant with a value that must equal it; construction fails for a null constant or any
 * value the constant does not equal, so a built instance always holds two equal objects.
 */
package com.callevex.android.inner;

public final class CheckedConstant {
    public final Object constant;
    public final Object value;

    public CheckedConstant(Object constant, Object value) {
        if (constant == null) {
            throw new IllegalArgumentException("Constant cannot be null");
        }
        // Equality is tested from the constant's side, so a null value with a non-null constant is
        // rejected here rather than throwing.
        if (!constant.equals(value)) {
            throw new IllegalArgumentException("Constant value: " + constant + " does not match value: " + value);
        }
        this.constant = constant;
        this.value = value;
    }

    @Override
    public final String toString() {
        return "Constant:" + this.constant + ", correct value:" + this.value + ", type:" + this.value.getClass();
    }
}
