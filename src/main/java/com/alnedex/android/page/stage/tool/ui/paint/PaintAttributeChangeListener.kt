package com.alnedex.android.page.stage.tool.ui.paint

/**
 * 画笔值改变监听
 */
interface PaintAttributeChangeListener {
    /**
     * 画笔笔触大小改变时调用
     */
    fun onStrokeWidthChange(strokeWidth: Int)
}
