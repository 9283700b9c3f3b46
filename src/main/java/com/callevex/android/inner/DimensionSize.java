/*
 * Immutable width and height pair of AnimationRunner values with value-based equality and hashing.
 * UNSPECIFIED uses the undefined dimension for both axes, and toString prints both sides.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class DimensionSize {
    public static final DimensionSizeCompanion Companion = new DimensionSizeCompanion();
    public static final DimensionSize UNSPECIFIED;
    public final AnimationRunner height;
    public final AnimationRunner width;

    static {
        // One undefined instance is reused for both axes, so UNSPECIFIED compares equal to any
        // size built from that same instance twice.
        AnimationRunner undefined = UndefinedDimension.INSTANCE;
        UNSPECIFIED = new DimensionSize(undefined, undefined);
    }

    public DimensionSize(AnimationRunner width, AnimationRunner height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DimensionSize)) {
            return false;
        }
        DimensionSize anyValue = (DimensionSize) obj;
        // Intrinsics.areEqual accepts nulls, so the two sides are compared field by field without
        // a null check here.
        if (!Intrinsics.areEqual(this.width, anyValue.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, anyValue.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Width times 31 plus height, e.g. hashes 2 and 5 give 2*31+5 = 67, so swapping the axes
        // usually changes the hash.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
}
