/*
 * Fits a model bitmap inside the view, centres it and draws it, and can recolour it or scale it
 * back for export. A scaled copy is built only once both the view size and the model bitmap are
 * known. This happens through whichever of onSizeChanged or setModelBitmap comes second.
 * initBitmap stores the fit scale, the scaled copy, a translation matrix and the on-screen bounds.
 * Those are what draw and getOutPutBitmap use. Touch input is ignored.
 */
package com.alnedex.android.magic.pen.sketch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

class ModelDrawer constructor(val parent: View) : IDrawer {

    companion object {
        private val logger = org.slf4j.LoggerFactory.getLogger(ModelDrawer::class.java)
    }


    private lateinit var paint: Paint
    private lateinit var matrix: Matrix

    private var bitmap: Bitmap? = null
    /**
     * Source image kept untouched; assigning it directly does not rebuild anything until the next
     * onSizeChanged.
     */
    @JvmField var modelBitmap: Bitmap? = null

    private var width: Int = 0
    private var height: Int = 0
    /**
     * Fit factor from the model to the view; stays 0 until initBitmap has run.
     */
    private var inputScale = 0f
    private var mCanvas: Canvas? = null

    init {
        init()
    }

    /**
     * On-screen bounds of the scaled bitmap, centred in the view.
     */
    val rect = Rect()

    private fun init() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        matrix = Matrix()
    }

    private fun initBitmap(width: Int, height: Int, modelBitmap: Bitmap) {
        logger.info("ModelDrawer bitmap width:${modelBitmap.width} height:${modelBitmap.height}")

        // Uniform fit that keeps the aspect ratio, e.g. view 1080x1920 and model 540x540 give
        // min(2.0, 3.56) = 2.0, so a 1080x1080 copy.
        inputScale =
            Math.min(width * 1.0f / modelBitmap.width, height * 1.0f / modelBitmap.height)

        logger.info("ModelDrawer scale:${inputScale} w:$width h:$height")

        val bitmap = scaleBitmap(modelBitmap, inputScale)
        this.bitmap = bitmap

        bitmap?.run {
            val w = bitmap.width
            val h = bitmap.height
            val center = Point(width / 2, height / 2)
            val modelCenter = Point(w / 2, h / 2)
            // Shifts the copy so its centre meets the view centre: continuing the example,
            // (540,960) minus (540,540) translates by (0,420).
            matrix.setTranslate(
                (center.x - modelCenter.x).toFloat(),
                (center.y - modelCenter.y).toFloat()
            )

            val scaleCenterX = 0.8f * center.x
            val scaleCenterY = 0.8f * center.y

            logger.info("ModelDrawer center.x:${center.x} center.y:${center.y} scaleCenterX:$scaleCenterX scaleCenterY:$scaleCenterY")

            rect.left = center.x - modelCenter.x
            rect.top = center.y - modelCenter.y
            rect.right = center.x + modelCenter.x
            rect.bottom = center.y + modelCenter.y
        }
    }

    private fun scaleBitmap(bitmap: Bitmap?, scale: Float): Bitmap? {
        bitmap?.run {
            val matrix = Matrix().apply {
                postScale(scale, scale)
            }
            logger.info(" scaleBitmap width:${bitmap.width} it.height:${bitmap.height}")
            // Returns a new filtered, scaled copy and leaves the passed bitmap as it was.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return null
    }

    fun getOutPutBitmap(): Bitmap? {
        // Reverses the fit, e.g. 1/2.0 = 0.5 turns the 1080x1080 copy back to 540x540, including
        // any recolouring applied to it.
        val scale = 1f / inputScale
        logger.info(" getOutPutBitmap inputScale:$inputScale scale:$scale")
        return scaleBitmap(bitmap, scale)
    }

    override fun draw(canvas: Canvas) {
        bitmap?.let {
            canvas.drawBitmap(it, matrix, paint)
        }
    }

    override fun onTouch(event: MotionEvent) {
    }


    /**
     * Records the size, which setModelBitmap later needs, and rebuilds the copy if a model is
     * already present.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h
        modelBitmap?.run {
            initBitmap(w, h, this)
        }
    }

    /**
     * 设置图像
     */
    fun setModelBitmap(bitmap: Bitmap) {
        modelBitmap = bitmap
        // Before the first layout width is 0, so scaling waits for onSizeChanged.
        if (width > 0) {
            initBitmap(width, height, bitmap)
        }
    }

    /**
     * Replaces the scaled copy with a solid-colour image shaped by its alpha mask; modelBitmap
     * keeps its colours, so the next rebuild restores them.
     */
    fun changeModelBitmapColor(color: Int) {
        // 设置绘制颜色
        bitmap?.let {
            // 生成一个同样大小的bmp
            val alphaBitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            // 生成的bmp和原始的bmp有同样的轮廓
            val canvas = Canvas(alphaBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            // 这里就是把原始bmp的alpha通道提取出来，然后再画到新的alphaBitmap上面
            canvas.drawBitmap(it.extractAlpha(), 0f, 0f, paint)
            bitmap = alphaBitmap
        }
        // The view is invalidated even when there is no bitmap to recolour.
        parent.invalidate()
    }

    /**
     * Gives the scaled, possibly recoloured copy, not the bitmap passed to setModelBitmap.
     */
    fun getModelBitmap(): Bitmap? = bitmap
}
