/*
 * Creates and shows dialogs around a caller's content view, either as a Material dialog or as one
 * docked full-width at the bottom of the screen. Each path builds the dialog, hands the view and
 * dialog to the caller's viewAction to fill views and attach listeners, and only then shows it.
 * The layout-id overloads inflate the layout and delegate to the view overloads.
 */
package com.alnedex.android.basics.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.ui.R

class AlertDialogCreator(val context: Context) {
    /**
     * One builder is kept per creator and reused, so each createAndShow call overwrites the view
     * and cancelable flag set by the previous call.
     */
    private val materialAlertDialogBuilder: MaterialAlertDialogBuilder =
        MaterialAlertDialogBuilder(context)

    fun createAndShow(view: View, cancelable: Boolean, viewAction: (view: View, dialog: AlertDialog) -> Unit): AlertDialog{
        val dialog = materialAlertDialogBuilder
            .setView(view)
            .setCancelable(cancelable)
            .create()
        // This runs before show, so the content is filled and wired when the dialog first appears.
        viewAction.invoke(view, dialog)
        dialog.show()
        return dialog
    }

    private fun createAndShowBottom(view: View, cancelable: Boolean, viewAction: (view: View, dialog: AlertDialog) -> Unit): AlertDialog{
        val dialog = AlertDialog.Builder(context, R.style.BottomDialog)
            .setView(view)
            .setCancelable(cancelable)
            .create()
        viewAction.invoke(view, dialog)
        val window: Window? = dialog.window
        // The window is set up before show with bottom gravity, a slide animation style and zero
        // decor padding, so the content can reach the screen edges.
        window.let { win ->
            //设置弹出动画
            if (win != null){
                win.setWindowAnimations(R.style.BottomDialog_Animation)
                    win.setGravity(Gravity.BOTTOM)
                    win.decorView.setPadding(0, 0, 0, 0)
                // The attributes are assigned back after editing so that the window applies the
                // MATCH_PARENT width.
                val lp: WindowManager.LayoutParams = win.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                win.attributes = lp
            }
        }
        dialog.show()
        return dialog
    }

    fun createAndShow(viewId: Int, cancelable: Boolean, viewAction: (view: View, dialog: AlertDialog) -> Unit): AlertDialog{
        val view = View.inflate(context, viewId, null)
        return createAndShow(view, cancelable, viewAction)
    }

    fun createAndShowBottom(viewId: Int, cancelable: Boolean, viewAction: (view: View, dialog: AlertDialog) -> Unit): AlertDialog{
        val view = View.inflate(context, viewId, null)
        return createAndShowBottom(view, cancelable, viewAction)
    }
}
