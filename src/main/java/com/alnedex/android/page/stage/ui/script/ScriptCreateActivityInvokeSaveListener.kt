/*
 * Relays the video save pipeline's callbacks to ScriptCreateActivity, covering merge start,
 * picture frame progress, audio output, video start, failure and finish. Most callbacks switch to
 * the main thread with GlobalScope.launch(Dispatchers.Main) before touching the activity.
 * onAudioCreateFinish and onVideoCreateFail instead act on whichever thread calls them. startTime
 * is a shared mutable holder that is passed through unchanged to the finishing step.
 */
package com.alnedex.android.page.stage.ui.script

import com.alnedex.android.page.stage.ui.script.listener.OnVideoHandlerListener
import com.callevex.android.library.router.RouterHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 视频保存-合并音频/图片步骤监听回调
 * */
internal class ScriptCreateActivityInvokeSaveListener(
    private val activity: ScriptCreateActivity,
    private val startTime: Ref.LongRef,
) : OnVideoHandlerListener {
    /**
     * Resets the screen for a new merge: the progress maximum is set from duration, progress
     * returns to 0, the finish button is disabled and isVideoFinish is cleared.
     */
    override fun onVideoHandlerStart(frameCount: Int, duration: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            ScriptCreateActivity.logger.info("Video FrameCount $frameCount, duration $duration")
            // Integer division truncates, so a duration of 5500 is passed as 5.
            activity.updateMergeData(duration / 1000, true);
            activity.initMaxProgress(duration)
            activity.updateProgress(0.0)
            activity.updateMergeData(duration / 1000, true)
            activity.updateFinishBtn(false)
            activity.isVideoFinish = false

        }
    }

    override fun onPictureFrameProgress(nowCount: Int, allCount: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            updatePictureFrameProgress(activity, nowCount, allCount)
        }
    }

    override fun onAudioCreateStart() {}

    /**
     * Stored directly on the calling thread, without switching to the main thread.
     */
    override fun onAudioCreateFinish(outPath: String) {
        activity.audioPath = outPath
    }

    override fun onVideoCreateStart() {
        GlobalScope.launch(Dispatchers.Main) {
            // Posts message 1 to the activity's handler after 1000 ms.
            activity.handle.sendEmptyMessageDelayed(1, 1000)
        }
    }

    /**
     * Opens the "/user/advice" route with "1" and then closes the activity.
     */
    override fun onVideoCreateFail() {
        RouterHolder.ROUTER.goWithParams(activity, "/user/advice", "1")
        activity.finish()
    }

    override fun onVideoCreateFinish(
        videoUri: String,
        videoPath: String,
        thumbnailImageUri: String,
        thumbnailImageFilePath: String,
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // Resolves to the six-argument top-level function, not this four-argument override.
            onVideoCreateFinish(
                activity,
                videoUri,
                videoPath,
                thumbnailImageUri,
                thumbnailImageFilePath,
                startTime
            )
        }
    }
}
