/*
 * Callback reporting soft keyboard visibility, keyboard height and display height.
 */
package com.alnedex.android.page.stage.ui.main.workbench.menu

//软键盘的状态回调
interface OnKeyBoardStateListener {

    fun onSoftKeyBoardState(visible: Boolean, keyboardHeight: Int, displayHeight: Int)
}
