/*
 * Value object holding a density, a font scale and a converter. The converter does the conversions
 * between sp values and pixels. Equality, hashing and toString all cover the same three fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class DensityWithConverter implements Measurer {
    public final gj2 converter;
    public final float density;
    public final float fontScale;

    public DensityWithConverter(float density, float fontScale, gj2 converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final float toPx(long value) {
        // Accepts only values whose unit part, read by ak7.b, matches the same tag that toSp
        // packs. The numeric part, read by ak7.c, goes through the converter, and any other unit
        // throws.
        if (ck7.a(ak7.b(value), 4294967296L)) {
            return this.converter.b(ak7.c(value));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }

    @Override
    public final long toSp(float f) {
        // Converts the pixel value with the converter and packs it with the sp unit tag, so toPx
        // can read it back.
        return uc3.M(4294967296L, this.converter.a(f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityWithConverter)) {
            return false;
        }
        DensityWithConverter densityWithConverter = (DensityWithConverter) obj;
        if (Float.compare(this.density, densityWithConverter.density) != 0) {
            return false;
        }
        if (Float.compare(this.fontScale, densityWithConverter.fontScale) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.converter, densityWithConverter.converter);
    }

    @Override
    public final int hashCode() {
        // Mixes density and fontScale with the multiplier 31 through IteratorUtils.d, then adds
        // the converter's hash. Equal objects hash alike because equals compares the same three
        // fields.
        return this.converter.hashCode() + IteratorUtils.d(Float.hashCode(this.density) * 31, this.fontScale, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DensityWithConverter(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        sb.append(this.fontScale);
        sb.append(", converter=");
        sb.append(this.converter);
        sb.append(')');
        return sb.toString();
    }
}
