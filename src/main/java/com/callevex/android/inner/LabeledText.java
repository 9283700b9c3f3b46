package com.callevex.android.inner;

import java.util.ArrayList;

public final class LabeledText {

    public final ArrayList spans;

    public String text;

    public boolean wrapped;

    /**
     * The spans list is kept by reference, not copied.
     */
    public LabeledText(String text, ArrayList span, boolean wrapped) {
        vc3.G(text, "text");
        this.text = text;
        this.spans = span;
        this.wrapped = wrapped;
    }
}
