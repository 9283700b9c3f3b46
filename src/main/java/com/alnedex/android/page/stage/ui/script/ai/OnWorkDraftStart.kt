/*
 * Writes an info log entry marking the draft-start callback.
 */
package com.alnedex.android.page.stage.ui.script.ai

internal fun onWorkDraftStart() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkDraftStart")
}
