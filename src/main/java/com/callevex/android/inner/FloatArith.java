package com.callevex.android.inner;

/**
 * Small float helpers used by the spline formulas.
 */
public final class FloatArith {
    /**
     * Returns (x - y) * value + acc.
     */
    public static float diffMulAdd(float x, float y, float value, float acc) {
        return (x - y) * value + acc;
    }
}
