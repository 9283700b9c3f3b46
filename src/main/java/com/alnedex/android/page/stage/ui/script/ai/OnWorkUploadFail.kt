package com.alnedex.android.page.stage.ui.script.ai

internal fun AIScriptCreateActivity.onWorkUploadFail(message: String) {
    upload = false
    AIScriptCreateActivity.logger.info("uploadDataIntoService onWorkUploadFail  $message")
    // Failure ends like success but with the flag cleared, so message 2 leaves the draft as it is.
    handle.sendEmptyMessageDelayed(2, 50)
    onVideoPublishDone()
}
