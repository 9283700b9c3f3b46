/*
 * Reports a single-choice change as the previous index and the newly chosen index.
 */
package com.brinotia.android.direct.ui.dialog.vip

interface OnSingleChooseListener {
    fun onSingleChoose(preSelectedIndex: Int, curIndex: Int)
}
