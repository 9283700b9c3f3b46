/*
 * Receives a dialog button click with the button id and its dialog.
 */
package com.callevex.android.inner;

import android.app.Dialog;

public interface DialogButtonListener {

    void onClickButton(int id, Dialog dialog);
}
