/*
 * Decodes all frames of a GIF once into timed bitmaps, then answers lookups by playback time,
 * total duration and frame size from that list. install must run first, because the other methods
 * index the list and throw while it is empty.
 */
package com.alnedex.android.play.stage.draw.util.gif

import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.gifdecoder.GifDecoder

class GifBitmapSession {
    private val bitmapList : MutableList<GifBitmap> = mutableListOf()
    fun install(gifDecoder : GifDecoder) {
        var duration = 0
        for (i in 0 until gifDecoder.frameCount){
            gifDecoder.advance()
            var frameTime = gifDecoder.nextDelay
            var bitmap = gifDecoder.nextFrame
            // Frame delays of 100 and 50 give the windows 0 to 100 and 100 to 150.
            bitmapList.add(
                GifBitmap(duration, duration + frameTime, bitmap!!)
            )
            duration = duration + frameTime
        }
    }
    fun getBitmapAtTime(time : Int): Bitmap {
        // A time outside every window falls back to the first frame.
        var bitmap = bitmapList[0]
        for(item in bitmapList) {
            if (item.startTime <= time && item.endTime > time) {
                bitmap = item
            }
        }
        return bitmap.bitmap
    }

    fun getSessionDuration(): Int {
        return bitmapList.last().endTime
    }

    fun getGifSize(): Size {
        var bitmap = bitmapList.first()
        return Size(bitmap.bitmap.width,bitmap.bitmap.height)
    }
}
