/*
 * Declares a single callback for a completed purchase.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.view

interface OnBuySuccessListener {
    fun onBuySuccess()
}
