/*
 * Handles the end of video creation. It first removes message 1 to stop the progress tick. It then
 * stores the video and thumbnail locations on the activity. After that it starts three independent
 * jobs: passing the video to the merge proxy, starting the upload, and sharing the video to the
 * system. These jobs have no ordering between them.
 */
package com.alnedex.android.page.stage.ui.script

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.syneren.android.media.share.SystemShareAgent
import com.callevex.android.library.util.FileFormatUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun BlessScriptCreateActivity.onVideoCreateFinish(
    videoUri: String,
    videoPath: String,
    thumbnailImageUri: String,
    thumbnailImageFilePath: String
){
    handle.removeMessages(1)
    isVideoFinish = true
    this.videoUri = videoUri
    this.videoPath = videoPath
    this.thumbnailImageUri = thumbnailImageUri
    this.thumbnailImageFilePath = thumbnailImageFilePath
    GlobalScope.launch(Dispatchers.IO) {
        // Skipped when mSourceVideoMergeProxy is null.
        this@onVideoCreateFinish.mSourceVideoMergeProxy?.onWorkVideoReady(videoPath)
    }
    ThreadUtil.runOnUi {
        uploadDataIntoService { }
    }
    GlobalScope.launch(Dispatchers.IO) {
        SystemShareAgent.shareVideoToSystem(
            this@onVideoCreateFinish.baseContext,
            System.currentTimeMillis().toString(),
            videoPath, FileFormatUtil.getFormatByFilePath(videoPath),
            videoPath
        )
        // Sent only after sharing returns, so the auto-save note follows the share.
        handle.sendEmptyMessage(4)
    }
}
