/*
 * Shows a Material dialog with one text field, a confirm button and a close icon, and passes the
 * entered text to an optional InputValueConfirmListener. show and showWithRandom both call
 * executeCreateAndShow, which inflates the layout, wires the clicks, fills the field, shows the
 * dialog and stores it for close(). Confirming passes three gates in order: the text is not blank,
 * an optional checkValue accepts it when the listener is a CheckValueConfirmListener, then
 * confirmValue returns true, which closes the dialog. One MaterialAlertDialogBuilder is reused
 * across calls.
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
import com.alnedex.android.basics.ui.util.KeyBoardUtils

class InputDialogBuilder(val context: Context) {
    /**
     * Created once per builder; each show call sets a new view and cancelable flag on it and
     * creates a fresh dialog.
     */
    private val materialAlertDialogBuilder: MaterialAlertDialogBuilder =
        MaterialAlertDialogBuilder(context, R.style.AppMaterialDialogTheme)

    /**
     * Read when confirm is tapped, so a listener set after show still receives the value.
     */
    private var listener: InputValueConfirmListener? = null
    /**
     * Holds only the latest dialog; a second show replaces it, and close() then dismisses just
     * that one.
     */
    private var dialog: AlertDialog? = null

    fun setListener(listener: InputValueConfirmListener): InputDialogBuilder {
        this.listener = listener
        return this
    }

    /**
     * 显示输入弹框，输入框内填入[inputValue]作为默认值
     * @see showWithRandom
     *
     */
    fun show(
        title: String,//标题
        emptyTip: String,//为空提示
        inputValue: String,//默认输入值
        closeable: Boolean = true,//是否显示关闭按钮，默认显示
        cancelable: Boolean = true//是否可以点击空白处关闭弹框，默认可以
    ) {
        // A null random list makes executeCreateAndShow fill the field from inputValue.
        executeCreateAndShow(title, emptyTip, null, inputValue, closeable, cancelable)
    }

    /**
     * 设置输入框内默认的随机值列表，内部随机选用[randomValueList]内的值，并且具有重新随机的按钮
     * @see randomValueList
     * @see show
     */
    fun showWithRandom(
        title: String,//标题
        emptyTip: String,//为空提示
        randomValueList: List<String>,//输入框内的随机值
        closeable: Boolean = true,//是否显示关闭按钮，默认显示
        cancelable: Boolean = true//是否可以点击空白处关闭弹框，默认可以
    ) {
        // If randomValueList is empty, the field starts empty because inputValue is null here.
        executeCreateAndShow(title, emptyTip, randomValueList, null, closeable, cancelable)
    }

    private fun executeCreateAndShow(
        title: String,//标题
        emptyTip: String,//为空提示
        randomValueList: List<String>?,//输入框内的随机值
        inputValue: String?,//默认输入值
        closeable: Boolean,//是否显示关闭按钮
        cancelable: Boolean,//是否可以点击空白处关闭弹框
    ) {
        val contentView: View =
            View.inflate(context, R.layout.layout_input_dialog, null).also { contentView ->
                contentView.findViewById<TextView>(R.id.title).text = title
                // The click listener is wired even when closeable is false; INVISIBLE hides the
                // icon but keeps its layout space.
                contentView.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
                    close()
                }
                if (!closeable) {
                    contentView.findViewById<ImageView>(R.id.close_iv).visibility = View.INVISIBLE
                }
                contentView.findViewById<TextView>(R.id.confirm_tv).let { confirmTv ->
                    confirmTv.setHumanClickListener { view ->
                        contentView.findViewById<EditText>(R.id.edit_text)
                            .apply {
                                // Whitespace-only text such as three spaces counts as blank, so
                                // the tip shows and no listener method runs.
                                if (this.text.isNullOrBlank()) {
                                    ToastActor.tipDefault(this@InputDialogBuilder.context, emptyTip)
                                    return@setHumanClickListener
                                }
                                (listener as? CheckValueConfirmListener)
                                    ?.let { checkListener ->
                                        checkListener.checkValue(this.text.toString())
                                            .also {
                                                // A rejected check shows its own tip and returns
                                                // before confirmValue, leaving the dialog open and
                                                // the keyboard up.
                                                if (!it.accept) {
                                                    ToastActor.tipDefault(this@InputDialogBuilder.context, it.tip)
                                                    return@setHumanClickListener
                                                }
                                            }
                                    }
                                // Null when no listener is set; the dialog then stays open, since
                                // only true closes it.
                                val accept: Boolean? =
                                    listener?.confirmValue(this.text.toString())
                                // The keyboard hides once both checks pass, even if confirmValue
                                // returns false.
                                view?.also {
                                    KeyboardUtils.hideSoftInput(it)
                                }
                                if (accept == true) {
                                    close()
                                }
                            }
                    }
                }
                contentView.findViewById<EditText>(R.id.edit_text).apply {
                    contentView.findViewById<ImageView>(R.id.clear_text_iv)
                        .also { clearTv ->
                            ClearTextEventBinder.bind(this, clearTv)
                        }
                }

                // A non-empty random list takes precedence over inputValue.
                if (randomValueList.isNullOrEmpty()) {
                    if (inputValue.isNullOrEmpty()) {
                        // A null or empty default leaves the field blank, so confirming at once
                        // shows emptyTip.
                        contentView.findViewById<EditText>(R.id.edit_text).setText("")
                    } else {
                        contentView.findViewById<EditText>(R.id.edit_text).apply {
                            this@InputDialogBuilder.setText(this, inputValue)
                        }
                    }
                } else {
                    contentView.findViewById<TextView>(R.id.random_btn).also { randomBtn ->
                        contentView.findViewById<EditText>(R.id.edit_text).apply {
                            randomBtn.bindRandomOperate(this, randomValueList)
                        }
                    }
                }
            }
        materialAlertDialogBuilder.setView(contentView)
        materialAlertDialogBuilder.setCancelable(cancelable)
        val dialog = materialAlertDialogBuilder.create()
        dialog.show()
        // Posted so the keyboard request runs after show() has attached the view.
        contentView.post {
            KeyBoardUtils.showInput(context, contentView.findViewById(R.id.edit_text))
        }
        this.dialog = dialog
    }

    /**
     * Makes the button visible, fills the field with a random entry and re-picks on each tap; a
     * repeat is possible, and certain for a one-item list. The caller's non-empty check matters
     * because random() throws on an empty list.
     */
    private fun View.bindRandomOperate(editText: EditText, randomValueList: List<String>) {
        visibility = View.VISIBLE
        setText(editText, randomValueList.random())
        setOnClickListener {
            setText(editText, randomValueList.random())
        }
    }

    // Sets the text and moves the cursor to its end.
    private fun setText(editText: EditText, text: String) {
        editText.setText(text)
        // The cursor goes just past the last character, for example index 5 for "hello".
        editText.setSelection(text.length)
    }

    /**
     * Does nothing before the first show, because dialog is still null.
     */
    private fun close() {
        dialog?.dismiss()
    }
}
