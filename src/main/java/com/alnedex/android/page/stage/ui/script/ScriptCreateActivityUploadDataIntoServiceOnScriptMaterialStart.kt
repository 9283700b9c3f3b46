/*
 * Logs the start of the material upload stage and sets loading to 0.1, the first value in the 0.1
 * to 0.4 sequence.
 */
package com.alnedex.android.page.stage.ui.script

internal class ScriptCreateActivityUploadDataIntoServiceOnScriptMaterialStart(
    private val param: ScriptCreateActivityUploadDataIntoService,
) {
    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onScriptMaterialStart\u2026\u2026")
        param.activity.updateLoadingData(0.1f)
    }
}
