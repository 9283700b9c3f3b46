/*
 * Draws a textured crayon stroke as a chain of stamped brush bitmaps rather than as a path.
 * setBrushBitmap builds one tinted square stamp and a stamp spacing from the pen size and color.
 * onTouch starts a new BitampDrawInfo on down, fills it with stamps through onScroll on each move,
 * and hands it to the shared drawing list through saveDrawing on up. draw paints only the stamps
 * of bitampDrawInfo, so the stamp fields must be set before the first touch.
 */
package com.alnedex.android.magic.pen.pens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.VelocityTracker

import com.alnedex.android.magic.pen.R
import com.alnedex.android.magic.pen.sketch.DrawingInfo
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.magic.pen.sketch.SketchDrawer

import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.sqrt

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CrayonPen(
    sketchDrawer: SketchDrawer,
    mDrawingList: MutableList<DrawingInfo>,
    val mRemovedList: MutableList<DrawingInfo>
) : BasePen(sketchDrawer, mDrawingList, mRemovedList) {
    /**
     * Shared by every stamp of a stroke and replaced only when the size or color changes, so
     * stamps already placed keep referencing their old bitmap.
     */
    private lateinit var  brushBitmap: Bitmap
    var bitampDrawInfo: BitampDrawInfo? = null
    /**
     * Used for both the left and top offsets, which centers the stamp because casualStroke scales
     * it to a square of the pen size.
     */
    private var  halfBrushBitmapWidth = 0
    /**
     * Spacing in pixels between stamps along a move.
     */
    private var mBrushDistance = 0
    private var brushPaint: Paint? = null
    private var mLastFocusX = 0f
    private var mLastFocusY = 0f
    private var mDownFocusX = 0f
    private var mDownFocusY = 0f
    var mVelocityTracker: VelocityTracker? = null
    override var mode: Mode = Mode.CRAYON
    override var MAX_STORKE_SIZE: Int = MAX_STROKE_WIDTH
    private val mStrokerDrawableId = R.drawable.pen_crayon_dust
    private var mPaintSize = 0
    var mPaintColor = Color.YELLOW

    /**
     * Builds the stamp by scaling the drawable to an mPaintSize square and flooding a copy with
     * paintColor. DST_OUT then keeps that color only where the scaled texture is transparent,
     * removing it in proportion to the texture's alpha. If scaling gives null, the unscaled and
     * untinted drawable bitmap is returned.
     */
    private fun casualStroke(drawableId: Int, paintColor: Int, mPaintSize: Int):  Bitmap{
        val imageDrawable: BitmapDrawable = sketchDrawer.parent.resources.getDrawable(
            drawableId
        ) as BitmapDrawable
        var stroke: Bitmap
        stroke = imageDrawable.bitmap
        val bitmap = zoomBitmap(
            stroke,
            mPaintSize.toFloat(),
            mPaintSize.toFloat()
        )
        if (bitmap != null) {
            // A mutable ARGB_8888 copy is needed so the canvas can draw into it, while the scaled
            // bitmap stays untouched as the DST_OUT mask.
            stroke = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas()
            canvas.setBitmap(stroke)
            val paint = Paint()
            paint.color = paintColor
            canvas.drawPaint(paint)
            val paint2 = Paint()
            paint2.isFilterBitmap = true
            paint2.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
            canvas.drawBitmap(bitmap, 0f, 0f, paint2)
        }
        return stroke
    }

    /**
     * Scales the whole source bitmap to the requested size through a matrix, without keeping the
     * aspect ratio. For example, a 100×50 image scaled to 15×15 gives sx 0.15 and sy 0.3.
     */
    private fun zoomBitmap(bgimage: Bitmap, newWidth: Float, newHeight: Float): Bitmap? {
        // 获取这个图片的宽和高
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 创建操作图片用的 matrix对象
        val matrix = Matrix()
        // 计算缩放比例
        val sx = newWidth / width
        val sy = newHeight / height
        // 设置缩放比例
        matrix.postScale(sx, sy)
        // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        return Bitmap.createBitmap(
            bgimage, 0, 0, width.toInt(), height.toInt(),
            matrix, true
        )
    }

    private fun setBrushBitmap(size: Int, paintColor: Int) {
        mPaintSize = size
        mPaintColor = paintColor
        // keep the step at least 1 so that onScroll always advances
        mBrushDistance = (size * ln(
            size.toDouble()
        ) / 7).toInt().coerceAtLeast(1)
        // Needs mStrokerDrawableId to be set already, and halfBrushBitmapWidth is derived from the
        // result.
        brushBitmap = casualStroke(mStrokerDrawableId, paintColor, size)
        halfBrushBitmapWidth = brushBitmap.width / 2
    }

    override fun onTouch(ev: MotionEvent) {
        val action = ev.action
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(ev)
        val actionMasked = action and MotionEvent.ACTION_MASK
        val pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP
        // When a pointer is lifting, its index is left out so the focus moves to the fingers that
        // stay down.
        val skipIndex = if (pointerUp) ev.actionIndex else -1

        // Determine focal point
        var sumX = 0f
        var sumY = 0f
        val count = ev.pointerCount
        for (i in 0 until count) {
            if (skipIndex == i) continue
            sumX += ev.getX(i)
            sumY += ev.getY(i)
        }
        // The divisor drops by one to match the skipped pointer. For example, two fingers at x 100
        // and 200, with the second one lifting, give focusX 100.
        val div = if (pointerUp) count - 1 else count
        val focusX = sumX / div
        val focusY = sumY / div

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mLastFocusX = focusX
                mDownFocusX = focusX
                mLastFocusY = focusY
                mDownFocusY = focusY
                // Each down starts a fresh stroke holder, and its first stamp is centered on the
                // primary pointer rather than on the focal point.
                bitampDrawInfo = BitampDrawInfo()
                val bitmapInfo = BitmapInfo()
                bitmapInfo.left = (ev.x - halfBrushBitmapWidth)
                bitmapInfo.top = (ev.y - halfBrushBitmapWidth)
                bitmapInfo.bitmap = brushBitmap
                bitampDrawInfo?.bitmapInfoList!!.add(bitmapInfo)
                sketchDrawer.parent.invalidate()
            }

            // Up hands the current stroke to the history, but bitampDrawInfo is not cleared here,
            // so draw keeps painting it until the next down.
            MotionEvent.ACTION_UP -> saveDrawing()

            MotionEvent.ACTION_MOVE -> {
                // Scroll is the previous focus minus the current focus, so it points back along
                // the finger's path toward where the last move ended.
                val scrollX = mLastFocusX - focusX
                val scrollY = mLastFocusY - focusY
                onScroll(ev, scrollX, scrollY)
                mLastFocusX = focusX
                mLastFocusY = focusY
                sketchDrawer.parent.invalidate()
            }
        }
    }

    /**
     * Fills the gap of one move with stamps. Starting at the primary pointer, it steps
     * mBrushDistance pixels at a time along the unit direction of the scroll, back toward the
     * previous focus. The bounds check runs before each step, so one stamp can land past the gap;
     * for example, a scroll of (10, 0) with spacing 2 places stamps at offsets 2, 4, 6, 8, 10 and
     * 12.
     */
    private fun onScroll(e2: MotionEvent, distanceX: Float, distanceY: Float) {
        val event_x = e2.x
        val event_y = e2.y

        // 计算手指位移
        val fingerDistance =
            sqrt((distanceX * distanceX + distanceY * distanceY).toDouble()).toFloat()
        // No movement gives no direction, and returning here also avoids dividing by zero below.
        if (fingerDistance == 0f) return

        // 计算手指单位方向
        val singleX = distanceX / fingerDistance
        val singleY = distanceY / fingerDistance

        var totalDeltaX = 0f
        var totalDeltaY = 0f
        while (abs(totalDeltaX) <= abs(distanceX) && abs(totalDeltaY) <= abs(
                distanceY
            )
        ) {
            val deltaX = mBrushDistance * singleX
            val deltaY = mBrushDistance * singleY
            totalDeltaX += deltaX
            totalDeltaY += deltaY
            val bitmapInfo = BitmapInfo()
            bitmapInfo.left = (event_x + totalDeltaX - halfBrushBitmapWidth)
            bitmapInfo.top = (event_y + totalDeltaY - halfBrushBitmapWidth)
            bitmapInfo.bitmap = brushBitmap
            bitampDrawInfo?.bitmapInfoList!!.add(bitmapInfo)
        }
    }

    /**
     * Paints only the current stroke, and a null brushPaint draws with default paint settings.
     */
    override fun draw(canvas: Canvas) {
        val tempBuffer = bitampDrawInfo?.bitmapInfoList
        tempBuffer?.forEach {
            canvas.drawBitmap(it.bitmap, it.left, it.top, brushPaint)
        }
    }

    override fun setPenSize(size: Float) {
        // Sizes below 3 are raised to 3 and larger sizes are truncated, so 7.9 becomes 7.
        setBrushBitmap(if ((size < 3f)) 3 else size.toInt(), mPaintColor)
    }

    override fun getPenSize(): Int {
        return mPaintSize
    }

    override var penColor: Int
        get() = mPaintColor
        set(paintColor) {
        // Rebuilds the stamp at the current size with the new color, while strokes already stored
        // keep their old stamp bitmap.
        setBrushBitmap(mPaintSize, paintColor)
    }

    override fun saveDrawing() {
        SprayPen.logger.info("saveDrawingBitmap bitampDrawInfo:$bitampDrawInfo")
        // The history holds at most MAX_CACHE_STEP entries, and the oldest is dropped before a new
        // one is added.
        if (mDrawingList.size == SketchDrawer.MAX_CACHE_STEP) {
            mDrawingList.removeAt(0)
        }
        if (bitampDrawInfo != null) {
            mDrawingList.add(bitampDrawInfo!!)
            // Enables the eraser once at least one stroke is stored.
            sketchDrawer.mCanEraser = true
        }
        if (null != sketchDrawer.mCallback) {
            sketchDrawer.mCallback!!.onUndoRedoStatusChanged()
        }
    }

    companion object {
        var MAX_STROKE_WIDTH = 60
            private set
        val logger: Logger = LoggerFactory.getLogger(CrayonPen::class.java)
    }

    /**
     * Runs after all the property initializers above, so mStrokerDrawableId is set when the first
     * stamp is built; the pen starts at size 15 in yellow.
     */
    init {
        mPaintSize = 15
        mPaintColor = Color.YELLOW
        setBrushBitmap(15, Color.YELLOW)
    }
}
