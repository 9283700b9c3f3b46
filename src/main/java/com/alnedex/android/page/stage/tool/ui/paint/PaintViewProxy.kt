/*
 * Inflates the paint dialog layout and binds its seek bar and OK button. When the user drags the
 * seek bar, the new stroke width goes to the preview view and to the listener. The proxy holds
 * both references until release clears them. After that, seek events reach nobody.
 */
package com.alnedex.android.page.stage.tool.ui.paint

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.alnedex.android.page.stage.R

internal class PaintViewProxy : SeekBar.OnSeekBarChangeListener {

    private var paintShowView: PaintShowView? = null
    private var paintAttributeChangeListener: PaintAttributeChangeListener? = null
    /**
     * 创建弹窗布局
     */
    fun createContextView(context: Context): View = View.inflate(context, R.layout.dialog_paint_attr, null)


    /**
     * 绑定布局值
     */
    fun attachContentView(paintDialogContentView: View, paintAttributeChangeListener: PaintAttributeChangeListener) {
        // 笔刷展示view
        paintShowView = paintDialogContentView.findViewById(R.id.paint_show_view)
        // 笔触大小seek bar
        paintDialogContentView.findViewById<SeekBar>(R.id.paint_size_seek_bar).setOnSeekBarChangeListener(this)
        this.paintAttributeChangeListener = paintAttributeChangeListener

    }

    /**
     * 绑定弹窗
     */
    fun attachDialog(paintDialogContentView: View, dialog: Dialog) {
        // ok 按钮
        paintDialogContentView.findViewById<TextView>(R.id.ok_tv).setOnClickListener {
            // Dismissing fires the dismiss listener set by PaintViewDialogHelper, and that
            // listener calls release.
            dialog.dismiss()
        }

    }

    /**
     * 释放资源
     */
    fun release() {
        paintAttributeChangeListener = null
        paintShowView = null

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags count. Progress set from code does not notify the listener.
        if (fromUser) {
            // 手动拖动
            paintShowView?.acceptPaintChange {
                // Progress maps one to one onto the stroke width: progress 12 gives strokeWidth
                // 12f.
                it.strokeWidth = progress.toFloat()
            }
            paintAttributeChangeListener?.onStrokeWidthChange(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * 初始化笔刷
     */
    fun initPaint(initPaintAction: (Paint) -> Unit) {
        // Does nothing if attachContentView has not run or if release has already cleared the
        // preview view.
        paintShowView?.acceptPaintChange(initPaintAction)
    }
}
