/*
 * Handles finished frame captures. It hands the bitmaps and duration to the video edit view,
 * stores them as an AudioGraph in AudioSingletonLogic, then posts an UpdateLocationAction to the
 * UI thread so the fragment repositions its progress view.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

import android.graphics.Bitmap
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.page.stage.model.AudioGraph
import com.alnedex.android.page.stage.ui.main.audio.AudioSingletonLogic
import com.alnedex.android.page.stage.ui.video.save.listener.VideoCaptureListener

internal class FrameCaptureListener(val fragment: RecordAsideFragment) : VideoCaptureListener {
    /**
     * Nothing is done when capture begins.
     */
    override fun onCaptureStart() {
    }

    override fun onCaptureDown(bitmaps: List<Bitmap>, duration: Int) {
        RecordAsideFragment.logger.info(" ======onCaptureDown bitmaps:${bitmaps.size} totaltime:$duration")
        fragment.recordAsideUiProxy.videoEditViewProxy.addBitmapList(bitmaps, duration)
        AudioSingletonLogic.get().setAudioGraphAllParagraph(AudioGraph(duration, bitmaps))
        ThreadUtil.runOnUi(UpdateLocationAction(this))
    }
}
