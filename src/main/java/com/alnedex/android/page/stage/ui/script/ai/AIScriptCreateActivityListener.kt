/*
 * Receives callbacks from the video-producing pipeline and turns them into updates on
 * AIScriptCreateActivity. Most callbacks hop to the main thread to touch UI state. Start resets
 * the progress and the finish button, frame progress scales the bar, and video start kicks off the
 * handler's tick loop. Finish stops that loop, stores the output paths and hands the video on
 * before upload.
 */
package com.alnedex.android.page.stage.ui.script.ai

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.page.stage.ui.script.listener.OnVideoHandlerListener
import com.callevex.android.library.router.RouterHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AIScriptCreateActivityListener(private val activity: AIScriptCreateActivity) :
    OnVideoHandlerListener {
    override fun onVideoHandlerStart(frameCount: Int, duration: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            AIScriptCreateActivity.logger.info("Video FrameCount $frameCount, duration $duration")
            activity.updateMergeData(duration / 1000, true)
            activity.initMaxProgress(duration)
            activity.updateProgress(0.0)
            activity.updateMergeData(duration / 1000, true)
            activity.updateFinishBtn(false)
            activity.isVideoFinish = false
        }

    }

    override fun onPictureFrameProgress(nowCount: Int, allCount: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // The frame count is scaled into handlerFrameDuration; e.g. 30 of 120 frames with a
            // value of 4000 gives 1000.
            activity.updateProgress((nowCount * activity.videoMergeWorkProxy.handlerFrameDuration / allCount).toDouble())
        }
    }

    override fun onAudioCreateStart() {
    }

    override fun onAudioCreateFinish(outPath: String) {
        activity.audioPath = outPath
    }

    override fun onVideoCreateStart() {
        GlobalScope.launch(Dispatchers.Main) {
            // Begins the handler's code-1 tick loop after one second.
            activity.handle.sendEmptyMessageDelayed(1, 1000)
        }
    }

    override fun onVideoCreateFail() {
        // Runs on whichever thread invokes the callback, unlike the main-thread hops elsewhere.
        RouterHolder.ROUTER.goWithParams(activity, "/user/advice", "1")
        activity.finish()
    }

    override fun onVideoCreateFinish(
        videoUri: String,
        videoPath: String,
        thumbnailImageUri: String,
        thumbnailImageFilePath: String
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // Stops the tick loop so later ticks no longer advance the progress.
            activity.handle.removeMessages(1)
            activity.isVideoFinish = true
            activity.videoUri = videoUri
            activity.videoPath = videoPath
            activity.thumbnailImageUri = thumbnailImageUri
            activity.thumbnailImageFilePath = thumbnailImageFilePath

            activity.shareToFriendProxy.onLocalVideoReady(videoPath)

            GlobalScope.launch(Dispatchers.IO) {
                activity.mSourceVideoMergeProxy?.onWorkVideoReady(videoPath)

                // Upload is triggered back on the UI thread only after the merge proxy, if
                // present, has been given the video.
                ThreadUtil.runOnUi { activity.uploadDataIntoService() }
            }
        }

    }

}
