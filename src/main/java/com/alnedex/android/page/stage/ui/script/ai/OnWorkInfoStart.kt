/*
 * Logs the start of the work-info step; nothing else happens.
 */
package com.alnedex.android.page.stage.ui.script.ai

internal fun AIScriptCreateActivity.onWorkInfoStart() {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkInfoStart")

}
