package com.callevex.android.inner

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.brinotia.pieces.R

/**
 * The confirm dialog with an optional "don't ask again" box (layout general_dialog_choose_v2).
 */
object DialogHelper2 {
    /**
     * Shows content with a confirm and a cancel button (an empty cancel text hides cancel). A tap
     * first tells onChecked whether the box is ticked (false when the box is not shown), then the
     * listener with 1 for confirm or 0 for cancel; the listener closes the dialog.
     */
    @JvmStatic
    fun show(
        context: Context,
        content: String,
        confirmText: String,
        cancelText: String,
        listener: DialogButtonListener,
        showAskAgain: Boolean,
        onChecked: (Boolean) -> Unit,
    ): AlertDialog {
        val view = View.inflate(context, R.layout.general_dialog_choose_v2, null)
        view.findViewById<TextView>(R.id.content_tv).text = content
        view.findViewById<TextView>(R.id.confirm_button).text = confirmText
        val cancelButton = view.findViewById<TextView>(R.id.cancel_button)
        if (cancelText.isEmpty()) cancelButton.visibility = View.GONE else cancelButton.text = cancelText
        val askAgain = view.findViewById<CheckBox>(R.id.ask_again_cb)
        if (showAskAgain) view.findViewById<View>(R.id.ask_again_ll).visibility = View.VISIBLE
        val dialog = AlertDialog.Builder(context, R.style.AppMaterialDialogTheme).setView(view).setCancelable(true).create()
        dialog.show()
        cancelButton.setOnClickListener {
            onChecked(showAskAgain && askAgain.isChecked)
            listener.onClickButton(0, dialog)
        }
        view.findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            onChecked(showAskAgain && askAgain.isChecked)
            listener.onClickButton(1, dialog)
        }
        return dialog
    }
}
