/*
 * Receives the entered text and which choice button was pressed: 0 for the left button, 1 for the
 * right.
 */
package com.alnedex.android.basics.ui.widget

interface InputChooseConfirmListener{
    fun confirmValue(text: String,chooseIndex: Int)
}
