/*
 * Callbacks for saving a video: the start with a frame count, picture progress, and the start and
 * result of native video creation.
 */
package com.alnedex.android.page.stage.ui.video.save.listener

interface VideoSaveListener {
    fun onSaveVideoStart(frameCount: Int)

    fun onCreateVideoNativeStart()//android native底层方式创建视频开始

    fun onCreateVideoNativeDone(
        videoFileUri: String,
        videoFilePath: String,
        videoThumbnailImageUri: String,
        videoThumbnailImageFilePath: String
    )//native 创建视频结束

    fun onSavePictureProgress(nowCount: Int, allCount: Int)//生成图片
}
