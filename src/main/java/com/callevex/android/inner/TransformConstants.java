package com.callevex.android.inner;

import com.jme3.math.Vector2f;

public abstract class TransformConstants {
    /**
     * Assigned in the static block so that FloatConstants loads first.
     */
    public static final float SMOOTH_FACTOR;
    public static final Vector2f CENTER_PIVOT;

    static {
        // reading the base value loads FloatConstants before these constants are set
        float base = FloatConstants.base;
        SMOOTH_FACTOR = 0.89323854f;
        CENTER_PIVOT = new Vector2f(0.5f, 0.5f);
    }
}
