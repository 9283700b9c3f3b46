/*
 * Wraps a packed 64-bit color and provides static helpers that decode its channels, alpha and
 * color space, convert it to another space, and format it. The low 6 bits hold a color-space id.
 * Id 0 means four 8-bit channels in the top 32 bits: alpha, red, green and blue from high to low.
 * Any other id means red, green and blue are stored as half floats at bits 48, 32 and 16, with a
 * 10-bit alpha at bits 6 to 15. convertColor picks a connector for the pair of spaces, reusing
 * cached ones, and applies it to the packed value.
 */
package com.callevex.android.inner;

public final class Color2 {
    public static final NoOp Companion = new NoOp();
    public static final long Black = ColorPacking.fromLongArgb(4278190080L);
    public static final long White;
    public static final long Red;
    public static final long Blue;
    public static final long Transparent;
    public static final long Unspecified;
    public final long value;

    static {
        // These results are discarded; only the calls assigned to fields keep a value.
        ColorPacking.fromLongArgb(4282664004L);
        ColorPacking.fromLongArgb(4287137928L);
        ColorPacking.fromLongArgb(4291611852L);
        White = ColorPacking.fromLongArgb(4294967295L);
        Red = ColorPacking.fromLongArgb(4294901760L);
        ColorPacking.fromLongArgb(4278255360L);
        Blue = ColorPacking.fromLongArgb(4278190335L);
        ColorPacking.fromLongArgb(4294967040L);
        ColorPacking.fromLongArgb(4278255615L);
        ColorPacking.fromLongArgb(4294902015L);
        Transparent = ColorPacking.fromIntArgb(0);
        float[] whitePoint = ColorSpaceTable.defaultWhitePoint;
        Unspecified = ColorPacking.fromComponents(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaceTable.unspecifiedSpace);
    }

    public Color2(long j) {
        this.value = j;
    }

    /**
     * Looks up j's own space, finds or builds the connector from that space to target, and returns
     * the connector's transform of j.
     */
    public static final long convertColor(long j, ColorSpaceModel target) {
        ColorSpaceModel source = getColorSpace(j);
        StorageConstants.Companion.getClass();
        int sourceId = source.id;
        int targetId = target.id;
        ColorConnector connector;
        // The OR of the two ids is negative if either id is negative. Such pairs skip the cache
        // and build a new connector on every call.
        if ((sourceId | targetId) < 0) {
            connector = AlignmentFactory.createConnector(source, target);
        } else {
            // connectors are cached by the pair of color space ids
            IntObjectMap cache = ConnectorCache.cache;
            // Shift binds tighter than OR, so the source id fills the low 6 bits and the target id
            // sits above them. For example, source 3 and target 5 give 3 | 320 = 323.
            int key = sourceId | targetId << 6;
            Object cached = cache.get(key);
            if (cached == null) {
                cached = AlignmentFactory.createConnector(source, target);
                cache.put(key, cached);
            }
            connector = (ColorConnector) cached;
        }
        return connector.transform(j);
    }

    /**
     * Decodes red, green and blue as floats and repacks them with the new alpha f in the same
     * color space.
     */
    public static long copyWithAlpha(long j, float f) {
        return ColorPacking.fromComponents(getRed(j), getGreen(j), getBlue(j), f, getColorSpace(j));
    }

    /**
     * This compares the raw bits, so the same color held in two different spaces never counts as
     * the same.
     */
    public static final boolean isSameColor(long j, long j2) {
        return j == j2;
    }

    public static final float getAlpha(long j) {
        float component;
        float max;
        // For id 0, alpha is the top byte divided by 255. Otherwise it is a 10-bit field divided
        // by 1023, so raw 1023 gives 1.0 and raw 512 gives about 0.5.
        if ((j & 0x3fL) == 0L) {
            component = (float) IntUtils.unsignedOf(j >>> 56 & 0xffL);
            max = 255.0f;
        } else {
            component = (float) IntUtils.unsignedOf(j >>> 6 & 0x3ffL);
            max = 1023.0f;
        }
        return component / max;
    }

    /**
     * Reads blue from bits 32 to 39 for id 0, or otherwise decodes the half float in bits 16 to
     * 31.
     */
    public static final float getBlue(long j) {
        if ((j & 0x3fL) == 0L) {
            return (float) IntUtils.unsignedOf(j >>> 32 & 0xffL) / 255.0f;
        }
        // component is stored as a 16-bit half-precision float
        short half = (short) (int) (j >>> 16 & 0xffffL);
        int sign = 0x8000 & half;
        // A half float has 1 sign bit, 5 exponent bits and 10 mantissa bits.
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            // Exponent 0 with a non-zero mantissa is a subnormal half. It is computed through
            // float arithmetic using HalfFloatBits.denormalBias, and the sign is applied
            // afterwards. Exponent 0 with mantissa 0 falls through as a signed zero.
            if (mantissa != 0) {
                float f = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatBits.denormalBias;
                if (sign == 0) {
                    return f;
                }
                return -f;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            // Exponent 31 is infinity or NaN. It maps to float exponent 255, and a non-zero
            // mantissa also gets bit 0x400000 set.
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                // Normal values move from half bias 15 to float bias 127, hence +112. For example,
                // half 1.0 has exponent 15, which becomes 127, the float exponent of 1.0.
                exponent += 112;
            }
        }
        // sign << 16 moves the half's bit 15 up to float bit 31, and mantissa << 13 widens 10
        // mantissa bits to the float's 23.
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static final ColorSpaceModel getColorSpace(long j) {
        float[] whitePoint = ColorSpaceTable.defaultWhitePoint;
        // Only 6 bits index the table, so ids range from 0 to 63.
        return ColorSpaceTable.byId[(int) (j & 0x3fL)];
    }

    /**
     * Same decode as getBlue, but reads bits 40 to 47 for id 0 and bits 32 to 47 otherwise.
     */
    public static final float getGreen(long j) {
        if ((j & 0x3fL) == 0L) {
            return (float) IntUtils.unsignedOf(j >>> 40 & 0xffL) / 255.0f;
        }
        // component is stored as a 16-bit half-precision float
        short half = (short) (int) (j >>> 32 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float f = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatBits.denormalBias;
                if (sign == 0) {
                    return f;
                }
                return -f;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * Same decode as getBlue, but reads bits 48 to 55 for id 0 and bits 48 to 63 otherwise.
     */
    public static final float getRed(long j) {
        if ((j & 0x3fL) == 0L) {
            return (float) IntUtils.unsignedOf(j >>> 48 & 0xffL) / 255.0f;
        }
        // component is stored as a 16-bit half-precision float
        short half = (short) (int) (j >>> 48 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float f = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatBits.denormalBias;
                if (sign == 0) {
                    return f;
                }
                return -f;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * Produces "Color(r, g, b, a, name)" from the decoded floats and the name of the color space.
     */
    public static String describeColor(long j) {
        StringBuilder sb = new StringBuilder("Color(");
        sb.append(getRed(j));
        sb.append(", ");
        sb.append(getGreen(j));
        sb.append(", ");
        sb.append(getBlue(j));
        sb.append(", ");
        sb.append(getAlpha(j));
        sb.append(", ");
        return StringBuilders.appendClosing(sb, getColorSpace(j).name, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // Both equality and hash depend only on the packed long.
        return (obj instanceof Color2) && this.value == ((Color2) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return describeColor(this.value);
    }
}
