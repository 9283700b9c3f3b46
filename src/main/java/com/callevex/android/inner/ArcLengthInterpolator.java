/*
 * Moves a point from (startX, startY) to (endX, endY) between startTime and endTime. It goes along
 * a quarter ellipse at constant speed, or in a straight line for mode 3 or a nearly flat offset.
 * The constructor builds a 101-entry table that turns an elapsed-time fraction into an angle
 * fraction. setTime uses that table to store the sine and cosine of the current angle, and
 * getVelocityX/Y read those values, so setTime must run before them. The Companion's arc-length
 * array is shared by every instance and is rewritten by each constructor.
 */
package com.callevex.android.inner;

import java.util.Arrays;

public final class ArcLengthInterpolator {
    public static float[] sharedTable;
    public static final ArcLengthInterpolatorCompanion Companion = new ArcLengthInterpolatorCompanion();
    /**
     * Sine and cosine of the current ellipse angle, written only by setTime and read by the
     * velocity getters; both stay 0 until setTime first runs.
     */
    public float sinValue;
    public float cosValue;
    public final float startTime;
    public final float endTime;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final boolean reverseMode;
    public final float rangeInv;
    public final float[] lengthTable;
    public final float differenceValueX;
    public final float differenceValueY;
    public final float arcOffsetX;
    public final float arcOffsetY;
    public final float arcLength;
    public final float arcVelocity;
    public final boolean isLinearMotion;

