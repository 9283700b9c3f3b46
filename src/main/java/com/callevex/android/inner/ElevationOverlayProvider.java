/*
 * Reads elevation overlay settings from the context's theme once, at construction, and keeps them
 * in final fields together with the display density. The theme helpers are given false as the
 * fallback for the flag and 0 for each of the three colours.
 */
package com.callevex.android.inner;

import android.content.Context;

import com.brinotia.pieces.R;

public final class ElevationOverlayProvider {
    public static final int ROUNDED_SCALE;

    public final boolean overlayEnabled;

    public final int overlayColor;

    public final int overlayAccentColor;

    public final int surfaceColor;

    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        boolean resolveBoolean =
                VectorUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int resolveThemeColor =
                UiUtils.resolveThemeColor(context, R.attr.elevationOverlayColor, 0);
        int resolveThemeColor2 =
                UiUtils.resolveThemeColor(context, R.attr.elevationOverlayAccentColor, 0);
        int resolveThemeColor3 =
                UiUtils.resolveThemeColor(context, R.attr.colorSurface, 0);
        float f = context.getResources().getDisplayMetrics().density;
        overlayEnabled = resolveBoolean;
        overlayColor = resolveThemeColor;
        overlayAccentColor = resolveThemeColor2;
        surfaceColor = resolveThemeColor3;
        displayDensity = f;
    }

    static {
        // Math.round gives 5 here as a long, which the cast narrows to int.
        ROUNDED_SCALE = (int) Math.round(5.1000000000000005);
    }
}
