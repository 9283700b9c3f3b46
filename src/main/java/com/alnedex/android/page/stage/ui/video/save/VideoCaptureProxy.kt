/*
 * Renders a list of stage groups frame by frame into scaled bitmaps on a background coroutine and
 * hands the whole list to a listener. captureFrameBitmap stores the listener and starts work only
 * when no capture is running. Each group is sampled from offset zero in steps of the frame time
 * derived from rational. When the view has no surface player, the flag is cleared and the listener
 * is never called.
 */
package com.alnedex.android.page.stage.ui.video.save

import android.graphics.Bitmap
import android.util.Size

import com.alnedex.android.page.stage.ui.stage.frame.StageFrameHolder
import com.alnedex.android.page.stage.ui.video.save.listener.VideoCaptureListener
import com.alnedex.android.page.stage.util.BitmapUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.conf.getFrameTime
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VideoCaptureProxy(
    val boardSurfaceView: BoardSurfaceView,
    val videoSize: Size,
    val rational: Rational
) {
    companion object {
        val logger: Logger = LoggerFactory.getLogger(VideoCaptureProxy::class.java)
    }

    /**
     * Set before a capture starts and cleared when the listener has received the frames or when no
     * player exists; calls made while it is true are dropped.
     */
    var mWorking = false

    fun captureFrameBitmap(
        stageList: List<StageElementGroup>, videoCaptureListener: VideoCaptureListener
    ) {
        if (!mWorking) {
            this.videoCaptureListener = videoCaptureListener
            logger.info("====captureFrameBitmap:$stageList")
            doCaptureStart(stageList)
        }
    }

    private fun doCaptureStart(stageList: List<StageElementGroup>) {
        mWorking = true
        val stageListFramePlayer = StageFrameHolder()
        stageListFramePlayer.setStageList(stageList)
        doCapture(stageListFramePlayer)
    }

    private fun doCapture(stageListFramePlayer: StageFrameHolder) {
        val bitmapList: MutableList<Bitmap> = ArrayList(10)
        val surfacePlayer = boardSurfaceView.mSurfaceViewPlayer
        if (surfacePlayer != null) {
            // No dispatcher is given, so the loop runs on Dispatchers.Default and the listener
            // callbacks arrive on that thread.
            GlobalScope.launch {
                val stageList = stageListFramePlayer.getStageList()
                // Recomputed from rational at the start of each capture, overwriting the value set
                // when the field was initialised.
                frameStayTime = getFrameTime(rational)

                val frameCount = stageList.map { it.duration() }.sum() / frameStayTime
                videoCaptureListener?.onCaptureStart()

                var videoCurrentTime = 0
                var drawCostTime: Long = 0
                var writeVideoCostTime: Long = 0

                for (stageElementGroup in stageList) {
                    val stageDuration = stageElementGroup.duration()
                    val stageFrameCount = stageDuration / frameStayTime
                    // Adds the group's full duration, not the sampled frame offsets, so the total
                    // reported to the listener is the sum of all durations.
                    videoCurrentTime += stageDuration

                    logger.info("====stageDuration:$stageDuration frameStayTime:$frameStayTime")

                    // For a duration of 100 and a frame time of 40, frames are drawn at 0, 40 and
                    // 80, giving three bitmaps; a duration of 0 still yields one frame at 0.
                    var elementDrawTime = 0
                    // every stage yields at least one frame
                    do {
                        val drawTime = System.currentTimeMillis()
                        val bitmap = surfacePlayer.createElementBitmapAtTime(
                            stageElementGroup, elementDrawTime.toLong()
                        )
                        // Each rendered bitmap is passed through BitmapUtil.fixSize with videoSize
                        // before it is stored, so the stored frames are the fixSize results, not
                        // the raw renders.
                        val scaledBitmap = BitmapUtil.fixSize(bitmap, videoSize)
                        drawCostTime += System.currentTimeMillis() - drawTime
                        val writeTime = System.currentTimeMillis()
                        bitmapList.add(scaledBitmap)
                        // This timing covers only the list append, since no encoding happens here.
                        writeVideoCostTime += System.currentTimeMillis() - writeTime

                        elementDrawTime += frameStayTime
                    } while (elementDrawTime < stageDuration)
                }

                videoCaptureListener?.onCaptureDown(
                    bitmapList,
                    videoCurrentTime
                )
                // Cleared only after onCaptureDown returns, so a new capture cannot start from
                // inside that callback.
                mWorking = false

                logger.info("drawCostTime:$drawCostTime")
                logger.info("writeVideoCostTime:$writeVideoCostTime")
            }
        } else {
            mWorking = false
        }
    }

    private var videoCaptureListener: VideoCaptureListener? = null

    /**
     * Initial frame time, replaced on each capture.
     */
    private var frameStayTime: Int = getFrameTime(rational)

}
