/*
 * Sets loading progress to 0.8 when the work info upload ends. The extension also loads the host
 * image on an IO coroutine, crops a share bitmap and then runs the caller's action on the main
 * thread. The class only logs and sets progress.
 */
package com.alnedex.android.page.stage.ui.script

import android.graphics.Bitmap

import com.alnedex.android.basics.service.third.imageloader.ImageLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 作品信息上传结束
 */
internal fun BlessScriptCreateActivity.onWorkInfoEnd(finalAction: () -> Unit) {
    BlessScriptCreateActivity.logger.info("uploadDataIntoService ==== {}","onWorkInfoEnd")
    updateLoadingData(0.8f)

    GlobalScope.launch(Dispatchers.IO) {
        val bitmap = ImageLoader.requestBitmap(this@onWorkInfoEnd,
                "${playScriptDetail.host_img}?x-oss-process=image/resize,m_fill,w_200,h_200")
        // A null bitmap skips everything, so finalAction never runs.
        bitmap?.let {
            try {
                // 从中心裁剪出 200x200 的分享图
                shareBitMap = Bitmap.createBitmap(
                        it,
                        it.width / 2  - 100,
                        it.height / 2 - 100,
                        200,
                        200)
                GlobalScope.launch(Dispatchers.Main) {
                    finalAction.invoke()
                }
            } catch (e: Exception) {
                BlessScriptCreateActivity.logger.error("msg",e)
            }
        }
    }
}

class OnWorkInfoEnd(private val activity: ScriptCreateActivity) {

    fun execute() {
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkInfoEnd")
        activity.updateLoadingData(0.8f)
    }
}
