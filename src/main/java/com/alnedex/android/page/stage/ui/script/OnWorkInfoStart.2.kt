package com.alnedex.android.page.stage.ui.script

class OnWorkInfoStart(private val activity: ScriptCreateActivity) {

    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkInfoStart")
        // 70% follows video end's 60% and precedes work info end's 80%.
        activity.updateLoadingData(0.7f)
    }
}
