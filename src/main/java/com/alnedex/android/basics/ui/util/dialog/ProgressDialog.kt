package com.alnedex.android.basics.ui.util.dialog

import androidx.appcompat.app.AlertDialog

/**
 * Handle returned by createAndShowProgress, exposing the shown dialog and its animation progress.
 */
interface ProgressDialog {
    fun dialog(): AlertDialog
    fun setProgress(progress: Float)
    fun setCancelable(cancel: Boolean)
}
