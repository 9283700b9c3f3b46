/*
 * Handles the play-script end stage: logs it, sets loading progress to 0.4, the highest of the
 * four stage values, and requests the host image bitmap.
 */
package com.alnedex.android.page.stage.ui.script

import com.alnedex.android.basics.service.third.imageloader.ImageLoader

class PlayScriptEndLoading(
    val activity: BlessScriptCreateActivity
) {
    fun run(){
        BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onPlayScriptEnd")
        activity.updateLoadingData(0.4f)
        ImageLoader.requestBitmap(activity, activity.playScriptDetail.host_img)
    }
}
