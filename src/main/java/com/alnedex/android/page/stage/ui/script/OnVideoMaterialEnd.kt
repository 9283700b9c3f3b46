package com.alnedex.android.page.stage.ui.script

/**
 * 视频素材上传完成
 */
internal fun BlessScriptCreateActivity.onVideoMaterialEnd(link: String) {
    BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}","onVideoMaterialEnd")
    videoOnlineUrl = link
    // Progress 0.6 sits between video start (0.5) and work info start (0.7).
    updateLoadingData(0.6f)
}
