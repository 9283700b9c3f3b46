package com.alnedex.android.page.stage.ui.script.ai

internal fun AIScriptCreateActivity.onWorkUploadFail(message: String) {
    upload = true
    AIScriptCreateActivity.logger.info("uploadDataIntoService onWorkUploadFail  $message")
    // Failure ends the same way as success: flag set, message 2, publish done.
    handle.sendEmptyMessageDelayed(2, 50)
    onVideoPublishDone()
}
