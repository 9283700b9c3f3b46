package com.alnedex.android.page.stage.ui.script

class OnWorkDraftEnd(private val activity: ScriptCreateActivity) {

    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkDraftEnd")
        // 90% ends the draft stage; uploading reports 96% next.
        activity.updateLoadingData(0.9f)

    }
}
