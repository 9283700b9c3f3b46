/*
 * Renders a stage element group into frame bitmaps one time step at a time. Each frame is scaled
 * to the video size, appended to the save session and then reported to the watcher with a running
 * overall index. The function returns how many frames it produced.
 */
package com.alnedex.android.page.stage.ui.video.save.task

import android.util.Size

import com.alnedex.android.page.stage.mpl.VideoSaveSession
import com.alnedex.android.page.stage.ui.video.save.VideoFrameBitmapCreator
import com.alnedex.android.page.stage.ui.video.save.listener.VideoFrameBitmapWatcher
import com.alnedex.android.page.stage.util.BitmapUtil
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

class GdxFrameImageDataUtil {
    companion object {
        @JvmStatic
        @Throws(InterruptedException::class)
        fun executeCreateStageImages(
            stageElementGroup: StageElementGroup,
            mVideoFrameBitmapCreator: VideoFrameBitmapCreator,
            mVideoSaveSession: VideoSaveSession,
            videoFrameBitmapWatcher: VideoFrameBitmapWatcher,
            videoSize: Size,
            frameStartTime: Int,
            frameEndTime: Int,
            frameAllStartIndex: Int,
            frameStayTime: Int
        ): Int {
            //依次获取图片
            var imageCount = 0
            var startTime = frameStartTime
            var allImageIndex = frameAllStartIndex
            // This is a do-while, so at least one frame is rendered even when frameStartTime is
            // already at or past frameEndTime. Frames fall at the start time plus multiples of
            // frameStayTime; for example, 0 to 1000 with a step of 250 gives times 0, 250, 500 and
            // 750, and a count of 4.
            do {
                val bitmap = mVideoFrameBitmapCreator.createBitmapAtTimeInCurrentThread(
                    stageElementGroup,
                    startTime
                )
                val fixBitmap = BitmapUtil.fixSize(bitmap, videoSize)
                mVideoSaveSession.addBitmapFrame(//存入视频保存会话
                    fixBitmap
                )
                videoFrameBitmapWatcher.onFrameBitmapDone(//通知该帧图片已完成
                    allImageIndex,
                    fixBitmap
                )
                allImageIndex++
                imageCount++
                startTime += frameStayTime
            } while (startTime < frameEndTime)
            return imageCount
        }
    }
}
