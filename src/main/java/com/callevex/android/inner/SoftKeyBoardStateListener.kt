package com.callevex.android.inner

/**
 * Told when the soft keyboard shows or hides, with its height and the visible display height.
 */
interface SoftKeyBoardStateListener {
    fun onSoftKeyBoardState(visible: Boolean, keyboardHeight: Int, displayHeight: Int)
}
