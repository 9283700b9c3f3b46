/*
 * Runs when the work-info step ends: on an IO coroutine it loads the cover resized to 200x200,
 * crops the centre and hands link, id and crop to the share proxy. Back-to-quit is enabled at
 * once, not after sharing.
 */
package com.alnedex.android.page.stage.ui.script.ai

import android.graphics.Bitmap
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun AIScriptCreateActivity.onWorkInfoEnd(shareUrl: String, workId: Long) {
    AIScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkInfoEnd")
    GlobalScope.launch(Dispatchers.IO) {
        // A null bitmap skips sharing.
        ImageLoader.requestBitmap(
            this@onWorkInfoEnd,
            "${playScriptDetail.host_img}?x-oss-process=image/resize,m_fill,w_200,h_200"
        )?.apply {
            // For 200x200 the offsets are 0,0; a smaller bitmap throws and is only logged.
            try {
                // Crop a 200x200 square from the centre of the cover image for sharing
                val sharePic = Bitmap.createBitmap(
                    this,
                    width / 2 - 100, height / 2 - 100,
                    200,
                    200
                );
                shareToFriendProxy.onShareInfoReady(
                    shareUrl,
                    workId,
                    sharePic
                )
            } catch (e: Exception) {
                AIScriptCreateActivity.logger.error("msg", e)
            }
        }
    }
    canClickBackToQuit = true
}
