/*
 * Extends mz0 with the fixed range -2 to 2 for every component index, clamping inputs to that
 * range before packing or interpolating.
 */
package com.callevex.android.inner;

public final class ClampedInterpolator extends mz0 {

    @Override
    public float getMinValue(int i) {
        return -2.0f;
    }

    @Override
    public float getMaxValue(int i) {
        return 2.0f;
    }

    @Override
    public long packRange(float min, float max, float initial) {
        if (min < -2.0f) {
            min = -2.0f;
        }
        if (min > 2.0f) {
            min = 2.0f;
        }
        if (max < -2.0f) {
            max = -2.0f;
        }
        if (max > 2.0f) {
            max = 2.0f;
        }
        // Packs clamped min into the high 32 bits and max into the low 32 as raw float bits; the
        // mask keeps a negative max's sign extension off min, e.g. min -3 and max 1 give
        // 0xC00000003F800000.
        return (long) Float.floatToRawIntBits(min) << 32 | Float.floatToRawIntBits(max) & 0xffffffffL;
    }

    @Override
    public float clampThird(float first, float second, float third) {
        if (third < -2.0f) {
            third = -2.0f;
        }
        if (third > 2.0f) {
            return 2.0f;
        }
        return third;
    }

    @Override
    public long interpolate(float min, float max, float progress, float sign, mz0 interpolator) {
        if (min < -2.0f) {
            min = -2.0f;
        }
        if (min > 2.0f) {
            min = 2.0f;
        }
        if (max < -2.0f) {
            max = -2.0f;
        }
        if (max > 2.0f) {
            max = 2.0f;
        }
        if (progress < -2.0f) {
            progress = -2.0f;
        }
        if (progress > 2.0f) {
            progress = 2.0f;
        }
        // Sign and interpolator pass through unclamped.
        return fr8.packColor(min, max, progress, sign, interpolator);
    }

    public ClampedInterpolator(String name, long id, int index) {
        super(name, id, index);
    }
}
