package com.callevex.android.inner;

/**
 * Small float helpers used by the spline formulas.
 */
public final class FloatProducts {
    /**
     * Returns a * b * c + acc.
     */
    public static float tripleProductAdd(float a, float b, float c, float acc) {
        return a * b * c + acc;
    }
}
