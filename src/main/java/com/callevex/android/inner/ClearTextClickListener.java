/*
 * Click listener that clears an EditText supplied at construction; the action code picks a switch
 * branch, and every branch ends by setting the text to an empty string.
 */
package com.callevex.android.inner;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class ClearTextClickListener implements View.OnClickListener {

    public final int action;

    public final EditText field;

    public ClearTextClickListener( final EditText field , int action) {
        this.action = action;
        this.field = field;
    }

    @Override
    public final void onClick(final View v) {
        int action = this.action;
        final TextView textView = this.field;
        switch ( action ) {
            case 0:
                // Cases 0 and 1 only read a companion object before clearing, and they skip the
                // clear when the field is null.
                final TextClearHelper clearHelper = SearchPopupFragment2.Companion;
                if (textView != null) {
                    textView.setText("");
                }
                return;
            case 1:
                final TextResetHelper resetHelper = SearchPopupFragment.Companion;
                if (textView != null) {
                    textView.setText("");
                }
                return;
            default:
                textView.setText("");
                return;
        }
    }
}
