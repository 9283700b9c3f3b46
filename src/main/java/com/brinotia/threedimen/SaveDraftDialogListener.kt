/*
 * Whichever button is pressed, it dismisses the dialog and then saves the 3D draft.
 */
package com.brinotia.threedimen

import android.app.Dialog
import com.callevex.android.inner.DialogButtonListener

/**
 * 确认后关闭对话框并保存草稿
 */
class SaveDraftDialogListener(private val activity: TwoDimenShowActivity) : DialogButtonListener {
    override fun onClickButton(button: Int, dialog: Dialog) {

        dialog.dismiss()
        activity.doSaveDraft3d(true, false)
    }

}
