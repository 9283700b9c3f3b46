/*
 * Holds a view and, in one shared field, either a lazily created input method manager or a content
 * capture session, depending on which constructor is used.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodProvider {
    public final Object inputMethodManager;
    public final View view;

    public InputMethodProvider(View view) {
        this.view = view;
        this.inputMethodManager = LazyFactory.create(LazyMode.NONE, new IndexedLambda(this, 16));
    }

    public InputMethodProvider(ContentCaptureSession contentCaptureSession, View view) {
        this.inputMethodManager = contentCaptureSession;
        this.view = view;
    }

    /**
     * Valid only for instances built with the View constructor. The session constructor leaves a
     * ContentCaptureSession in the field, and this cast then throws ClassCastException.
     */
    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) ((LazyValue) this.inputMethodManager).getValue();
    }
}
