/*
 * Logs the end of the play-script upload, then asks the image loader for the play script's host
 * image as a bitmap.
 */
package com.alnedex.android.page.stage.ui.script.ai

import com.alnedex.android.basics.service.third.imageloader.ImageLoader

/**
 * 播放脚本上传结束：加载封面图
 */
suspend fun uploadPlayScriptEndCover(activity: AIScriptCreateActivity) {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onPlayScriptEnd")
    ImageLoader.requestBitmap(activity, activity.playScriptDetail.host_img)
}
