/*
 * Logs the material end stage and sets loading progress to 0.2, one step above the material start
 * value.
 */
package com.alnedex.android.page.stage.ui.script

class ScriptMaterialEndProgress(
    val activity: BlessScriptCreateActivity
) {
    fun run(){
        BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onScriptMaterialEnd\u2026\u2026")
        activity.updateLoadingData(0.2f)
    }
}
