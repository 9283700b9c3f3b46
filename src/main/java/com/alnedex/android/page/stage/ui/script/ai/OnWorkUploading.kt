/*
 * Logs an upload progress callback without changing any state.
 */
package com.alnedex.android.page.stage.ui.script.ai

internal fun AIScriptCreateActivity.onWorkUploading() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkUploading")
}
