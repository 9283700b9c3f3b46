/*
 * A piecewise-linear lookup table from sorted float keys to int values. interpolate samples it at
 * new keys and returns a new table. equals and hashCode compare the array contents, not the array
 * identities.
 */
package com.callevex.android.inner;

import java.util.Arrays;

public final class CurveTable {
    public final float[] keys;
    public final int[] values;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CurveTable other = (CurveTable) obj;
        return Arrays.equals(keys, other.keys) && Arrays.equals(values, other.values);
    }

    public final int hashCode() {
        return Arrays.hashCode(values) + (Arrays.hashCode(keys) * 31);
    }

    public CurveTable(float[] keys, int[] values) {
        this.keys = keys;
        this.values = values;
    }

    /**
     * Each input is binary-searched in keys, which must be sorted ascending for the search to be
     * valid. An exact hit takes the stored value. An input below the first key or above the last
     * is clamped to the end value. Anything else goes to lerp between its two neighbours. For keys
     * [0, 10] and input 2.5, the insertion point is 1 and the fraction is 0.25. The result table
     * reuses inputValues itself as its keys.
     */
    public final CurveTable interpolate(float[] inputValues) {
        int[] outputValues = new int[inputValues.length];

        for (int i = 0; i < inputValues.length; i++) {
            int index = Arrays.binarySearch(keys, inputValues[i]);
            int result = -1;
            if (index >= 0) {
                result = values[index];
            } else {

                int insertionPoint = -1 - index;
                if (insertionPoint == 0) {
                    result = values[0];
                } else if (insertionPoint >= values.length) {
                    result = values[values.length - 1];
                } else {

                    int v1 = values[insertionPoint - 1];
                    int v2 = values[insertionPoint];
                    float t1 = keys[insertionPoint - 1];
                    float t2 = keys[insertionPoint];
                    float fraction = (inputValues[i] - t1) / (t2 - t1);
                    result = CharClassifier.lerp(v1, fraction, v2);
                }
            }
            outputValues[i] = result;
        }

        return new CurveTable(inputValues, outputValues);
    }

    /**
     * Copies entries in place, as many as other has values. This table's arrays must be at least
     * that long, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public final void copyFrom(CurveTable other) {
        for (int i = 0; i < other.values.length; i++) {
            keys[i] = other.keys[i];
            values[i] = other.values[i];
        }
    }
}
