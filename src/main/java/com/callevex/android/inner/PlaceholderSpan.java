/*
 * The span fills in its sizes only when the text layout calls getSize. That call records the
 * paint's font metrics, fixes width and height at zero, and adjusts any line metrics passed in.
 * Until then, getHeight and getFontMetrics throw.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Inline replacement span that reserves room in the text layout and draws nothing itself. */
public final class PlaceholderSpan extends ReplacementSpan {

    public int width;
    public int height;
    public Paint.FontMetricsInt fontMetrics;
    public boolean laidOut;

    public static final PlaceholderSpanCompanion Companion = new PlaceholderSpanCompanion();

    public PlaceholderSpan() {
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    public final Paint.FontMetricsInt getFontMetrics() {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        if (fontMetricsInt != null) {
            return fontMetricsInt;
        }
        // Throws UninitializedPropertyAccessException naming fontMetrics if getSize has not run
        // yet; the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("fontMetrics");
        throw null;
    }

    public final int getHeight() {
        if (this.laidOut) {
            return this.height;
        }
        throw new IllegalStateException("PlaceholderSpan is not laid out yet.");
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        this.laidOut = true;
        paint.getTextSize();
        this.fontMetrics = paint.getFontMetricsInt();
        // Rejects paint metrics whose descent is not greater than the ascent, for example an
        // ascent of 5 with a descent of 5.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            throw new IllegalArgumentException("Invalid fontMetrics: line height can not be negative.");
        }
        // Both dimensions are fixed at zero.
        this.height = (int) Math.ceil(0.0F);
        this.width = (int) Math.ceil(0.0F);
        // Example with paint metrics ascent -20, descent 5, top -24 and bottom 6: the line gets
        // ascent -20, top -24 and bottom 6. The ascent is left alone because -20 is already at or
        // below -height, which is 0.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = getFontMetrics().ascent;
            fontMetricsInt.descent = getFontMetrics().descent;
            fontMetricsInt.leading = getFontMetrics().leading;
            if (fontMetricsInt.ascent > (-getHeight())) {
                fontMetricsInt.ascent = -getHeight();
            }
            fontMetricsInt.top = Math.min(getFontMetrics().top, fontMetricsInt.ascent);
            fontMetricsInt.bottom = Math.max(getFontMetrics().bottom, fontMetricsInt.descent);
        }
        if (this.laidOut) {
            return this.width;
        }
        throw new IllegalStateException("PlaceholderSpan is not laid out yet.");
    }
}
