package com.alnedex.android.page.stage.ui.script

/**
 * 作品上传失败
 */
internal fun BlessScriptCreateActivity.onWorkUploadFail(error: String) {
    upload = true
    BlessScriptCreateActivity.logger.info("uploadDataIntoService onWorkUploadFail  $error")
    // Progress still advances to 0.98 on failure before onVideoPublishDone runs.
    updateLoadingData(0.98f)
    handle.sendEmptyMessageDelayed(2, 50)
    onVideoPublishDone()
}
