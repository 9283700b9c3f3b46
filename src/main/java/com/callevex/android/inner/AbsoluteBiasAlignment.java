/*
 * Computes where an inner box sits inside an outer one from a horizontal bias and returns the
 * offset as a packed long. The vertical bias is fixed at -1, and equals, hashCode and toString
 * treat it as a constant second field.
 */
package com.callevex.android.inner;

/**
 * BiasAbsoluteAlignment: a 2D alignment where horizontal bias is direct and vertical is fixed at -1.0.
 */
public final class AbsoluteBiasAlignment implements TimeResolver {
    public final float horizontalBias;

    public AbsoluteBiasAlignment(float horizontalBias) {
        this.horizontalBias = horizontalBias;
    }

    @Override
    public final long resolve(long innerSize, long outerSize, LayoutDirection layoutDirection) {
        // Each size carries its first component in the high 32 bits and its second in the low 32
        // bits. The free space is outer minus inner per component, and it is negative when the
        // inner box is larger.
        long packed = OffsetUtils.packInts(
                (int) (outerSize >> 32) - (int) (innerSize >> 32),
                (int) (outerSize & 0xFFFFFFFFL) - (int) (innerSize & 0xFFFFFFFFL));

        float biasX = horizontalBias;

        // Maps a bias of -1..1 onto 0..free space: with 60 free, bias -1 gives 0, bias 0 gives
        // round(1 * 30) = 30 and bias 1 gives 60. The vertical factor (1 + -1) always makes that
        // component 0, and layoutDirection is never read.
        return EnumEntriesFactory.packOffset(
                Math.round((biasX + 1.0f) * ((int) (packed >> 32) / 2.0f)),
                Math.round((1.0f + -1.0f) * ((int) (packed & 0xFFFFFFFFL) / 2.0f)));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof AbsoluteBiasAlignment))
            return false;
        AbsoluteBiasAlignment that = (AbsoluteBiasAlignment) other;
        if (Float.compare(this.horizontalBias, that.horizontalBias) != 0)
            return false;
        return Float.compare(-1.0f, -1.0f) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(horizontalBias);
        return Float.hashCode(-1.0f) + result * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BiasAbsoluteAlignment(horizontalBias=");
        sb.append(horizontalBias);
        sb.append(", verticalBias=");
        sb.append(-1.0f);
        sb.append(')');
        return sb.toString();
    }
}
