/*
 * Sets loading progress to 0.85 when the draft upload starts, between the 0.8 set at work info end
 * and the 0.9 set at draft end.
 */
package com.alnedex.android.page.stage.ui.script

/**
 * 草稿箱开始上传
 */
internal fun BlessScriptCreateActivity.onWorkDraftStart() {
    BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}","onWorkDraftStart")
    updateLoadingData(0.85f)
}

class OnWorkDraftStart(private val activity: ScriptCreateActivity) {
    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkDraftStart")
        activity.updateLoadingData(0.85f)
    }
}
