/*
 * Dialog button listener that only dismisses; the rerecord prompt uses it to keep the recording.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.record.audio

import android.content.DialogInterface

internal object NoRerecordDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface!!.dismiss()
    }
}
