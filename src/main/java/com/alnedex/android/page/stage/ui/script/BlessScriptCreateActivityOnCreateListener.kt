/*
 * Relays video-handler callbacks to the activity, moving UI-touching work onto the main dispatcher
 * in a new coroutine per callback. A handler start resets the activity's progress, merge data and
 * finish state. Picture frame counts then drive progress, and the finish or fail callback hands
 * control back to the activity.
 */
package com.alnedex.android.page.stage.ui.script

import com.alnedex.android.page.stage.ui.script.listener.OnVideoHandlerListener
import com.callevex.android.library.router.RouterHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BlessScriptCreateActivityOnCreateListener(val activity: BlessScriptCreateActivity): OnVideoHandlerListener {

    override fun onAudioCreateStart() {

    }

    override fun onAudioCreateFinish(outPath: String) {
        // Assigned on the calling thread, unlike most other callbacks here, which post to the main
        // dispatcher.
        activity.audioPath = outPath
    }

    override fun onVideoHandlerStart(frameCount: Int, duration: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            BlessScriptCreateActivity.logger.info("Video FrameCount $frameCount, duration $duration")
            // Integer division drops the remainder: a duration of 2500 passes 2.
            activity.updateMergeData(duration / 1000, true)
            // Gets the undivided duration, so the maximum is on the same scale as the raw
            // duration.
            activity.initMaxProgress(duration)
            activity.updateProgress(0.0)
            activity.updateMergeData(duration / 1000, true)
            activity.updateFinishBtn(false)
            // Cleared so the flag reads false for the run that is starting.
            activity.isVideoFinish = false
        }
    }

    override fun onVideoCreateStart() {
        GlobalScope.launch(Dispatchers.Main) {
            activity.onVideoCreateStart()
        }
    }

    override fun onPictureFrameProgress(nowCount: Int, allCount: Int) {
        GlobalScope.launch(Dispatchers.Main) {  activity.updatePictureFrameProgress(nowCount, allCount) }
    }

    override fun onVideoCreateFinish(
        videoUri: String,
        videoPath: String,
        thumbnailImageUri: String,
        thumbnailImageFilePath: String
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            activity.onVideoCreateFinish(videoUri, videoPath, thumbnailImageUri, thumbnailImageFilePath)
        }
    }

    override fun onVideoCreateFail() {
        // Runs on the calling thread; routes to "/user/advice" with "1", then closes the activity.
        RouterHolder.ROUTER.goWithParams(activity, "/user/advice", "1")
        activity.finish()
    }
}
