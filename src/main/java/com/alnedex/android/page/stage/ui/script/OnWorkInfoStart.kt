/*
 * Sets loading progress to 0.7 when the work info upload starts, after the 0.6 set at video end,
 * through an extension function or a class.
 */
package com.alnedex.android.page.stage.ui.script

/**
 * 作品信息上传开始
 */
internal fun BlessScriptCreateActivity.onWorkInfoStart() {
    BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}","onWorkInfoStart")
    updateLoadingData(0.7f)
}

class OnWorkInfoStart(private val activity: ScriptCreateActivity) {

    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkInfoStart")
        activity.updateLoadingData(0.7f)
    }
}
