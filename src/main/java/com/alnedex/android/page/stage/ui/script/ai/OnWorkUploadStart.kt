/*
 * Logs the start of the upload; no other state changes.
 */
package com.alnedex.android.page.stage.ui.script.ai

internal fun AIScriptCreateActivity.onWorkUploadStart() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkUploadStart……")

}
