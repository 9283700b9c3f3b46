/*
 * Passes text-change events from an editable field to the text-change handler of the wrapped
 * AccessibleView, before and after each change; onTextChanged is not overridden here.
 */
package com.callevex.android.inner;

import android.text.Editable;

public final class AccessibleTextWatcher extends SimpleTextWatcher {
    public final AccessibleView view;

    public AccessibleTextWatcher(AccessibleView accessibleView) {
        this.view = accessibleView;
    }

    @Override // SimpleTextWatcher
    public final void afterTextChanged(Editable editable) {
        this.view.getTextChangeHandler().onAfterTextChanged();
    }

    @Override // SimpleTextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The change arguments are ignored, so the handler only learns that an edit is about to
        // happen.
        this.view.getTextChangeHandler().onBeforeTextChanged();
    }
}
