package com.callevex.android.inner

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

/**
 * Two-button message dialogs. The listener gets 1 for the confirm button and 0 for the cancel
 * button, with the dialog, and closes it itself; an empty cancel text leaves only confirm.
 */
object DrawDialogs {
    @JvmStatic
    fun showChooseDialog(
        context: Context,
        title: String,
        content: String,
        confirmText: String,
        cancelText: String,
        listener: DialogButtonListener,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(content)
            .setPositiveButton(confirmText, null)
        if (title.isNotEmpty()) builder.setTitle(title)
        if (cancelText.isNotEmpty()) builder.setNegativeButton(cancelText, null)
        val dialog = builder.create()
        dialog.show()
        // Set after show so a tap does not close the dialog before the listener decides.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { listener.onClickButton(1, dialog) }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { listener.onClickButton(0, dialog) }
        return dialog
    }

    /** As showChooseDialog, but the second button reports 2 (its callers tell 1 from 2). */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String,
        content: String,
        confirmText: String,
        cancelText: String,
        listener: DialogButtonListener,
    ): AlertDialog = showChooseDialog(context, title, content, confirmText, cancelText, object : DialogButtonListener {
        override fun onClickButton(button: Int, dialog: Dialog) = listener.onClickButton(if (button == 1) 1 else 2, dialog)
    })
}
