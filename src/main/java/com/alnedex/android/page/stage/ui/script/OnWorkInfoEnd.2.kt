package com.alnedex.android.page.stage.ui.script

class OnWorkInfoEnd(private val activity: ScriptCreateActivity) {

    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkInfoEnd")
        // 80% ends the work info stage, before draft start's 85%.
        activity.updateLoadingData(0.8f)
    }
}
