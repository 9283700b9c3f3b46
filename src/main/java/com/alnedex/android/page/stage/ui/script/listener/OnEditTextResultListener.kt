/*
 * Callback that hands an edited label string back to its caller.
 */
package com.alnedex.android.page.stage.ui.script.listener

interface OnEditTextResultListener {

    fun onEditResult(label: String)
}