    public ArcLengthInterpolator(int mode, float startTime, float endTime, float startX, float startY, float endX, float endY) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        float dx = endX - startX;
        float dy = endY - startY;
        boolean reverse;
        // Reverse runs the arc from the end: mode 1 always, mode 4 when dy > 0, mode 5 when dy <
        // 0; every other mode runs forward.
        if (mode != 1 && (mode != 4 ? mode != 5 || !(dy < 0.0F) : !(dy > 0.0F))) {
            reverse = false;
        } else {
            reverse = true;
        }
        reverseMode = reverse;
        // Reciprocal of the duration; equal start and end times make this float division give
        // infinity.
        rangeInv = 1 / (endTime - startTime);
        boolean linear;
        if (3 == mode) {
            linear = true;
        } else {
            linear = false;
        }
        // An offset under 0.001 on either axis, or mode 3, takes the straight-line branch instead
        // of building the ellipse table.
        if (!linear && !(Math.abs(dx) < 0.001F) && !(Math.abs(dy) < 0.001F)) {
            float[] table = new float[101];
            lengthTable = table;
            differenceValueX = dx * (reverse ? -1 : 1);
            differenceValueY = dy * (reverse ? 1 : -1);
            // Ellipse center is the corner that shares x with one endpoint and y with the other:
            // (startX, endY) forward and (endX, startY) in reverse, so angle 0 sits at the start
            // point and 90 degrees at the end point.
            arcOffsetX = reverse ? endX : startX;
            arcOffsetY = reverse ? startY : endY;
            float width = endX - startX;
            float height = startY - endY;
            // Accumulate the length of the quarter ellipse at evenly spaced angles
            int count = ArcLengthInterpolatorCompanion.getArcLengths(Companion).length;
            float totalLength = 0.0F;
            float prevX = 0.0F;
            float prevY = 0.0F;
            int k = 0;
            while (k < count) {
                ArcLengthInterpolatorCompanion companion = Companion;
                // Sample k covers 0 to 90 degrees in equal steps across the shared array's length.
                double angle = (float) Math.toRadians(k * 90.0 / (ArcLengthInterpolatorCompanion.getArcLengths(companion).length - 1));
                float sin = (float) Math.sin(angle);
                float cos = (float) Math.cos(angle);
                float x = width * sin;
                float y = cos * height;
                // The chord between consecutive samples stands in for the arc between them; index
                // 0 is not written in this loop.
                if (k > 0) {
                    totalLength += (float) Math.hypot(x - prevX, y - prevY);
                    ArcLengthInterpolatorCompanion.getArcLengths(companion)[k] = totalLength;
                }
                k++;
                prevY = y;
                prevX = x;
            }
            arcLength = totalLength;
            int normalizeCount = ArcLengthInterpolatorCompanion.getArcLengths(Companion).length;
            for (int index = 0; index < normalizeCount; index++) {
                // Dividing by the total makes the last entry 1, turning the array into increasing
                // fractions of the total distance, as the binary search below requires.
                ArcLengthInterpolatorCompanion.getArcLengths(Companion)[index] /= totalLength;
            }
            // Invert the normalized lengths so equal steps in distance map to angle fractions
            int size = table.length;
            for (int index = 0; index < size; index++) {
                float t = (float) index / (table.length - 1);
                ArcLengthInterpolatorCompanion companion = Companion;
                float[] arcLengths = ArcLengthInterpolatorCompanion.getArcLengths(companion);
                // A negative result encodes -(insertion point) - 1. For example, entries [0, 0.3,
                // 0.7, 1] and t = 0.5 give -3, so upper = 3 and lower = 1, and (0.5 - 0.3) / (0.7
                // - 0.3) + 1 = 1.5, divided by 3, yields 0.5.
                int insertionPoint = Arrays.binarySearch(arcLengths, 0, arcLengths.length, t);
                if (insertionPoint >= 0) {
                    table[index] = (float) insertionPoint / (ArcLengthInterpolatorCompanion.getArcLengths(companion).length - 1);
                } else if (insertionPoint == -1) {
                    table[index] = 0.0F;
                } else {
                    int upper = -insertionPoint;
                    int lower = upper - 2;
                    table[index] = ((t - ArcLengthInterpolatorCompanion.getArcLengths(companion)[lower])
                            / (ArcLengthInterpolatorCompanion.getArcLengths(companion)[upper - 1] - ArcLengthInterpolatorCompanion.getArcLengths(companion)[lower])
                            + lower) / (ArcLengthInterpolatorCompanion.getArcLengths(companion).length - 1);
                }
            }
            arcVelocity = arcLength * rangeInv;
        } else {
            // In the straight-line case arcLength is the Euclidean distance, and arcOffsetX/Y hold
            // the velocity components per time unit instead of an ellipse center. The differences
            // are NaN, so the velocity getters return NaN here.
            arcVelocity = (arcLength = (float) Math.hypot(dy, dx)) * rangeInv;
            arcOffsetX = dx / (endTime - startTime);
            arcOffsetY = dy / (endTime - startTime);
            lengthTable = new float[101];
            differenceValueX = Float.NaN;
            differenceValueY = Float.NaN;
            linear = true;
        }
        isLinearMotion = linear;
    }

    public final float getVelocityX() {
        // Tangent of the ellipse at the current angle, rescaled to length arcVelocity so the speed
        // stays constant along the arc; reverse mode negates it because the arc is traversed from
        // the other end.
        float vx = differenceValueX * cosValue;
        float hypot = (float) Math.hypot(vx, -differenceValueY * sinValue);
        float scale = arcVelocity / hypot;
        if (reverseMode) {
            return -vx * scale;
        }
        return vx * scale;
    }

    public final float getVelocityY() {
        float vx = differenceValueX * cosValue;
        float vy = -differenceValueY * sinValue;
        float hypot = (float) Math.hypot(vx, vy);
        float scale = arcVelocity / hypot;
        if (reverseMode) {
            return -vy * scale;
        }
        return vy * scale;
    }

    // Updates sinValue/cosValue for the given time using the length table
    public final void setTime(float time) {
        // Reverse mode counts time back from endTime, so the table is read from the far end of the
        // arc.
        float t = (reverseMode ? endTime - time : time - startTime) * rangeInv;
        float fraction = 0.0F;
        // t at or below 0 gives angle 0 and t at or above 1 gives a quarter turn; the table is
        // only read strictly between them.
        if (!(t <= 0.0F)) {
            fraction = 1.0F;
            if (!(t >= 1.0F)) {
                float[] table = this.lengthTable;
                // For example, t = 0.255 gives position 25.5, so entries 25 and 26 are blended
                // with weight 0.5; t < 1 keeps index + 1 inside the 101 entries.
                float position = t * (table.length - 1);
                int index = (int) position;
                float lower = table[index];
                fraction = ArrayFactoryKt.interpolate(table[index + 1], lower, position - index, lower);
            }
        }
        // Scales the angle fraction to radians across a quarter turn.
        double angle = fraction * 1.5707964F;
        sinValue = (float) Math.sin(angle);
        this.cosValue = (float) Math.cos(angle);
    }
}
