/*
 * LineHeightSpan that forces each line to a fixed pixel height by rescaling the font metrics.
 */
package com.callevex.android.inner;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan
        implements LineHeightSpan {

    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        int defaultHeight = fm.descent - fm.ascent;
        if (defaultHeight <= 0) {
            // Avoid division by zero
            return;
        }
        int targetHeight = (int) Math.ceil(lineHeight);
        // Descent is scaled by target over default height, and ascent is then placed so the line
        // totals the target. For example, ascent -20, descent 5 and lineHeight 37.2 give target
        // 38, ratio 1.52, descent 8 and ascent -30.
        float ratio = (float) targetHeight / defaultHeight;
        fm.descent = (int) Math.ceil((double) fm.descent * ratio);
        fm.ascent = fm.descent - targetHeight;
    }
}
