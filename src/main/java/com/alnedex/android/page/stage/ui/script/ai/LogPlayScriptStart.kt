/*
 * Logs one info entry under the shared upload tag, marking play-script upload start.
 */
package com.alnedex.android.page.stage.ui.script.ai

/**
 * 上传播放脚本：开始
 */
suspend fun logPlayScriptStart() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onPlayScriptStart…………")
}
