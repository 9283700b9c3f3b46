/*
 * Sets up the activity's upload dialog, then resets its loading value to 0, and logs the start.
 */
package com.alnedex.android.page.stage.ui.script

class OnWorkUploadStart(private val activity: ScriptCreateActivity) {
    fun execute(){
        activity.initUploadDialog()
        activity.updateLoadingData(0f)
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkUploadStart\u2026\u2026")
    }
}
