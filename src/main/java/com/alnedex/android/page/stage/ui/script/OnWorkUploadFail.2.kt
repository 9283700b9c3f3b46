package com.alnedex.android.page.stage.ui.script

class OnWorkUploadFail(private val activity: ScriptCreateActivity,
    private val message: String) {
    fun execute(){
        // Failure sets the same flag and posts message 2, like finish.
        activity.upload = true
        ScriptCreateActivity.logger.info("uploadDataIntoService onWorkUploadFail  $message")
        activity.updateLoadingData(0.98f)
        activity.handle.sendEmptyMessageDelayed(2,50)
    }
}
