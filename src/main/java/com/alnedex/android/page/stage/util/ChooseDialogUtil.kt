/*
 * Shows a two-button confirmation dialog built from a fixed layout. It fills in the title and
 * button labels, then reports the pressed button to a ChooseDialogListener.
 */
package com.alnedex.android.page.stage.util

import android.content.Context
import android.view.View
import android.widget.TextView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.page.stage.R

class ChooseDialogUtil {
    companion object {
        fun showChooseDialog(
            context: Context,
            title: String,
            cancelText: String,
            okString: String,
            listener: ChooseDialogListener
        ) {
            //初始化操作
            val view =
                View.inflate(
                    context,
                    R.layout.dialog_delete_layout_fixed,
                    null
                )

            // The casts expect TextViews with these ids in the layout; a missing or differently
            // typed view throws here.
            val titleHintTv = view.findViewById(R.id.title_hint_tv) as TextView
            val cancelTv = view.findViewById(R.id.cancel_button) as TextView
            val verifyTv = view.findViewById(R.id.verify_button) as TextView

            titleHintTv.text = title
            cancelTv.text = cancelText
            verifyTv.text = okString

            val dialog = MaterialAlertDialogBuilder(context, R.style.AppMaterialDialogTheme)
                .setView(view)
                .create()
            // Button clicks only report the action and do not dismiss the dialog; the listener
            // receives the dialog so it can close it.
            dialog.show()
            verifyTv.setOnClickListener {
                listener.onChooseDone(dialog, ChooseDialogAction.OK)
            }
            cancelTv.setOnClickListener {
                listener.onChooseDone(dialog, ChooseDialogAction.CANCEL)
            }
        }
    }
}
