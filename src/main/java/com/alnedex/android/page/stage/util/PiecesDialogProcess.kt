/*
 * Hooks for PiecesDialogUtil.create: one runs after the view is inflated, the other after the
 * dialog is built.
 */
package com.alnedex.android.page.stage.util

import android.app.Dialog
import android.view.View

interface PiecesDialogProcess {
    fun onViewCreated(rootView: View)
    fun afterViewAndDialogCreate(
        rootView: View,
        dialog: Dialog
    )
}
