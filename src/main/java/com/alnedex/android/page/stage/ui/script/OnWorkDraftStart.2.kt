package com.alnedex.android.page.stage.ui.script

class OnWorkDraftStart(private val activity: ScriptCreateActivity) {
    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkDraftStart")
        // 85% sits between work info end (80%) and draft end (90%).
        activity.updateLoadingData(0.85f)
    }
}
