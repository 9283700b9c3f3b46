/*
 * Mutable holder that pairs a text, checked for null, with a list of spans and a wrapped flag.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class LabeledText {

    public final ArrayList spans;

    public String text;

    public boolean wrapped;

    public LabeledText(String text, ArrayList span, boolean wrapped) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.spans = span;
        this.wrapped = wrapped;
    }
}
