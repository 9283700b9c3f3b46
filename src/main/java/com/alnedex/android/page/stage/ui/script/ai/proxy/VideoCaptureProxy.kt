/*
 * Renders a list of stage element groups into a list of bitmaps, one per frame interval, inside a
 * coroutine, and hands them to a listener. captureFrameBitmap starts only when no capture is
 * running, and doCaptureStart sets the flag and wraps the stages in a StageFrameHolder. doCapture
 * steps through each stage by rational.frameTime, draws each moment with createElementBitmapAtTime
 * and resizes it to videoSize. It then calls onCaptureDown with all frames and the total duration
 * before clearing mWorking. One Paint is shared by every frame drawn.
 */
package com.alnedex.android.page.stage.ui.script.ai.proxy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Size

import com.alnedex.android.page.stage.ui.stage.frame.StageFrameHolder
import com.alnedex.android.page.stage.ui.video.save.listener.VideoCaptureListener
import com.alnedex.android.page.stage.util.BitmapUtil
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.conf.getFrameTime
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.util.StageElementBitmapUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class VideoCaptureProxy(val videoSize: Size,val rational: Rational) {

    companion object {
        val logger = LoggerFactory.getLogger(VideoCaptureProxy::class.java)
    }

    /**
     * True from doCaptureStart until after onCaptureDown returns. It is set on the calling thread
     * and cleared inside the coroutine.
     */
    var mWorking: Boolean = false
    private var videoCaptureListener: VideoCaptureListener? = null

    /**
     * Re-read from rational.frameTime at the start of each capture.
     */
    private var frameStayTime: Int = rational.frameTime
    private val paint = Paint()
    fun captureFrameBitmap(
        stageList: List<StageElementGroup>,
        videoCaptureListener: VideoCaptureListener
    ) {
        // A call made while a capture is running is dropped, and the earlier listener stays in
        // place.
        if (!mWorking) {
            this.videoCaptureListener = videoCaptureListener
            logger.info("====captureFrameBitmap:$stageList")
            doCaptureStart(stageList)
        }
    }

    private fun doCaptureStart(stageList: List<StageElementGroup>) {
        mWorking = true
        val stageListFramePlayer = StageFrameHolder().also {
            it.setStageList(stageList)
        }
        doCapture(stageListFramePlayer)
    }

    private fun doCapture(
        stageListFramePlayer: StageFrameHolder,
    ) {
        val imageList = ArrayList<Bitmap>(10)
        GlobalScope.launch {
            val stageList = stageListFramePlayer.getStageList()
            frameStayTime = rational.frameTime
            val imageMaxCount = stageList.map {
                it.duration()
            }.sum() / frameStayTime
            videoCaptureListener?.onCaptureStart()
            var videoDuration = 0
            var drawCostTime:Long = 0
            var writeVideoCostTime:Long = 0
            for (stage in stageList) {
                val stageDuration = stage.duration()
                val frameRangeCount = stageDuration / frameStayTime
                videoDuration += stageDuration
                logger.info("====stageDuration:$stageDuration frameStayTime:$frameStayTime")
                var frameTime = 0
                // The do-while yields at least one frame per stage, with frameTime measured from
                // that stage's start. For example, a duration of 1000 with step 40 gives frames at
                // 0 to 960, which is 25 frames; a duration of 100 gives frames at 0, 40 and 80; a
                // duration of 0 gives a single frame at 0.
                do {
                    val startTime = System.currentTimeMillis()
                    var bitmap: Bitmap = createElementBitmapAtTime(stage, frameTime.toLong())
                    bitmap = BitmapUtil.fixSize(bitmap, videoSize)
                    // Draw time includes the resize, while the write time below covers only adding
                    // the frame to the list.
                    drawCostTime += System.currentTimeMillis() - startTime
                    val writeStartTime = System.currentTimeMillis()
                    imageList.add(bitmap)

                    writeVideoCostTime += System.currentTimeMillis() - writeStartTime
                    frameTime += frameStayTime
                } while (frameTime < stageDuration)
            }
            // videoDuration is the sum of the stage durations, not the frame count times the step;
            // 100 ms at step 40 gives 3 frames but a duration of 100.
            videoCaptureListener?.onCaptureDown(imageList, videoDuration)
            mWorking = false
            logger.info("drawCostTime:$drawCostTime")
            logger.info("writeVideoCostTime:$writeVideoCostTime")
        }

    }

    /**
     * Each call draws into a new bitmap from StageElementBitmapUtil, passing the canvas and the
     * shared paint under the keys "canvas" and "paint". prepareDrawAtTime runs before drawAtTime.
     */
    fun createElementBitmapAtTime(element: StageElement, time: Long): Bitmap {
        val bitmap = StageElementBitmapUtil.createBitmapForElement(element)
        val params =
            mapOf(
                "canvas" to Canvas(bitmap),
                "paint" to paint
            )
        // The Long time is narrowed to Int; doCapture only passes values that started as Int.
        val timeMillis = time.toInt()
        element.prepareDrawAtTime(timeMillis)
        element.drawAtTime(params, timeMillis)
        return bitmap
    }
}
