/*
 * Single-method interface called with a target float array and one float value.
 */
package com.callevex.android.inner;

public interface FloatScaler {
    void scale(float[] target, float value);
}
