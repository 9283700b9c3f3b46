/*
 * Logs one info entry under the shared upload tag, marking video-material upload start.
 */
package com.alnedex.android.page.stage.ui.script.ai

/**
 * 上传视频素材：开始
 */
suspend fun logVideoMaterialStart() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onVideoMaterialStart")
}
