/*
 * Text span that applies one fixed letter spacing, in ems as TextPaint.setLetterSpacing takes it.
 * It sets this spacing for both measuring and drawing, so the measured width matches the drawn
 * glyphs.
 */
package com.callevex.android.inner;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing;

    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setLetterSpacing(this.spacing);
    }

    @Override
    public final void updateMeasureState(TextPaint tp) {
        tp.setLetterSpacing(this.spacing);
    }
}
