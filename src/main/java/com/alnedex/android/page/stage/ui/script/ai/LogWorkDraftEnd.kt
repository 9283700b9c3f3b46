/*
 * Logs one info entry under the shared upload tag, marking work-draft upload end.
 */
package com.alnedex.android.page.stage.ui.script.ai

/**
 * 上传草稿：结束
 */
suspend fun logWorkDraftEnd() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkDraftEnd")
}
