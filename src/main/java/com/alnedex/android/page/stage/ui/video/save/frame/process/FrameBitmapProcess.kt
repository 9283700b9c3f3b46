/*
 * Stamps a watermark image near the top-right corner of frame bitmaps. installWaterMask decodes
 * the watermark once and keeps it in this singleton; until that succeeds, addWaterMask hands back
 * the source bitmap unchanged.
 */
package com.alnedex.android.page.stage.ui.video.save.frame.process

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.basics.service.third.imageloader.android.AndroidResourceImageLoader

/**
 * 图片制作---图片的处理-----添加水印
 */
object FrameBitmapProcess {
    private val paint: Paint = Paint()
    private lateinit var waterMaskUrl: String

    init {
        waterMaskUrl = "file:///android_asset/video_process/water_mask/pieces_logo.png"
    }

    /**
     * Stays null until installWaterMask decodes an image, and is set back to null when the stream
     * is missing.
     */
    private var waterMaskBitmap: Bitmap? = null
    fun installWaterMask(context: Context) {//提前加载
        waterMaskBitmap = AndroidResourceImageLoader.getInputStream(
            context,
            waterMaskUrl
        )?.use { BitmapFactory.decodeStream(it) }
    }

    /**
     * Draws on a mutable ARGB_8888 copy, so the source bitmap is not drawn on. The mark sits 10 px
     * in from the right and top edges; for example, a 720-wide frame with a 100-wide mark draws it
     * at x 610, y 10.
     */
    fun addWaterMask(sourceBitmap: Bitmap): Bitmap {//图片添加水印
        val waterMaskBitmap = this.waterMaskBitmap ?: return sourceBitmap
        //  创建一个可修改的bitmap副本
        val bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
        //  将该图片作为画布
        val canvas = Canvas(bitmap)
        //  向位图右上角画入水印
        canvas.drawBitmap(
            waterMaskBitmap,
            (sourceBitmap.width - waterMaskBitmap.width - 10).toFloat(), 10f, paint
        )
        return bitmap
    }
}
