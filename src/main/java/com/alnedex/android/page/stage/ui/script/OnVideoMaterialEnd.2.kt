package com.alnedex.android.page.stage.ui.script

class OnVideoMaterialEnd(
    private val activity: ScriptCreateActivity,
    private val link: String
) {
    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onVideoMaterialEnd")
        // Store the link before reporting 60%, after video start's 50%.
        activity.videoOnlineUrl = link
        activity.updateLoadingData(0.6f)
    }
}
