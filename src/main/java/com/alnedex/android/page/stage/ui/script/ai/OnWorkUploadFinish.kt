/*
 * Marks the upload done, queues handler message 2 after 50 ms, then finishes publishing.
 */
package com.alnedex.android.page.stage.ui.script.ai

internal fun AIScriptCreateActivity.onWorkUploadFinish() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkUploadFinish")
    upload = true
    handle.sendEmptyMessageDelayed(2, 50);
    onVideoPublishDone()
}
