/*
 * Singleton that forwards glyph and nine-patch drawing straight to the given Canvas. It keeps no
 * state of its own.
 */
package com.callevex.android.inner;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;

public final class CanvasGlyphs {
    public static final CanvasGlyphs INSTANCE = new CanvasGlyphs();

    /**
     * Draws count glyphs taken from glyphIds starting at glyphIdOffset. Their x/y position pairs
     * are read from positions starting at positionOffset.
     */
    public final void drawGlyphs(Canvas canvas, int[] glyphIds, int glyphIdOffset, float[] positions, int positionOffset, int count, Font font, Paint paint) {
        canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, count, font, paint);
    }


    public final void drawNinePatch(Canvas canvas, NinePatch ninePatch, Rect dst, Paint paint) {
        canvas.drawPatch(ninePatch, dst, paint);
    }

    /**
     * Same as drawNinePatch, but takes a float destination rectangle.
     */
    public final void drawNinePatchF(Canvas canvas, NinePatch ninePatch, RectF dst, Paint paint) {
        canvas.drawPatch(ninePatch, dst, paint);
    }
}
