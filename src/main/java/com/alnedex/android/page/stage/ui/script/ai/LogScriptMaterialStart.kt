/*
 * Logs one info entry under the shared upload tag, marking script-material upload start.
 */
package com.alnedex.android.page.stage.ui.script.ai

/**
 * 上传脚本素材：开始
 */
suspend fun logScriptMaterialStart() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onScriptMaterialStart……")
}
