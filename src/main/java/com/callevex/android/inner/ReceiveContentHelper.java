package com.callevex.android.inner;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ReceiveContentHelper {
    /** Offers the content to be received (pasted, dropped or inserted using IME) to this target.  */
    public static ContentPayload onReceiveContent(View view, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentInfoDetails contentInfo = payload.info;
        if (contentInfo.getSource() == 2) {
            return payload;
        }
        ClipData clip = contentInfo.getClip();
        int flags = contentInfo.getFlags();
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean changed = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            if ((flags & 1) != 0) {
                // Plain text was requested, so drop any styling spans.
                itemText = item.coerceToText(context);
                if (itemText instanceof Spanned) {
                    itemText = itemText.toString();
                }
            } else {
                itemText = item.coerceToStyledText(context);
            }
            if (itemText == null) {
                continue;
            }
            if (!changed) {
                // This is the first item for which we are able to coerce to a non-null
                // text, so replace the selected text with it.
                int selStart = Selection.getSelectionStart(text);
                int selEnd = Selection.getSelectionEnd(text);
                // Both ends are clamped to 0 because there may be no selection. Taking min and max
                // also handles backward selections: start 5 and end 2 replace the range 2 to 5.
                int min = Math.max(0, Math.min(selStart, selEnd));
                int max = Math.max(0, Math.max(selStart, selEnd));
                // The cursor moves to the end of the range first, so after replace it sits after
                // the new text, where later items are appended.
                Selection.setSelection(text, max);
                text.replace(min, max, itemText);
                changed = true;
            } else {
                // For the following items, just add a newline separator and append the text.
                text.insert(Selection.getSelectionEnd(text), "\n");
                text.insert(Selection.getSelectionEnd(text), itemText);
            }
        }
        return null;
    }

}
