/*
 * Builds a confirm dialog from the dialog_confirm layout, fills in the title, message and
 * confirm-button text, shows it, and returns it. If anything throws along the way, it returns null
 * instead. The two shorter overloads fill in defaults and pass through to the full version: the ok
 * text comes from R.string.ok_text, and cancelable is false. Taps are reported through
 * DialogClickCallback. The close icon reports the tap and then dismisses the dialog; the confirm
 * button only reports the tap.
 */
package com.alnedex.android.basics.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.alnedex.android.basics.ui.R

class ConfirmDialogBuilder {
    companion object {
        /**
         * 确认按钮
         */
        const val BUTTON_CONFIRM = 1

        /**
         * 取消按钮
         */
        const val BUTTON_CANCEL = 2

        /**
         * 创建并显示 ConfirmDialog。
         */
        fun createAndShow(
            context: Context,
            title: String,
            content: String,
            okText: String,
            cancelable: Boolean,
            clickCallback: DialogClickCallback
        ): Dialog? {
            // 构造视图、显示。
            try {
                val contentView = View.inflate(context, R.layout.dialog_confirm, null)
                contentView.findViewById<TextView>(R.id.dialog_title_tv).text = title
                contentView.findViewById<TextView>(R.id.dialog_msg_tv).text = content
                contentView.findViewById<TextView>(R.id.confirm_tv).text = okText
                // Uses the library's own dialog style and ignores whatever dialog theme the
                // context has.
                val dialog = AlertDialog.Builder(context, R.style.AppMaterialDialogTheme)
                    .setView(contentView)
                    .setCancelable(cancelable)
                    .create()
                // The listeners are attached after show(). Both capture this dialog instance, so
                // the callback always gets the same object that is returned.
                dialog.show()
                contentView.findViewById<ImageView>(R.id.close_iv)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The callback runs before dismiss(), so the dialog is still showing
                            // when onClickClose sees it.
                            clickCallback.onClickClose(dialog)
                            dialog.dismiss()
                        }
                    })

                contentView.findViewById<TextView>(R.id.confirm_tv)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The confirm tap does not dismiss the dialog; the callback has to
                            // dismiss it if it should close.
                            clickCallback.onClickButton(BUTTON_CONFIRM, dialog)
                        }
                    })
                return dialog
            } catch (e: Throwable) {
                // Any failure, such as inflating or showing with an unusable context, is printed
                // and turned into a null return, so callers must handle null.
                e.printStackTrace()
                return null
            }
        }

        /**
         * 创建并显示 ConfirmDialog。
         */
        fun createAndShow(
            context: Context,
            title: String,
            content: String,
            clickCallback: DialogClickCallback
        ): Dialog? {
            val okText = context.resources.getString(R.string.ok_text)
            // Goes through the five-argument overload, so cancelable ends up false.
            return createAndShow(context, title, content, okText, clickCallback)
        }

        /**
         * 创建并显示 ConfirmDialog。
         */
        fun createAndShow(
            context: Context,
            title: String,
            content: String,
            okText: String,
            clickCallback: DialogClickCallback
        ): Dialog? {
            // With cancelable false, the back key and outside touches cannot close the dialog;
            // only the close icon or the callback can.
            return createAndShow(context, title, content, okText, false, clickCallback)
        }
    }

}
