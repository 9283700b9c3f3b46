/*
 * Logs each text change with its length, start, before and count. When the text exceeds maxLength,
 * it writes back the first maxLength characters and shows a hint naming the limit. The caller must
 * assign editText after construction; while it is null, the hint still appears but the text is not
 * cut.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

/**
 * Cuts the attached text back to maxLength characters and shows a hint when it grows longer.
 */
public final class TextLengthLimiter implements TextWatcher {
    public final Context context;
    /**
     * Limit in Java chars, not visible glyphs, and 50 unless changed.
     */
    public int maxLength = 50;
    public EditText editText;

    public TextLengthLimiter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text == null) {
            return;
        }
        StringBuilder message = new StringBuilder("onTextChanged s length:").append(text.length()).append(" start:").append(start).append(" before:");
        message.append(before);
        message.append(" count:");
        message.append(count);
        Log.i("EditTextHelper", message.toString());
        if (text.length() > this.maxLength) {
            // With 53 characters and a limit of 50, the first 50 are kept.
            String substring = text.toString().substring(0, this.maxLength);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            EditText editText = this.editText;
            if (editText != null) {
                // setText fires onTextChanged again, but the new length equals maxLength and is
                // not greater, so the cut does not repeat.
                editText.setText(substring);
                // Puts the cursor at the end, which is always in range because the text now has
                // exactly maxLength characters.
                editText.setSelection(this.maxLength);
            }
            Context context = this.context;
            String hint = "最长" + this.maxLength + "个汉字";
            ToastUtils.showHint(context, hint);
        }
    }
}
