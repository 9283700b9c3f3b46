/*
 * Callback for one finished frame bitmap and its overall frame index.
 */
package com.alnedex.android.page.stage.ui.video.save.listener

import android.graphics.Bitmap

/**
 * 帧图片创建监听器-----图片创建完成
 */
interface VideoFrameBitmapWatcher {
    fun onFrameBitmapDone(frameAllIndex: Int, bitmap: Bitmap)
}
