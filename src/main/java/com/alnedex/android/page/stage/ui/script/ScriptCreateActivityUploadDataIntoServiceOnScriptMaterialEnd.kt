/*
 * Logs the end of the material upload stage and sets loading to 0.2, between its start at 0.1 and
 * the play-script start at 0.3.
 */
package com.alnedex.android.page.stage.ui.script

internal class ScriptCreateActivityUploadDataIntoServiceOnScriptMaterialEnd(
    private val param: ScriptCreateActivityUploadDataIntoService,
) {
    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onScriptMaterialEnd\u2026\u2026")
        param.activity.updateLoadingData(0.2f)
    }
}
