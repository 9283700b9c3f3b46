/*
 * Maps frames processed to progress. For example, 5 of 10 frames with handlerFrameDuration 2000
 * gives 1000.0.
 */
package com.alnedex.android.page.stage.ui.script

/**
 * 合成处理图片帧进度
 * @param nowCount Int
 */
fun updatePictureFrameProgress(host: ScriptCreateActivity, nowCount: Int, allCount: Int) {
    val progress = nowCount * host.videoMergeWorkProxy.handlerFrameDuration / allCount.toDouble()
    host.updateProgress(progress)
}
