/*
 * A click listener that clears the given EditText.
 */
package com.alnedex.android.page.stage.ui.script

import android.view.View
import android.widget.EditText

/**
 * 清空输入框点击监听器
 */
class ClearTextOnClickListener(private val editText: EditText) : View.OnClickListener {

    override fun onClick(v: View) {
        editText.setText("")
    }
}
