package com.alnedex.android.page.stage.mpl

import android.graphics.Bitmap

/**
 * 视频帧提供者接口
 */
interface VideoFrameProvider {
    /**
     * 获取下一帧的Bitmap
     */
    fun getNextFrame(): Bitmap?

    /**
     * 是否还有更多帧
     */
    fun hasMore(): Boolean

    /**
     * 当前帧使用完成后的回调
     */
    fun onFrameUsed()
}
