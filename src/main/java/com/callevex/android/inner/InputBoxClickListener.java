/*
 * Click handler for the talk input bar; `kind` picks one of three behaviours, each acting on the
 * owning controller. Kind 0 submits any non-empty text, closes the editor and detaches the empty
 * bar's click listener. Kind 1 raises the soft keyboard, then lays out the empty bar, retrying
 * later until the heights are measured. Every other kind closes the editor, submitting the text
 * first when there is any.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class InputBoxClickListener implements View.OnClickListener {
    /**
     * 0 = submit and detach; 1 = show keyboard; any other value = submit-or-close.
     */
    public final int kind;
    public final TalkInputBarController owner;

    public InputBoxClickListener(TalkInputBarController talkInputBarController, int i) {
        this.kind = i;
        this.owner = talkInputBarController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TalkInputBarController talkInputBarController = this.owner;
                String obj = talkInputBarController.getEditText().getText().toString();
                // Empty text skips submission but still reaches the hide below. Submission also
                // needs a non-null `inputBarState`.
                if (obj != null && obj.length() != 0) {
                    MultiRoleBridge multiRoleBridge = talkInputBarController.inputBarState;
                    if (multiRoleBridge != null) {
                        multiRoleBridge.confirmClick(talkInputBarController.getEditText().getText().toString(), talkInputBarController.targetIndex);
                    }
                }
                // Hiding and clearing the empty bar's listener run whether or not text was
                // submitted.
                talkInputBarController.hideEditText();
                talkInputBarController.getEmptyBar().setOnClickListener(null);
                return;
            case 1:
                TalkInputBarController talkInputBarController2 = this.owner;
                // When the keyboard is already flagged as shown, this kind does nothing.
                if (!talkInputBarController2.keyboardShown) {
                    TalkInputBarController.logger.info("showKeyBoard");
                    talkInputBarController2.getEditText().requestFocus();
                    EditText editText = talkInputBarController2.getEditText();
                    ((InputMethodManager) talkInputBarController2.activity.getSystemService("input_method")).showSoftInput(editText, 0);
                    int i2 = talkInputBarController2.displayHeight;
                    // The layout needs both display and keyboard heights. If either is still 0 or
                    // negative, a task is posted 50 ms later instead of laying out with unknown
                    // sizes.
                    if (i2 <= 0 || talkInputBarController2.keyboardHeight <= 0) {
                        talkInputBarController2.handler.postDelayed(new TaskRunnable3(talkInputBarController2, 29), 50L);
                        return;
                    } else {
                        talkInputBarController2.updateEmptyBarLayout();
                        return;
                    }
                }
                return;
            // Unlike kind 0, this path leaves the empty bar's click listener in place.
            default:
                TalkInputBarController talkInputBarController3 = this.owner;
                // Empty text just closes the editor. Otherwise the text is submitted, when a
                // bridge exists, and the editor is then closed.
                if (talkInputBarController3.getEditText().getText().toString().length() == 0) {
                    talkInputBarController3.hideEditText();
                    return;
                }
                MultiRoleBridge multiRoleBridge2 = talkInputBarController3.inputBarState;
                if (multiRoleBridge2 != null) {
                    multiRoleBridge2.confirmClick(talkInputBarController3.getEditText().getText().toString(), talkInputBarController3.targetIndex);
                }
                talkInputBarController3.hideEditText();
                return;
        }
    }
}
