package com.callevex.android.inner;

public final class LabelMeasure {
    public final String text;
    public final float descent;
    public final float ascent;

    public LabelMeasure(String str, float f, float f2) {
        // The constructor takes ascent before descent: f goes to ascent and f2 to descent.
        this.text = str;
        this.descent = f2;
        this.ascent = f;
    }
}
