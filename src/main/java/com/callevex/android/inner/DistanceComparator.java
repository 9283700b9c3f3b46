/*
 * Orders WeightedValue items by how they relate to a reference value, with the ordering rule
 * picked by mode.
 */
package com.callevex.android.inner;

import java.io.Serializable;
import java.util.Comparator;

public final class DistanceComparator implements Serializable, Comparator {
    public final int mode;
    public final float referenceValue;

    public DistanceComparator(float f, int i) {
        this.mode = i;
        this.referenceValue = f;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                WeightedValue first = (WeightedValue) obj;
                WeightedValue second = (WeightedValue) obj2;
                // Mode 0 sorts by weight, highest first, then by distance from the reference,
                // nearest first. With reference 5 and equal weights, value 4 comes before 8.
                int compare = Integer.compare(second.weight, first.weight);
                if (compare == 0) {
                    return Float.compare(Math.abs(first.value - this.referenceValue), Math.abs(second.value - this.referenceValue));
                }
                return compare;
            default:
                WeightedValue left = (WeightedValue) obj;
                // Other modes sort by distance only, farthest first, because the second item's
                // distance is compared against the first's.
                return Float.compare(Math.abs(((WeightedValue) obj2).value - this.referenceValue), Math.abs(left.value - this.referenceValue));
        }
    }
}
