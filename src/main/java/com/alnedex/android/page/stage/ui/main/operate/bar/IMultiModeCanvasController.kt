package com.alnedex.android.page.stage.ui.main.operate.bar

/**
 * 多模式画布操作
 *
 */
interface IMultiModeCanvasController {

    /**
     * 切换到绘制模式
     * @param canvasDrawName 绘制的形状工具名字
     */
    fun changeToCanvasDraw(canvasDrawName: String)
}
