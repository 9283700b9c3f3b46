package com.callevex.android.inner;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. Consuming it keeps the back key from dismissing the dialog,
        // while other keys pass through.
        return keyCode == 4;
    }
}
