/*
 * Cross-axis alignment that computes an offset from the available size. Its equality and hashing
 * are tied to the bias -1.
 */
package com.callevex.android.inner;

public final class VerticalCrossAxisAlignment extends CrossAlignment {

    @Override
    public final int handle(int i, LayoutDir layoutDirection) {
        // With bias -1 the factor 1 + -1 is zero, so the offset is 0 for any i and either layout
        // direction. Example: i = 100 gives round(0 * 50) = 0.
        return Math.round((1 + -1.0f) * ((i + 0) / 2.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VerticalCrossAxisAlignment) && ShapeFactory.VERTICAL.equals(ShapeFactory.VERTICAL);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(-1.0f);
    }

    @Override
    public final String toString() {
        return "VerticalCrossAxisAlignment(vertical=" + ShapeFactory.VERTICAL + ")";
    }
}
