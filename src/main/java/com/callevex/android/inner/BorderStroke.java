/*
 * Value type pairing a stroke width with a BrushStyle; equality compares the width through
 * DpHelper.areEqual and the brush through Intrinsics.areEqual, and toString formats the width with
 * DpHelper.toDisplayString.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class BorderStroke {
    public final float width;

    public final BrushStyle brush;

    public BorderStroke(float f, BrushStyle brush) {
        this.width = f;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BorderStroke)) {
            return false;
        }
        BorderStroke BorderStroke = (BorderStroke) object;
        if (!DpHelper.areEqual(this.width, BorderStroke.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brush, BorderStroke.brush)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds the brush's hash to 31 times the width's float hash, so equal strokes hash alike; a
        // null brush throws here.
        return this.brush.hashCode() + Float.hashCode(this.width) * 31;
    }

    @Override
    public final String toString() {
        return "BorderStroke(width=" + DpHelper.toDisplayString(this.width) + ", brush=" + this.brush + ')';
    }
}
