/*
 * Watches an EditText and runs newly inserted text through EmojiManager once emoji data is ready.
 * While the data is still pending, it registers a WeakEditTextTask as an init callback; the task
 * is created once and then reused. restoreSelection reprocesses the whole field and then puts back
 * the selection it captured. Only onTextChanged does any work; the before and after callbacks are
 * empty.
 */
package com.callevex.android.inner;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled;
    public WeakEditTextTask emojiWatcher;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    public static void restoreSelection(EditText editText, int i) {
        // Acts only for state 1 on a view that is still attached to a window; any other state, or
        // a detached view, leaves the text as it is.
        if (i == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            // The selection is captured before processing so it can be restored afterwards.
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiManager emojiManager = EmojiManager.get();
            int length;
            if (editableText == null) {
                length = 0;
            } else {
                length = editableText.length();
            }
            // Covers 0 to the full length, so every character is processed; a null editable gives
            // a length of 0.
            emojiManager.process(0, length, 0, editableText);
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.editText;
        // Skips edit-mode preview, a disabled watcher, an unconfigured manager, non-Spannable
        // text, and edits that remove more than they add. For example, replacing 2 characters with
        // 5 passes (i2=2, i3=5), while deleting 3 characters with none inserted does not.
        if (!editText.isInEditMode() && this.enabled && EmojiManager.isConfigured() && i2 <= i3 && (charSequence instanceof Spannable)) {
            int loadState = EmojiManager.get().getLoadState();
            // States 0 and 3 fall through to callback registration, state 1 processes the text at
            // once, and any other state does nothing.
            if (loadState != 0) {
                if (loadState != 1) {
                    if (loadState != 3) {
                        return;
                    }
                } else {
                    Spannable spannable = (Spannable) charSequence;
                    // Processes only the inserted range from i to i + i3. For example, 4
                    // characters pasted at index 10 cover 10 to 14.
                    EmojiManager.get().process(i, i3 + i, 0, spannable);
                    return;
                }
            }
            EmojiManager emojiManager = EmojiManager.get();
            // The task is created lazily the first time and reused for every later registration.
            if (this.emojiWatcher == null) {
                this.emojiWatcher = new WeakEditTextTask(editText);
            }
            emojiManager.registerInitCallback(this.emojiWatcher);
        }
    }
}
