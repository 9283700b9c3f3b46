/*
 * Holds the settings for rendering a run of stage frames, starting from a given frame index and
 * time, with the frame creator and save session the run uses.
 */
package com.alnedex.android.page.stage.ui.video.save.task

import android.util.Size

import com.alnedex.android.page.stage.mpl.VideoSaveSession
import com.alnedex.android.page.stage.ui.video.save.GdxGLViewFrameBitmapCreator
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

class GdxFrameImageDataTask constructor(
    val stageElementGroup: StageElementGroup,
    val frameStayTime: Int,
    val frameStartIndex: Int,
    val frameCount: Int,
    val frameStartTime: Int,
    val videoSize: Size,
    val mVideoFrameBitmapCreator: GdxGLViewFrameBitmapCreator,
    val mVideoSaveSession: VideoSaveSession
) : Runnable {
    val duration = stageElementGroup.duration()

    var frameNowIndex: Int = frameStartIndex
    /**
     * Set to frameStartIndex plus frameCount; for example, start 30 with count 10 gives 40.
     */
    var frameEndIndex: Int = frameStartIndex + frameCount
    /**
     * True once the current time reaches the group's duration; for example, 5000 against a
     * duration of 5000.
     */
    fun isStageFinish(): Boolean {
        return frameNowTime >= duration
    }

    var frameNowTime: Int = frameStartTime

    override fun run() {
    }

    fun waitForDone() {
    }
}
