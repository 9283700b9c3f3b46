/*
 * Callback for a single-choice tap, given the previous and new indexes.
 */
package com.brinotia.android.direct.ui.dialog.buy

/**
 * 单选回调
 */
interface OnSingleChooseListener {
    fun onSingleChoose(preSelectedIndex:Int,curIndex:Int)
}
