/*
 * Wraps a VideoEditView and, on the UI thread through ThreadUtil.runOnUi, adds bitmap thumbnails
 * and then sets the total time.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound.ui.proxy

import android.graphics.Bitmap
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView

//录音的VideoEditView代理
class VideoEditViewProxy(val videoEditView: VideoEditView) {
    fun addBitmapList(bitmaps: List<Bitmap>, totalTime: Int) {
        ThreadUtil.runOnUi {
            videoEditView.addImageView(bitmaps)
            videoEditView.setTotalTime(totalTime)
        }
    }
}
