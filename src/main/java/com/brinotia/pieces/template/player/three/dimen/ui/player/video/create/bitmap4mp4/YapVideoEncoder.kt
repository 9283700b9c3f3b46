/*
 * Encodes the Bitmaps pulled from an IYapVideoProvider into a video file through VideoEncoder, on
 * a coroutine launched by start. The provider's size fixes how many frames are pulled. Each frame
 * is drawn and then recycled, and progress is reported as a fraction after every frame. On
 * success, finish is called after release. On failure, the error is logged, progress(-1f) is sent,
 * release is attempted and finish is not called.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.bitmap4mp4

import android.graphics.Bitmap

import com.callevex.android.inner.CoroutineScopes
import com.callevex.android.inner.VideoEncoder
import com.callevex.android.inner.launch

import java.io.File

import org.slf4j.LoggerFactory

/**
 * 元素视频导出
 */
class YapVideoEncoder(
    private val provider: IYapVideoProvider<Bitmap>,
    private val out: File,
    private val frameRate: Int = 60,
) {
    private val logger = LoggerFactory.getLogger(YapVideoEncoder::class.java)!!
    private fun startEncoding(width: Int, height: Int,keyBitRate:Int) {
        val frameCount = provider.size()
        // With no frames, the provider is told it is finished at once and no encoder or output
        // file is prepared.
        if (frameCount <= 0) {
            provider.finish()
            return
        }
        var outWidth = width
        var outHeight = height
        // Odd dimensions are rounded down to even ones, so 1081x721 becomes 1080x720.
        if (outWidth % 2 != 0) {
            outWidth -= 1
        }
        if (outHeight % 2 != 0) {
            outHeight -= 1
        }
        // keyBitRate is multiplied by the pixel count, so 1080x720 with keyBitRate 4 gives
        // 3,110,400.
        val bitRate = outWidth * outHeight * keyBitRate
        val videoEncoder = VideoEncoder(outWidth, outHeight, bitRate, frameRate)
        try {
            logger.info(
                "Surface encoder start width:{} height:{} frameRate:{} bitRate:{} output:{}",
                outWidth, outHeight, frameRate, bitRate, out.absolutePath
            )
            videoEncoder.prepare(out.absolutePath)
            for (index in 0 until frameCount) {
                val bitmap = provider.next()
                try {
                    videoEncoder.drainFrame(bitmap, index)
                } finally {
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
                // After index 29 of a 60-frame run, this reports (29 + 1) / 60 = 0.5.
                provider.progress((index + 1).toFloat() / frameCount)
            }
            videoEncoder.release()
            provider.finish()
        } catch (e: Throwable) {
            logger.error("Surface encoder failed", e)
            // A negative value is how the provider learns that encoding failed.
            provider.progress(-1f)
            try {
                videoEncoder.release()
            } catch (releaseError: Throwable) {
                logger.warn("Surface encoder release failed", releaseError)
            }

        }
    }

    /**
     * Returns immediately; the encoding and every provider callback run inside
     * CoroutineScopes.launch.
     */
    fun start(width: Int, height: Int,keyBitRate:Int) {
        CoroutineScopes.launch { startEncoding(width, height,keyBitRate) }
    }
}
