/*
 * Callback for ConfirmDialogBuilder. It receives the button id of a tapped button, or the close
 * tap, together with the dialog it came from.
 */
package com.alnedex.android.basics.ui.widget

import android.app.Dialog

interface DialogClickCallback {
    /**
     * 点击了弹窗的按钮。
     */
    abstract fun onClickButton(button: Int, dialog: Dialog)

    /**
     * 点击了弹窗的关闭按钮。
     */
    abstract fun onClickClose(dialog: Dialog)
}
