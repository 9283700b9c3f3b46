/*
 * Logs the start of the play-script upload stage and sets loading to 0.3, after the material
 * stages at 0.1 and 0.2.
 */
package com.alnedex.android.page.stage.ui.script

internal class ScriptCreateActivityUploadDataIntoServiceOnPlayScriptStart(
    private val param: ScriptCreateActivityUploadDataIntoService,
) {
    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onPlayScriptStart\u2026\u2026\u2026\u2026")
        param.activity.updateLoadingData(0.3f)
    }
}
