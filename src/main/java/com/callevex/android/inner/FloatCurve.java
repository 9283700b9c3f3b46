/*
 * Maps a float input to a float output.
 */
package com.callevex.android.inner;

public interface FloatCurve {
    float apply(float f);
}
