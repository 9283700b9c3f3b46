/*
 * Holds a drop shadow's radius, offset and color, and applies it to a paint. Opacity is either
 * scaled into the alpha for each draw or baked into the stored color. The shadow can also be
 * mapped through a matrix.
 */
package com.callevex.android.inner;

import android.graphics.Color;
import android.graphics.Matrix;

public final class ShadowStyle {
    public float radius = 0;
    public float dx = 0;
    public float dy = 0;
    public int color = 0;

    public float[] scratchPoints = null;

    public ShadowStyle() {
    }

    /**
     * scratchPoints is not copied; each instance allocates its own on its first transform.
     */
    public ShadowStyle(ShadowStyle copy) {
        radius = copy.radius;
        dx = copy.dx;
        dy = copy.dy;
        color = copy.color;
    }

    public void applyShadow(int opacity, ShadowPaint paint) {
        int colorAlpha = Color.alpha(color);
        int alpha = OpacityConverter.toAlpha(opacity);
        Matrix mIdentityMatrix = GraphicsUtils.identityMatrix;
        // The alphas multiply. A color alpha of 128 gives 128 at opacity alpha 255, and 64 at 128
        // after truncation.
        int newAlpha = (int) (colorAlpha / 255.0f * alpha / 255.0f * 255.0f);
        if (newAlpha > 0) {
            // Clamping keeps a zero radius from being passed, since Paint treats a zero radius as
            // removing the shadow layer.
            paint.setShadowLayer(Math.max(radius, Float.MIN_VALUE), dx, dy,
                    Color.argb(newAlpha, Color.red(color), Color.green(color), Color.blue(color)));
        } else {
            paint.clearShadowLayer();
        }
    }

    public void setOpacity(int opacity) {
        int colorAlpha = Color.alpha(color);
        int alpha = OpacityConverter.toAlpha(opacity);
        // The result is rounded. Color alpha 200 at opacity alpha 128 becomes round(100.39) = 100,
        // and repeated calls keep shrinking it.
        int newColorAlpha = Math.round(alpha * colorAlpha / 255.0f);
        color = Color.argb(newColorAlpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void transform(Matrix matrix) {
        if (scratchPoints == null) {
            scratchPoints = new float[2];
        }

        scratchPoints[0] = dx;
        scratchPoints[1] = dy;

        // mapVectors ignores translation, so only scale, rotation and skew change the offset.
        matrix.mapVectors(scratchPoints);
        dx = scratchPoints[0];
        dy = scratchPoints[1];
        radius = matrix.mapRadius(radius);
    }
}
