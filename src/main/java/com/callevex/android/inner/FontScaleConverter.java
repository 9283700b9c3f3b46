/*
 * Converts between sp and dp using two parallel lookup tables. Both directions go through the
 * companion's interpolate, with the tables passed in opposite order. Instances compare, hash and
 * print by the contents of the arrays.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class FontScaleConverter implements ScaleMapping {

    public final float[] fromSpValues;
    public final float[] toDpValues;

    public static final FontScaleConverterCompanion Companion = new FontScaleConverterCompanion();

    /**
     * Requires equal, nonzero lengths, so {1,2} with {3} throws, and so do two empty arrays. The
     * arrays are stored as passed, not copied, so later writes by the caller change the mapping.
     */
    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            throw new IllegalArgumentException("Array lengths must match and be nonzero");
        }
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override
    public float toDp(float sp) {
        // toDp passes fromSpValues before toDpValues, and toSp passes them in the reverse order.
        // Swapping them inverts the mapping.
        return FontScaleConverterCompanion.interpolate(Companion, sp, this.fromSpValues, this.toDpValues);
    }

    @Override
    public float toSp(float dp) {
        return FontScaleConverterCompanion.interpolate(Companion, dp, this.toDpValues, this.fromSpValues);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter that = (FontScaleConverter) other;
        // Equality is element by element on both tables, so converters built from separate but
        // equal arrays are equal, which matches hashCode.
        return Arrays.equals(this.fromSpValues, that.fromSpValues) && Arrays.equals(this.toDpValues, that.toDpValues);
    }

    @Override
    public int hashCode() {
        // Computes 31 times the first table's content hash plus the second's.
        return (Arrays.hashCode(this.fromSpValues) * 31) + Arrays.hashCode(this.toDpValues);
    }

    @Override
    public String toString() {
        String fromSpStr = Arrays.toString(this.fromSpValues);
        Intrinsics.checkNotNullExpressionValue(fromSpStr, "toString(this)");
        String toDpStr = Arrays.toString(this.toDpValues);
        Intrinsics.checkNotNullExpressionValue(toDpStr, "toString(this)");
        return "FontScaleConverter{fromSpValues=" + fromSpStr + ", toDpValues=" + toDpStr + "}";
    }
}
