/*
 * A checkbox that can tint its button with colors derived from theme attributes. The tint list is
 * built once and cached in tintList, and onAttachedToWindow reapplies it when the flag is on but
 * no button tint is set.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.brinotia.pieces.R;

public final class MaterialCheckBox extends CompatCheckBox {
    /**
     * Four state sets covering each combination of two states, each state present or negated. The
     * color array built below matches these sets index for index.
     */
    public static final int[][] CHECKED_STATES = {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused on every later call.
        if (tintList == null) {
            int[] iArr = new int[4];
            int resolveViewColor = UiUtils.resolveViewColor(this, R.attr.colorControlActivated);
            int resolveViewColor2 = UiUtils.resolveViewColor(this, R.attr.colorOnSurface);
            int resolveViewColor3 = UiUtils.resolveViewColor(this, R.attr.colorSurface);
            // Each entry combines the surface color with a second color at the given alpha: the
            // activated color at 1.0 for the first set, and on-surface at 0.54 for the second and
            // at 0.38 for the last two.
            iArr[0] = UiUtils.blendColorAlpha(resolveViewColor3, 1.0f, resolveViewColor);
            iArr[1] = UiUtils.blendColorAlpha(resolveViewColor3, 0.54f, resolveViewColor2);
            iArr[2] = UiUtils.blendColorAlpha(resolveViewColor3, 0.38f, resolveViewColor2);
            iArr[3] = UiUtils.blendColorAlpha(resolveViewColor3, 0.38f, resolveViewColor2);
            tintList = new ColorStateList(CHECKED_STATES, iArr);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint only when no button tint is set, so an explicit tint is kept.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the button tint entirely instead of restoring an earlier
            // one.
            setButtonTintList((ColorStateList) null);
        }
    }
}
