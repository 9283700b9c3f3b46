/*
 * A click listener whose only action is to dismiss the given dialog.
 */
package com.alnedex.android.page.stage.ui.script

import android.view.View

import com.alnedex.android.basics.ui.widget.CustomDialog

/**
 * 取消点击监听器
 */
class DismissOnClickListener(private val dialog: CustomDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
