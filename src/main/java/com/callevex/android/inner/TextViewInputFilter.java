/*
 * Filters text typed into one TextView according to the mode of the shared TextInputManager. In
 * edit mode, and in modes other than 0, 1 and 3, input passes through unchanged. Mode 1 hands the
 * typed text to filterText, while modes 0 and 3 register a TextViewInputListener and pass the text
 * through.
 */
package com.callevex.android.inner;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextViewInputFilter implements InputFilter {
    public TextViewInputListener inputListener;
    public final TextView textView;

    public TextViewInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        TextView textView = this.textView;
        if (textView.isInEditMode()) {
            return charSequence;
        }
        int mode = TextInputManager.getInstance().getMode();
        if (mode != 0) {
            if (mode == 1) {
                // An insert at 0 into an empty field whose source is the view's own text object
                // passes untouched; other input is first cut to its start-to-end range.
                if (i4 == 0 && i3 == 0 && spanned.length() == 0 && charSequence == textView.getText()) {
                    return charSequence;
                }
                if (charSequence != null) {
                    if (i != 0 || i2 != charSequence.length()) {
                        charSequence = charSequence.subSequence(i, i2);
                    }
                    return TextInputManager.getInstance().filterText(0, charSequence.length(), 0, charSequence);
                }
                return charSequence;
            } else if (mode != 3) {
                return charSequence;
            }
        }
        // The listener is built on first need and reused afterwards, so every call registers the
        // same instance.
        TextInputManager.getInstance().setListener(this.inputListener == null ? this.inputListener = new TextViewInputListener(textView, this) : this.inputListener);
        return charSequence;
    }
}
