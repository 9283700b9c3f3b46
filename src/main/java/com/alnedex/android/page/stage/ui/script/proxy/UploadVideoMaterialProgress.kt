/*
 * Receives video upload progress and discards it.
 */
package com.alnedex.android.page.stage.ui.script.proxy

/**
 * 上传视频的 进度回调
 */
object UploadVideoMaterialProgress : (Long, Long) -> Unit {


    override fun invoke(progress: Long, total: Long) {}
}
