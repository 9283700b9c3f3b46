/*
 * Sets progress to the frames-done share of handlerFrameDuration, e.g. 30 of 60 frames with 1000
 * gives 500.
 */
package com.alnedex.android.page.stage.ui.script

internal fun BlessScriptCreateActivity.updatePictureFrameProgress(nowCount: Int, allCount: Int){
    var progress = nowCount * videoMergeWorkProxy.handlerFrameDuration / allCount
    updateProgress(progress.toDouble())
}
