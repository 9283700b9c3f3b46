/*
 * Lets a caller follow a frame-to-video job from its start, with its frame count and duration,
 * through per-frame progress, to separate video and audio results or a video failure.
 */
package com.alnedex.android.page.stage.ui.script.listener

interface OnVideoHandlerListener {
    fun onVideoHandlerStart(frameCount: Int, duration: Int)
    fun onPictureFrameProgress(nowCount: Int, allCount: Int)
    fun onVideoCreateStart()
    fun onAudioCreateStart()
    fun onVideoCreateFinish(
        videoUri: String,
        videoPath: String,
        thumbnailImageUri: String,
        thumbnailImageFilePath: String
    )

    fun onAudioCreateFinish(outPath: String)
    fun onVideoCreateFail()
}
