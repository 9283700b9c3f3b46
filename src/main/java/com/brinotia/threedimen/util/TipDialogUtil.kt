/*
 * Shows a two-button tips dialog built from the dialog_choose layout. The title, the content and
 * both button labels are written into the inflated TextViews. A MaterialAlertDialogBuilder using
 * the app dialog theme then wraps the view and shows it.
 */
package com.brinotia.threedimen.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brinotia.pieces.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevex.android.inner.TipDialogCallback

@SuppressLint("InflateParams")
class TipDialogUtil {
    companion object {
        fun showTipsDialog(
            context: Context,
            title: String,
            content: String,
            cancelText: String,
            okText: String,
            callback: TipDialogCallback
        ) {
            // The variable is declared outside the try so that the touch-outside setting after the
            // try can reach it. It stays null if inflating or building fails, and the safe call
            // then skips that setting.
            var alertDialog: Dialog? = null
            try {
                val view =
                    View.inflate(context, R.layout.dialog_choose, null)

                val titleTV = view.findViewById<TextView>(R.id.title_tv)

                val contentTV = view.findViewById<TextView>(R.id.content_tv)

                val neutralButton = view.findViewById<TextView>(R.id.cancel_button)

                val positiveButton = view.findViewById<TextView>(R.id.confirm_button)

                titleTV.text = title
                contentTV.text = content
                neutralButton.text = cancelText
                positiveButton.text = okText



                alertDialog = MaterialAlertDialogBuilder(context, R.style.AppMaterialDialogTheme)
                    .setView(view)
                    .setCancelable(false)
                    .create()
                // The buttons are plain TextViews from the layout, not builder buttons, so
                // clicking them does not dismiss the dialog by itself.
                alertDialog.show()

                neutralButton.setOnClickListener {
                }
                positiveButton.setOnClickListener {
                }
            } catch (e: Throwable) {
                // Any Throwable, including a failure to attach the window, is printed and
                // swallowed; the caller is not told.
                e.printStackTrace()
            }

            // Dialog.setCanceledOnTouchOutside(true) also turns cancelable on. After this call, an
            // outside touch or the back key can dismiss the dialog, even though the builder set it
            // non-cancelable.
            alertDialog?.setCanceledOnTouchOutside(true)
        }
    }
}
