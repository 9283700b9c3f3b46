/*
 * Marks the end of the play-script upload stage by logging, setting loading to 0.4 and requesting
 * the host image.
 */
package com.alnedex.android.page.stage.ui.script

import com.alnedex.android.basics.service.third.imageloader.ImageLoader

internal class ScriptCreateActivityUploadDataIntoServiceOnPlayScriptEnd(
    private val param: ScriptCreateActivityUploadDataIntoService,
) {
    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onPlayScriptEnd")
        param.activity.updateLoadingData(0.4f)
        // The value requestBitmap returns is not kept, so this call only starts the load.
        ImageLoader.requestBitmap(param.activity, param.activity.playScriptDetail.host_img)
    }

}
