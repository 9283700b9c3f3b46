/*
 * Asks the image loader for a 200x200 thumbnail of the play script's host image, using an OSS
 * fill-resize query added to its URL.
 */
package com.alnedex.android.page.stage.ui.script.ai

import com.alnedex.android.basics.service.third.imageloader.ImageLoader

/**
 * 播放脚本上传结束：加载封面缩略图
 */
suspend fun uploadPlayScriptEndThumbnail(activity: AIScriptCreateActivity) {
    ImageLoader.requestBitmap(activity,
        activity.playScriptDetail.host_img + "?x-oss-process=image/resize,m_fill,w_200,h_200")
}
