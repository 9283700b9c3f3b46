/*
 * Strategy interface that computes one float measurement from a rectangle's bounds.
 */
package com.callevex.android.inner;

import android.graphics.RectF;

public interface CornerMeasure {
    float measure(RectF bounds);
}
