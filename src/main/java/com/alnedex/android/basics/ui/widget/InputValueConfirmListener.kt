/*
 * Receives confirmed input text; returning true lets the input dialog close.
 */
package com.alnedex.android.basics.ui.widget

interface InputValueConfirmListener {
    fun confirmValue(text: String): Boolean
}
