/*
 * Builds two kinds of choice dialog: a confirm/cancel prompt with a title and message, and a
 * cancelable bottom sheet that lists options in a vertical RecyclerView with one confirm button.
 * The prompt reports taps through ChooseDialogClickCallback with BUTTON_CONFIRM or BUTTON_CANCEL.
 * The bottom sheet passes its dialog to viewAction on confirm. Neither dialog closes itself on a
 * tap, so callers must dismiss it.
 */
package com.alnedex.android.basics.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.R
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent

class ChooseDialogBuilder {
    companion object {
        /**
         * These button codes are passed to ChooseDialogClickCallback.onClickButton to tell which
         * button was tapped.
         */
        const val BUTTON_CONFIRM = 1
        const val BUTTON_CANCEL = 2

        fun createAndShow(
            context: Context,
            title: String,
            content: String,
            clickCallback: ChooseDialogClickCallback
        ): Dialog? {
            // Default button labels come from string resources, and the full overload does the
            // rest, so its null-on-failure result passes straight through.
            val cancelText = context.resources.getString(R.string.cancel_text)
            val okText = context.resources.getString(R.string.ok_text)
            return createAndShow(context, title, content, okText, cancelText, clickCallback)
        }

        fun singleChooseCreateAndShow(
            context: Context,
            adapter: RecyclerView.Adapter<BasicsTypedViewHolderParent<Any>>,
            title: String,
            confirm: String,
            viewAction: (dialog: AlertDialog) -> Unit
        ): Dialog{
            // AlertDialogCreator inflates the layout and this lambda fills it before the sheet is
            // shown. Passing true makes the sheet cancelable.
            return AlertDialogCreator(context).createAndShowBottom(
                R.layout.dialog_common_single_choose,
                true
            ) { v, dialog ->
                val titleTv: TextView = v.findViewById(R.id.dialog_title_tv)
                titleTv.text = title
                val confirmTv: TextView = v.findViewById(R.id.dialog_choose_confirm)
                confirmTv.text = confirm
                val manager = LinearLayoutManager(context)
                manager.orientation = RecyclerView.VERTICAL
                val recyclerView: RecyclerView = v.findViewById(R.id.dialog_choose_rv)
                // The list gets a vertical LinearLayoutManager here, and the caller's adapter
                // supplies the rows.
                recyclerView.layoutManager = manager
                val recyclerView2: RecyclerView = v.findViewById(R.id.dialog_choose_rv)
                recyclerView2.adapter = adapter
                val button: TextView = v.findViewById(R.id.dialog_choose_confirm)
                // Confirm only calls viewAction with the dialog, and dismissing is left to that
                // callback.
                button.setOnClickListener {
                    viewAction.invoke(dialog)
                }
            }
        }

        fun createAndShow(
            context: Context,
            title: String,
            content: String,
            okText: String,
            cancelText: String,
            clickCallback: ChooseDialogClickCallback
        ): Dialog? {
            // Any Throwable while inflating, binding or showing is printed and turned into a null
            // return, so callers must handle null.
            try {
                val view: View = View.inflate(context, R.layout.dialog_choose, null)
                val titleTv: TextView = view.findViewById(R.id.title_tv)
                titleTv.text = title
                val contentTv: TextView = view.findViewById(R.id.content_tv)
                contentTv.text = content
                val cancelButton: TextView = view.findViewById(R.id.cancel_button)
                cancelButton.text = cancelText
                val confirmButton: TextView = view.findViewById(R.id.confirm_button)
                confirmButton.text = okText
                val dialog: AlertDialog = AlertDialog.Builder(context, R.style.AppMaterialDialogTheme)
                    .setView(view)
                    .setCancelable(false).create()
                dialog.show()
                // Listeners are attached after show, and both pass the same dialog so the callback
                // can dismiss it.
                view.findViewById<TextView>(R.id.cancel_button).setOnClickListener {
                    clickCallback.onClickButton(BUTTON_CANCEL, dialog)
                }
                view.findViewById<TextView>(R.id.confirm_button).setOnClickListener {
                    clickCallback.onClickButton(BUTTON_CONFIRM, dialog)
                }
                return dialog
            }catch (error: Throwable){
                error.printStackTrace()
            }
            return null
        }
    }
}
