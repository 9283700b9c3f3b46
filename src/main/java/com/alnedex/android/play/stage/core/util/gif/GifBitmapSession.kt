/*
 * Holds every frame of one GIF as a bitmap with a millisecond time span. install fills the frames
 * once, and the other methods then query them by playback time. Those query methods need at least
 * one installed frame.
 */
package com.alnedex.android.play.stage.core.util.gif

import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.gifdecoder.GifDecoder

/**
 * 一段GIF的全部帧
 */
class GifBitmapSession {

    /**
     * 所有的帧
     */
    private val bitmapList = mutableListOf<GifBitmap>()

    /**
     * 安装一段gif的全部帧
     */
    fun install(gifDecoder: GifDecoder) {
        val frameCount = gifDecoder.frameCount
        var startTime = 0
        // Spans are cumulative delays: delays of 100, 100 and 200 give [0,100), [100,200) and
        // [200,400). Each call appends to the list and never clears it.
        for (index in 0 until frameCount) {
            gifDecoder.advance()
            val delay = gifDecoder.nextDelay
            val nextFrame = gifDecoder.nextFrame
            val endTime = startTime + delay
            bitmapList.add(GifBitmap(startTime, endTime, nextFrame!!))
            startTime = endTime
        }
    }

    /**
     * 获取指定毫秒数的bitmap
     */
    fun getBitmapAtTime(time: Int): Bitmap {
        // A time outside every span, such as 400 in the example above, falls back to the first
        // frame. If spans overlap, the last matching one wins.
        var gifBitmap = bitmapList[0]
        for (item in bitmapList) {
            if (item.startTime <= time && item.endTime > time) {
                gifBitmap = item
            }
        }
        return gifBitmap.bitmap
    }

    /**
     * 获取GIF播放总时长 /毫秒
     */
    fun getSessionDuration(): Int {
        return bitmapList.last().endTime
    }

    /**
     * 获取GIF的宽高
     */
    fun getGifSize(): Size {
        val firstBitmap = bitmapList.first()
        return Size(firstBitmap.bitmap.width, firstBitmap.bitmap.height)
    }
}
