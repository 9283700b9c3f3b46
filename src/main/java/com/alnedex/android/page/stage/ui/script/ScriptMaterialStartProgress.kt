/*
 * Logs the material start stage and sets loading progress to 0.1, the lowest of the four stage
 * values.
 */
package com.alnedex.android.page.stage.ui.script

class ScriptMaterialStartProgress(
    val activity: BlessScriptCreateActivity
) {
    fun run(){
        BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onScriptMaterialStart\u2026\u2026")
        activity.updateLoadingData(0.1f)
    }
}
