/*
 * Converts between platform BlendModeColorFilter objects and BlendColorFilter values in both
 * directions. createFilter turns a packed long colour into an ARGB int and an int blend code into
 * a platform BlendMode before building the filter. toComposeFilter does the reverse: it turns the
 * filter's ARGB colour into a long and its BlendMode into an int code, and keeps the original
 * filter inside the result.
 */
package com.callevex.android.inner;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class ColorFilterConverter {
    /**
     * Shared single instance; the class has no instance fields, so one object can serve every
     * caller.
     */
    public static final ColorFilterConverter INSTANCE = new ColorFilterConverter();

    public final BlendModeColorFilter createFilter(long color, int blendMode) {
        BlendModeOutline.prepare();
        return BlendModeOutline.newFilter(ListRangeChecks.toArgb(color), Constraints.toPlatformBlendMode(blendMode));
    }

    public final BlendColorFilter toComposeFilter(BlendModeColorFilter colorFilter) {
        int i;
        long c = ListRangeChecks.fromArgb(colorFilter.getColor());
        BlendMode mode = colorFilter.getMode();
        // Codes 0 to 28 follow the order of the cases below, from CLEAR to LUMINOSITY; for
        // example, MULTIPLY gives 24.
        switch (mode) {
            case CLEAR:
                i = 0;
                break;
            case SRC:
                i = 1;
                break;
            case DST:
                i = 2;
                break;
            case SRC_OVER:
                i = 3;
                break;
            case DST_OVER:
                i = 4;
                break;
            case SRC_IN:
                i = 5;
                break;
            case DST_IN:
                i = 6;
                break;
            case SRC_OUT:
                i = 7;
                break;
            case DST_OUT:
                i = 8;
                break;
            case SRC_ATOP:
                i = 9;
                break;
            case DST_ATOP:
                i = 10;
                break;
            case XOR:
                i = 11;
                break;
            case PLUS:
                i = 12;
                break;
            case MODULATE:
                i = 13;
                break;
            case SCREEN:
                i = 14;
                break;
            case OVERLAY:
                i = 15;
                break;
            case DARKEN:
                i = 16;
                break;
            case LIGHTEN:
                i = 17;
                break;
            case COLOR_DODGE:
                i = 18;
                break;
            case COLOR_BURN:
                i = 19;
                break;
            case HARD_LIGHT:
                i = 20;
                break;
            case SOFT_LIGHT:
                i = 21;
                break;
            case DIFFERENCE:
                i = 22;
                break;
            case EXCLUSION:
                i = 23;
                break;
            case MULTIPLY:
                i = 24;
                break;
            case HUE:
                i = 25;
                break;
            case SATURATION:
                i = 26;
                break;
            case COLOR:
                i = 27;
                break;
            case LUMINOSITY:
                i = 28;
                break;
            // A mode outside the 29 listed cases falls back to 3, the same code SRC_OVER gets.
            default:
                i = 3;
                break;
        }
        // The source filter is passed on together with the converted colour and code.
        return new BlendColorFilter(c, i, colorFilter);
    }
}
