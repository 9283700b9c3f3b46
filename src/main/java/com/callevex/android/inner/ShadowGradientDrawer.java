/*
 * Draws a shadow strip along the segment from (startX, startY) to the shadow source point. A
 * rectangle as long as the segment and extraHeight tall is rotated and moved onto the segment,
 * then filled across its height with the renderer's three shadow colors.
 */
package com.callevex.android.inner;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class ShadowGradientDrawer extends MatrixDrawer
{
    public final LineTarget shadowSource;
    public final float startX;
    public final float startY;
    public ShadowGradientDrawer(final LineTarget shadowSource, final float startX, final float startY)
    {
        super();
        this.shadowSource = shadowSource;
        this.startX = startX;
        this.startY = startY;
    }
    @Override
    public final void drawWithMatrix(final Matrix matrix, final ShadowRenderer shadowRenderer, final int extraHeight, final Canvas canvas)
    {
        final float targetY = this.shadowSource.y;
        final float startY = this.startY;
        final float targetX = this.shadowSource.x;
        final float startX = this.startX;
        // From (0, 0) to (3, 4) the length is 5.
        final float length = (float)Math.hypot(targetY - startY, targetX - startX);
        final RectF rectF = new RectF(0.0f, 0.0f, length, 0.0f);
        final Matrix matrix2 = this.matrix;
        // The inherited matrix is reset from the given one on each call, so no earlier transform
        // carries over.
        matrix2.set(matrix);
        matrix2.preTranslate(startX, startY);
        // Pre-operations apply in reverse: points are rotated first, then moved to the start, so
        // the rectangle's x axis lies along the segment.
        matrix2.preRotate(this.gradientAngle());
        shadowRenderer.getClass();
        final float bottom = rectF.bottom;
        final float n2 = extraHeight;
        rectF.bottom = bottom + n2;
        // With extraHeight 8, the rectangle spans y from -8 to 0.
        rectF.offset(0.0f, -n2);
        final int startColor = shadowRenderer.shadowStartColor;
        final int[] colors = ShadowRenderer.edgeColors;
        colors[0] = startColor;
        colors[1] = shadowRenderer.shadowMiddleColor;
        colors[2] = shadowRenderer.shadowEndColor;
        final Paint paint = (Paint) shadowRenderer.edgeShadowPaint;
        final float left = rectF.left;
        final float top = rectF.top;
        final float bottom2 = rectF.bottom;
        final float[] positions = ShadowRenderer.edgePositions;
        final Shader.TileMode clamp = Shader.TileMode.CLAMP;
        paint.setShader(new LinearGradient(left, top, left, bottom2, colors, positions, clamp));
        // Saving and restoring keeps the concatenated matrix from affecting later drawing.
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }
    public final float gradientAngle()
    {
        final LineTarget shadowSource = this.shadowSource;
        final float targetY = shadowSource.y;
        final float startY = this.startY;
        final float targetX = shadowSource.x;
        final float startX = this.startX;
        // atan yields -90 to 90 degrees; (3, 4) from the origin gives about 53.13. Equal x values
        // make the division infinite, giving ±90.
        return (float)Math.toDegrees(Math.atan((targetY - startY) / (targetX - startX)));
    }
}
