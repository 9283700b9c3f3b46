/*
 * Receives the outcome of a soft-keyboard request and acts only on the two hidden result codes,
 * reaching the input method service through the application context from AppContextProvider. With
 * a non-null Handler, results are delivered on that handler's thread.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputReceiver extends ResultReceiver {
    // Toggles the soft keyboard again when the request reported it as hidden.
    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN ||
                resultCode == InputMethodManager.RESULT_HIDDEN) {
            Context context = AppContextProvider.get();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the service lookup returns null, the result is dropped silently.
            if (imm != null) {
                imm.toggleSoftInput(0, 0);
            }
        }
    }

    public SoftInputReceiver(Handler handler) {
        super(handler);
    }
}
