/*
 * Receives which button was tapped, either BUTTON_CONFIRM or BUTTON_CANCEL, along with its dialog.
 */
package com.alnedex.android.basics.ui.widget

import android.app.Dialog

interface ChooseDialogClickCallback {
    fun onClickButton(button: Int, dialog: Dialog)
}
