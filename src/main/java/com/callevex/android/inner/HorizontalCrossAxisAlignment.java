/*
 * Cross-axis alignment that delegates horizontal positioning to a wrapped gc0, with equality based
 * on that wrapped object.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class HorizontalCrossAxisAlignment extends pc1 {
    public final gc0 horizontal;

    public HorizontalCrossAxisAlignment(gc0 horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public final int a(int crossAxisSize, nr3 layoutDirection) {
        return horizontal.a(0, crossAxisSize, layoutDirection);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalCrossAxisAlignment)) {
            return false;
        }
        HorizontalCrossAxisAlignment alignment = (HorizontalCrossAxisAlignment) other;
        return Intrinsics.areEqual(this.horizontal, alignment.horizontal);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.horizontal.a);
    }

    @Override
    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ")";
    }
}
