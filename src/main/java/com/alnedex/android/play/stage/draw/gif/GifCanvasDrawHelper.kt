/*
 * Loads a gif session for a drawable element from its network URL or its local path, then draws
 * its frames onto a canvas. install blocks until loading ends and copies the gif's size into the
 * element when they differ. Until install succeeds, every draw call does nothing. Each draw resets
 * one shared matrix and composes scaling to display size, optional horizontal mirroring, rotation
 * about the center and translation to the element's left and top.
 */
package com.alnedex.android.play.stage.draw.gif

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Size

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.direct.ElementDirectUtil
import com.alnedex.android.play.stage.draw.util.GifLoader
import com.alnedex.android.play.stage.draw.util.gif.GifBitmapSession
import com.callevex.android.play.resources.bean.BaseResource
import com.callevex.android.play.resources.bean.NetworkResource

class GifCanvasDrawHelper(val drawableElement: DrawableElement, val baseResource: BaseResource) {

    /**
     * This stays null until the load callback delivers a session.
     */
    var gifSession: GifBitmapSession? = null
    private val matrix = Matrix()

    // Blocks the calling thread until the gif session has loaded or failed
    @Throws(InterruptedException::class)
    fun install(): Boolean {
        // Both the success and failure callbacks set this flag, so the wait below ends either way.
        var loadFinish = false
        GifLoader.loadGifSession(ContextHolder.appContext,
                if (baseResource is NetworkResource) baseResource.url else baseResource.path,
                { session ->
                    gifSession = session
                    val size = session.getGifSize()
                    // Source and display size are only replaced on a mismatch. For example, an
                    // element at 0x0 with a 320x240 gif gets all four set to 320 and 240,
                    // discarding any earlier display size.
                    if (drawableElement.sourceWidth != size.width.toFloat() || drawableElement.sourceHeight != size.height.toFloat()) {
                        drawableElement.sourceWidth = size.width.toFloat()
                        drawableElement.sourceHeight = size.height.toFloat()
                        drawableElement.displayWidth = size.width.toFloat()
                        drawableElement.displayHeight = size.height.toFloat()
                    }
                    loadFinish = true
                }, { loadFinish = true })
        // Polls every 100 ms, and an interrupt during sleep propagates out of install.
        while (!loadFinish) {
            Thread.sleep(100)
        }
        // This is true only when the success callback stored a session.
        return gifSession != null
    }

    fun drawAtTime(canvas: Canvas, paint: Paint, relativeTime: Int) {
        gifSession?.apply {
            // The time loops over the gif length, so 2500 ms with a 1000 ms session shows the
            // frame at 500.
            drawBitmap(canvas, paint, getBitmapAtTime(relativeTime % this.getSessionDuration()))
        }
    }

    fun drawRealTime(canvas: Canvas, paint: Paint) {
        gifSession?.apply {
            // Live drawing always shows the frame at time 0.
            drawBitmap(canvas, paint, getBitmapAtTime(0))
        }
    }

    private fun drawBitmap(canvas: Canvas, paint: Paint, bitmap: Bitmap) {
        // Width and height are both compared; when they match, no scaling is applied.
        if (bitmap.width.toFloat() == drawableElement.displayWidth && bitmap.height.toFloat() == drawableElement.displayHeight) {
            //比例相符不需要处理
            matrix.reset()
            // Rotation pivots on the bitmap center. For a non-right direction, the mirror added
            // below is applied to points before this rotation, then everything moves to left and
            // top.
            matrix.preRotate(drawableElement.angle, bitmap.width / 2f, bitmap.height / 2f)
            if (drawableElement.direct == ElementDirectUtil.DIRECT_RIGHT) {
                matrix.postTranslate(drawableElement.left, drawableElement.top)
            } else {
                matrix.preScale(-1f, 1f, bitmap.width / 2f, 0f)
                matrix.postTranslate(drawableElement.left, drawableElement.top)
            }
            canvas.drawBitmap(bitmap, matrix, paint)
        } else {
            matrix.reset()
            // The pivot is the display center because the bitmap is first scaled up to display
            // size.
            matrix.preRotate(drawableElement.angle, drawableElement.displayWidth / 2f, drawableElement.displayHeight / 2f)
            if (drawableElement.direct == ElementDirectUtil.DIRECT_RIGHT) {
                // Scaling comes before rotation and translation, e.g. a 200x100 bitmap shown
                // at 400x300 scales by 2 and 3.
                matrix.preScale(
                        drawableElement.displayWidth.toFloat() / bitmap.width,
                        drawableElement.displayHeight.toFloat() / bitmap.height)
                matrix.postTranslate(drawableElement.left, drawableElement.top)
            } else {
                // Pre-concatenation reverses the order, so points are scaled, then mirrored about
                // the display center, then rotated and translated.
                matrix.preScale(-1f, 1f, drawableElement.displayWidth / 2f, 0f)
                matrix.preScale(
                        drawableElement.displayWidth.toFloat() / bitmap.width,
                        drawableElement.displayHeight.toFloat() / bitmap.height)
                matrix.postTranslate(drawableElement.left, drawableElement.top)
            }
            canvas.drawBitmap(bitmap, matrix, paint)
        }
    }

    /**
     * This returns null before install succeeds.
     */
    fun getGifSize(): Size? {
        if (gifSession != null) {
            return gifSession!!.getGifSize()
        }
        return null
    }
}
