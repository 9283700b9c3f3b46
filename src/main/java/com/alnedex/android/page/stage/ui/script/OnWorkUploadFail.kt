/*
 * On a failed work upload, sets upload to true, logs the error, moves progress to 0.98 and posts
 * message 2 to handle after 50 ms. Only the extension also calls onVideoPublishDone.
 */
package com.alnedex.android.page.stage.ui.script

/**
 * 作品上传失败
 */
internal fun BlessScriptCreateActivity.onWorkUploadFail(error: String) {
    upload = true
    BlessScriptCreateActivity.logger.info("uploadDataIntoService onWorkUploadFail  $error")
    updateLoadingData(0.98f)
    handle.sendEmptyMessageDelayed(2, 50)
    onVideoPublishDone()
}

class OnWorkUploadFail(private val activity: ScriptCreateActivity,
    private val message: String) {
    fun execute(){
        activity.upload = true
        ScriptCreateActivity.logger.info("uploadDataIntoService onWorkUploadFail  $message")
        activity.updateLoadingData(0.98f)
        activity.handle.sendEmptyMessageDelayed(2,50)
    }
}
