/*
 * Sets loading progress to 0.5 when the video material upload starts, the lowest value set in
 * these handlers, through an extension function or a class.
 */
package com.alnedex.android.page.stage.ui.script

/**
 * 视频素材上传开始
 */
internal fun BlessScriptCreateActivity.onVideoMaterialStart() {
    BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}","onVideoMaterialStart")
    updateLoadingData(0.5f)
}

class OnVideoMaterialStart(private val activity: ScriptCreateActivity) {
    fun execute(){
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}",  "onVideoMaterialStart")
        activity.updateLoadingData(0.5f)
    }
}
