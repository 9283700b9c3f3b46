/*
 * Shows an input dialog with a text field, a clear icon and two choice buttons. The buttons are
 * labelled from the first two entries of chooseTextList. Pressing either button with blank text
 * shows emptyTip as a toast and keeps the dialog open. Otherwise the trimmed-or-not raw text and
 * the button index (0 left, 1 right) go to the listener, the keyboard is hidden, and the dialog is
 * dismissed. setListener returns the builder, so it can be chained before show.
 */
package com.alnedex.android.basics.ui.widget

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.ui.R
import com.alnedex.android.basics.ui.tip.ToastActor

class InputChooseDialogBuilder(val context: Context) {
    /**
     * One builder is reused, so each show() creates a new dialog from it.
     */
    private val materialAlertDialogBuilder = MaterialAlertDialogBuilder(context)
    /**
     * Holds only the most recently shown dialog, and that is the only one close() dismisses.
     */
    private var dialog: AlertDialog? = null

    private var listener: InputChooseConfirmListener?  = null

    fun setListener(listener: InputChooseConfirmListener): InputChooseDialogBuilder{
        this.listener = listener
        return this
    }

    fun show(title: String, inputValue: String, emptyTip: String, chooseTextList: List<String>){
        val contentView = View.inflate(context, R.layout.layout_input_choose_dialog, null)
        contentView.findViewById<TextView>(R.id.title).text = title
        // chooseTextList needs at least two entries, otherwise this throws.
        contentView.findViewById<TextView>(R.id.confirm_left_tv).text = chooseTextList[0]
        contentView.findViewById<TextView>(R.id.confirm_right_tv).text = chooseTextList[1]

        contentView.findViewById<ImageView>(R.id.close_iv)
            .setOnClickListener {
                close()
            }

        contentView.findViewById<TextView>(R.id.confirm_left_tv)
            .setOnClickListener { view->
                val text = contentView.findViewById<EditText>(R.id.edit_text)
                val value = text.text.toString()
                // Text that is only whitespace counts as empty, so "  " shows the tip. A non-blank
                // value is passed on unchanged.
                if (value.isBlank()){
                    ToastActor.tipDefault(context, emptyTip)
                }else{
                    invokeListener(value, 0)
                    // Hides the keyboard before dismissing.
                    KeyboardUtils.hideSoftInput(view)
                    close()
                }

            }

        contentView.findViewById<TextView>(R.id.confirm_right_tv)
            .setOnClickListener { view->
                val text = contentView.findViewById<EditText>(R.id.edit_text)
                val value = text.text.toString()
                if (value.isBlank()){
                    ToastActor.tipDefault(context, emptyTip)
                }else{
                    invokeListener(value, 1)
                    KeyboardUtils.hideSoftInput(view)
                    close()
                }
            }

        val clearIcon = contentView.findViewById<EditText>(R.id.edit_text)
        val clearIconView = contentView.findViewById<ImageView>(R.id.clear_text_iv)
        // Binds the clear icon to the same edit_text field.
        ClearTextEventBinder.bind(clearIcon, clearIconView)
        // The initial text is set after binding, so the clear icon's behaviour also applies to the
        // pre-filled value.
        contentView.findViewById<EditText>(R.id.edit_text).setText(inputValue)

        materialAlertDialogBuilder
            .setView(contentView)
        val dialog  = materialAlertDialogBuilder.create()
        dialog.show()
        this.dialog = dialog
    }

    private fun invokeListener(text: String, chooseIndex: Int) {
        // Does nothing if no listener was set, but the dialog still closes.
        listener?.confirmValue(text,chooseIndex)
    }

    private fun close() {
        dialog?.dismiss()
    }
}
