/*
 * Per-child layout data holding a weight, a fill flag and an optional cross-axis alignment. It
 * defaults to weight 0, fill true and no alignment, and is compared and hashed by value.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class RowColumnParentData {
    public boolean fill = true;
    public HorizontalCrossAxisAlignment crossAxisAlignment = null;
    public float weight = 0.0f;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowColumnParentData)) {
            return false;
        }
        RowColumnParentData rowColumnParentData = (RowColumnParentData) obj;
        // Float.compare treats 0.0 and -0.0 as different weights and NaN as equal to NaN, which ==
        // would not.
        if (Float.compare(this.weight, rowColumnParentData.weight) != 0 || this.fill != rowColumnParentData.fill || !Intrinsics.areEqual(this.crossAxisAlignment, rowColumnParentData.crossAxisAlignment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines weight, fill and alignment, and a null alignment contributes 0.
        int iCombineHash = CharClassifier.combineHash(Float.hashCode(this.weight) * 31, 31, this.fill);
        HorizontalCrossAxisAlignment horizontalCrossAxisAlignment = this.crossAxisAlignment;
        return (iCombineHash + (horizontalCrossAxisAlignment == null ? 0 : horizontalCrossAxisAlignment.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        // flowLayoutData is always printed as null because this class has no such field.
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=null)";
    }
}
