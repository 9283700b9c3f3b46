/*
 * Stores the uploaded video link on the activity and sets loading progress to 0.6, once as an
 * extension function and once as a class holding the activity.
 */
package com.alnedex.android.page.stage.ui.script

/**
 * 视频素材上传完成
 */
internal fun BlessScriptCreateActivity.onVideoMaterialEnd(link: String) {
    BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}","onVideoMaterialEnd")
    videoOnlineUrl = link
    updateLoadingData(0.6f)
}

class OnVideoMaterialEnd(
    private val activity: ScriptCreateActivity,
    private val link: String
) {
    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onVideoMaterialEnd")
        activity.videoOnlineUrl = link
        activity.updateLoadingData(0.6f)
    }
}
