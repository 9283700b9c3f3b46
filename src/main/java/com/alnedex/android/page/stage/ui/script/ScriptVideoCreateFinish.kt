/*
 * Records a finished export on the host. It reports the total and elapsed times in seconds, clears
 * pending code 1 progress messages and stores the video and thumbnail locations.
 */
package com.alnedex.android.page.stage.ui.script

import com.callevex.android.library.report.ReportAgent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

/**
 * 作品视频创建完毕
 * @param videoUri String
 * @param videoPath String
 * @param thumbnailImageUri String
 * @param thumbnailImageFilePath String?
 */
fun onVideoCreateFinish(
    host: ScriptCreateActivity,
    videoUri: String,
    videoPath: String,
    thumbnailImageUri: String,
    thumbnailImageFilePath: String?,
    startTime: Ref.LongRef
) {
    // 上报导出事件
    ReportAgent.VIDEO_EXPORT_EVENT((host.videoMergeWorkProxy.allDuration / 1000), ((System.currentTimeMillis() - startTime.element) / 1000).toInt())
    // Removes the pending code 1 messages that would otherwise keep rescheduling progress ticks.
    host.handle.removeMessages(1)
    host.isVideoFinish = true
    host.videoUri = videoUri
    host.videoPath = videoPath
    // 缩略图url
    host.thumbnailImageUri = thumbnailImageUri
    // A null thumbnail path is stored as an empty string.
    host.thumbnailImageFilePath = thumbnailImageFilePath ?: ""
    host.mNoviceGuideProxy?.onVideoFinished()
    // The merge proxy is notified on an IO coroutine, so this function returns before that work is
    // done.
    GlobalScope.launch(Dispatchers.IO) {
        host.mSourceVideoMergeProxy?.onWorkVideoReady(videoPath)
    }
}
