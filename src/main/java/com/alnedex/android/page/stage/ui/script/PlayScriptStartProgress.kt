/*
 * Logs the play-script start stage and sets loading progress to 0.3, between the material end and
 * play-script end values.
 */
package com.alnedex.android.page.stage.ui.script

class PlayScriptStartProgress(
    val activity: BlessScriptCreateActivity
) {
    fun run(){
        BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onPlayScriptStart\u2026\u2026\u2026\u2026")
        activity.updateLoadingData(0.3f)
    }
}
