/*
 * An image view that draws a caller-supplied Path over its image as a translucent red overlay, and
 * can produce a bitmap cut out by that path. setImageBitmap scales the bitmap to the view's
 * current size and keeps that copy. getCutoutBitmap fills the path in white on an off-screen mask
 * and composites it with the stored copy using a PorterDuff mode; the default DST_IN keeps only
 * the image pixels inside the path. A result needs both a stored bitmap and a path, otherwise it
 * is null. Path coordinates are view pixels, which match the scaled copy.
 */
package com.callevex.android.every.director.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class HandCutoutImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var drawPath: Path? = null

    fun setDrawPath(drawPath: Path?) {
        this.drawPath = drawPath
        invalidate()
    }

    /**
     * Holds the last bitmap scaled to the view's size; getCutoutBitmap reads it instead of the
     * drawable.
     */
    private var mImageBitmap: Bitmap? = null

    val mPaint = Paint();

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // In ARGB, 0x55FF0000 is red at alpha 0x55, about one third opaque. The default FILL style
        // fills the path.
        mPaint.color = 0x55FF0000
        mPaint.strokeWidth = 6.0f;
        canvas?.let {
            drawPath?.let {
                canvas.drawPath(it, mPaint)
            }
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        // Needs a non-null bitmap and a laid-out view, because createScaledBitmap rejects a width
        // or height of 0.
        mImageBitmap = Bitmap.createScaledBitmap(bm!!, width, height, false);
        super.setImageBitmap(mImageBitmap)
    }

    fun getCutoutBitmap(mode: PorterDuff.Mode): Bitmap? {
        var resultBitmap: Bitmap? = null

        mImageBitmap?.let { bitmap ->
            drawPath?.let {
                // The mask is white inside the path and transparent elsewhere; only its alpha
                // affects the composite.
                val pathBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(pathBitmap)
                // Anti-aliasing gives the mask's edge pixels partial alpha, which softens the
                // cutout border.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.WHITE
                paint.strokeWidth = 5.0f
                paint.style = Paint.Style.FILL

                canvas.drawPath(it, paint)

                resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                val pathCanvas = Canvas(resultBitmap!!)

                val maskPaint = Paint()
                maskPaint.isAntiAlias = true
                maskPaint.isFilterBitmap = true

                // The image is drawn first, so it acts as the destination of the blend below.
                pathCanvas.drawBitmap(mImageBitmap!!, 0f, 0f, Paint())
                maskPaint.xfermode = PorterDuffXfermode(mode)

                // The mask is the source. With DST_IN each result pixel is the image pixel times
                // the mask alpha, so everything outside the path becomes transparent.
                pathCanvas.drawBitmap(pathBitmap, 0f, 0f, maskPaint)
                maskPaint.xfermode = null
            }
        }

        return resultBitmap;
    }

     fun getCutoutBitmap(): Bitmap? {
        return getCutoutBitmap(PorterDuff.Mode.DST_IN)
    }
}
