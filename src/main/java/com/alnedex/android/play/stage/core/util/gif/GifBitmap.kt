package com.alnedex.android.play.stage.core.util.gif

import android.graphics.Bitmap

/**
 * Gif中的一帧
 */
data class GifBitmap(

    /**
     * 开始渲染时间
     */
    val startTime: Int,

    /**
     * 结束渲染时间
     */
    val endTime: Int,

    /**
     * bitmap
     */
    val bitmap: Bitmap
)
