package com.alnedex.android.page.stage.ui.script

class OnVideoMaterialStart(private val activity: ScriptCreateActivity) {
    fun execute(){
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}",  "onVideoMaterialStart")
        // 50% starts the video stage, following upload start's 0%.
        activity.updateLoadingData(0.5f)
    }
}
