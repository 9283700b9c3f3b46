/*
 * Logs one info entry under the shared upload tag, marking script-material upload end.
 */
package com.alnedex.android.page.stage.ui.script.ai

/**
 * 上传脚本素材：结束
 */
suspend fun logScriptMaterialEnd() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onScriptMaterialEnd……")
}
