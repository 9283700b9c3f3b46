package com.alnedex.android.page.stage.ui.preview.frame

import android.graphics.Bitmap

/**
 * 单帧画面获取回调
 */
@Deprecated(message = "This player not recommend")
interface StageFrameListener {

    /**
     * 单个Stage开始事件
     * @param frameCount 当前stage的总帧数
     */
    fun onStageStart(frameCount: Int)

    /**
     * 帧画面就绪回调
     * @param nowFrameIndex 当前帧画面所属stage下的索引
     * @param frameCount 当前stage的总帧数
     * @param bitmap 帧画面
     */
    fun onFrameReady(nowFrameIndex: Int, frameCount: Int, bitmap: Bitmap)

    /**
     * 单个Stage结束回调
     */
    fun onStageFinish()
}
