/*
 * Builds a non-cancelable AlertDialog with the TransparentAppCompatDialog style around an inflated
 * layout. A PiecesDialogProcess sets up the view before the dialog exists and can adjust both
 * afterwards.
 */
package com.alnedex.android.page.stage.util

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.alnedex.android.basics.ui.R

object PiecesDialogUtil {//大量出现dialog的分类,不分具体事业
    fun create(
        context: Context,
        viewId: Int,
        process: PiecesDialogProcess
    ): AlertDialog {
        val rootView =
            View.inflate(context, viewId, null)
        process.onViewCreated(rootView)
        val dialog =
            AlertDialog.Builder(context, R.style.TransparentAppCompatDialog)
                .setView(rootView)
                .setCancelable(false)
                .create()
        process.afterViewAndDialogCreate(rootView, dialog)//对话框创建后的后续处理
        // The dialog is returned without being shown; the caller must call show.
        return dialog
    }
}
