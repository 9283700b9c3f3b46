/*
 * Logs the end of the video-material upload, then stores the given link on the activity as its
 * online video URL.
 */
package com.alnedex.android.page.stage.ui.script.ai

/**
 * 上传视频素材：结束
 */
suspend fun logVideoMaterialEnd(activity: AIScriptCreateActivity, link: String) {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onVideoMaterialEnd")
    activity.videoOnlineUrl = link
}
