package com.callevex.android.inner

/**
 * Receives the text confirmed in a DIY edit bar, with the index of the item being edited
 * (-1 when none is).
 */
interface EditConfirmClickListener {
    fun confirmClick(text: String, index: Int)
}
