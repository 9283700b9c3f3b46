/*
 * Receives the dialog and the ChooseDialogAction code of the pressed button.
 */
package com.alnedex.android.page.stage.util

import android.content.DialogInterface

interface ChooseDialogListener {
    fun onChooseDone(dialog: DialogInterface, action: Int)
}
