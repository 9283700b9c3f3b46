/*
 * Runs restoreSelection with argument 1 on an EditText held only weakly, so the task does not keep
 * the view alive; once the view is collected, null is passed instead.
 */
package com.callevex.android.inner;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakEditTextTask extends Task2 {
    public final WeakReference editTextRef;

    public WeakEditTextTask(final EditText viewRef) {
        editTextRef = new WeakReference<>(viewRef);
    }

    @Override
    public final void execute() {
        EmojiTextWatcher.restoreSelection((EditText) editTextRef.get(), 1);
    }
}
