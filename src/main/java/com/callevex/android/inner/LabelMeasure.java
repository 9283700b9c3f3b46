/*
 * Immutable holder for a label's text together with its ascent and descent values.
 */
package com.callevex.android.inner;

public final class LabelMeasure {
    public final String text;
    public final float descent;
    public final float ascent;

    public LabelMeasure(String text, float ascent, float descent) {
        // The constructor takes ascent before descent.
        this.text = text;
        this.descent = descent;
        this.ascent = ascent;
    }
}
