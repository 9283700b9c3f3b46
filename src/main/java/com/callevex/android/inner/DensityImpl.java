/*
 * Immutable pair of density and font scale exposed through Measurer, where R() gives fontScale and
 * a() gives density, with value-based equality, hashing and a readable toString.
 */
package com.callevex.android.inner;

public final class DensityImpl implements Measurer
{

    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale)
    {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final float R()
    {

        return this.fontScale;
    }

    @Override
    public final float a()
    {

        return this.density;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DensityImpl)) {
            return false;
        }

        DensityImpl densityImpl = (DensityImpl) obj;
        // Float.compare instead of == makes NaN equal to NaN and tells 0.0f from -0.0f, which
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(this.density, densityImpl.density) != 0) {
            return false;
        }

        return Float.compare(this.fontScale, densityImpl.fontScale) == 0;
    }

    @Override
    public final int hashCode()
    {
        float density = this.density;

        // The hash is 31 * Float.hashCode(density) + Float.hashCode(fontScale), so swapping the
        // two values usually changes the result.
        int partial = Float.hashCode(density) * 31;
        float fontScale = this.fontScale;
        int result = partial + Float.hashCode(fontScale);

        return result;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("DensityImpl(density=");
        float value = this.density;
        builder.append(value);
        builder.append(", fontScale=");
        value = this.fontScale;
        builder.append(value);
        char end = ')';
        builder.append(end);

        String result = builder.toString();
        return result;
    }
}
