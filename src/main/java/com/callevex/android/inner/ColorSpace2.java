/*
 * Names a colour model from a packed long id; a value that equals none of the four constants reads
 * as "Unknown".
 */
package com.callevex.android.inner;

public abstract class ColorSpace2 {
    public static final ColorSpace2Companion Companion = new ColorSpace2Companion();
    // Component count in the high 32 bits, model id in the low 32 bits.
    public static final long cmykSpace = (((long) 4) << 32) | (((long) 3) & 4294967295L);
    public static final long labSpace = (((long) 3) << 32) | (((long) 2) & 4294967295L);
    public static final long rgbSpace = (((long) 3) << 32) | (((long) 0) & 4294967295L);
    public static final long xyzSpace = (((long) 3) << 32) | (((long) 1) & 4294967295L);

    /**
     * The whole long is compared, so both the component count and the model id must match.
     */
    public static final boolean isSameSpace(long data1, long data2) {
        return data1 == data2;
    }

    public static String nameOf(long space) {
        if (isSameSpace(space, rgbSpace)) {
            return "Rgb";
        }
        if (isSameSpace(space, xyzSpace)) {
            return "Xyz";
        }
        if (isSameSpace(space, labSpace)) {
            return "Lab";
        }
        return isSameSpace(space, cmykSpace) ? "Cmyk" : "Unknown";
    }
}
