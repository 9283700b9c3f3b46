/*
 * Opens a bottom-sheet dialog for stroke size through one PaintViewProxy kept per helper. The
 * proxy inflates the layout, forwards slider changes to the listener and previews the initial
 * paint. Dismissing the dialog releases the proxy and then calls the caller's callback.
 */
package com.alnedex.android.page.stage.tool.ui.paint

import android.content.Context
import android.graphics.Paint
import com.google.android.material.bottomsheet.BottomSheetDialog

class PaintViewDialogHelper(val context: Context, val paintAttributeChangeListener: PaintAttributeChangeListener) {

    private val paintViewProxy = PaintViewProxy()

    /**
     * 打开弹窗
     */
    fun show(dismissListener: () -> Unit, initPaintAction: (Paint) -> Unit) {
        val dialog = BottomSheetDialog(context)
        val dialogContentView = paintViewProxy.createContextView(context)
        paintViewProxy.attachContentView(dialogContentView, paintAttributeChangeListener)
        paintViewProxy.attachDialog(dialogContentView, dialog)
        // This must run after attachContentView, which sets the preview view. If it ran earlier,
        // it would do nothing.
        paintViewProxy.initPaint(initPaintAction)
        dialog.setContentView(dialogContentView)
        dialog.show()
        dialog.setOnDismissListener {
            paintViewProxy.release()
            dismissListener.invoke()
        }
    }
}
