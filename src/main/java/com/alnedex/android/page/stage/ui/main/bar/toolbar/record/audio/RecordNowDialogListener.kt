/*
 * Dialog button listener that only dismisses; doneAudioWork uses it for its record-now choice.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.record.audio

import android.content.DialogInterface

internal object RecordNowDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {

        dialogInterface!!.dismiss()
    }

}
