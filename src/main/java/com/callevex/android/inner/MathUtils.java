package com.callevex.android.inner;

/**
 * Small numeric helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** The largest int not above the value. */
    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
