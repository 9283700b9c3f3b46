/*
 * Logs, then sets the activity's loading value to the fixed figure 0.96 rather than measured
 * progress.
 */
package com.alnedex.android.page.stage.ui.script

class OnWorkUploading(private val activity: ScriptCreateActivity) {
    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkUploading")
        activity.updateLoadingData(0.96f)
    }
}
