/*
 * Scales each pager page about its bottom-centre point, from MAX_SCALE when the page is centred
 * down to MIN_SCALE once it is a full page away, so the current page grows upward from its base.
 */
package com.alnedex.android.page.stage.ui.main.audio.transformer;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

public class BottomScalePageTransformer extends BasePageTransformer {
    private static final float MAX_SCALE = 1.1f;
    private static final float MIN_SCALE = 1f;
    @Override
    public void transformPage(@NonNull View view, float position) {
        // Pages further than one width away are clamped so they stay at MIN_SCALE.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        // 1 at the centre, 0 at either edge; position -0.5 gives 0.5 and a scale of 1.05.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float scaleValue = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * tempScale;

        float w = view.getWidth();
        float pivotX = w / 2;
        float pivotY = view.getHeight();
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
    }
}
