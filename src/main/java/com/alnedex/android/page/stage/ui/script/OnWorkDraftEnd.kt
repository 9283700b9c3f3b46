/*
 * Sets loading progress to 0.9 when the draft upload ends, above the 0.85 set at draft start,
 * through an extension function or a class.
 */
package com.alnedex.android.page.stage.ui.script

/**
 * 草稿上传完成
 */
internal fun BlessScriptCreateActivity.onWorkDraftEnd() {
    BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}","onWorkDraftEnd")
    updateLoadingData(0.9f)
}

class OnWorkDraftEnd(private val activity: ScriptCreateActivity) {

    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkDraftEnd")
        activity.updateLoadingData(0.9f)

    }
}
