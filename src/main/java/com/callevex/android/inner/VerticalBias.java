/*
 * A vertical placement bias with value equality, converted into a pixel offset within the
 * available space.
 */
package com.callevex.android.inner;

public final class VerticalBias {
    public final float bias;

    public VerticalBias(float bias) {
        this.bias = bias;
    }

    public final int computeOffset(int itemSize, int totalSpace) {
        // Maps bias -1 to the start, 0 to the center and 1 to the end of the free space. itemSize
        // 20, totalSpace 100 and bias 0.5 give round(1.5 * 40) = 60.
        return Math.round(((1 + this.bias) * ((totalSpace - itemSize) / 2.0f)));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerticalBias)) {
            return false;
        }
        VerticalBias verticalBias = (VerticalBias) other;
        // Float.compare makes NaN equal to itself and keeps 0.0 and -0.0 apart, consistent with
        // Float.hashCode.
        if (Float.compare(this.bias, verticalBias.bias) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Vertical(bias=");
        stringBuilder.append(this.bias);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
