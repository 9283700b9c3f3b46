package com.callevex.android.inner;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consuming KEYCODE_BACK keeps the back key from dismissing the dialog, while other keys
        // pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
