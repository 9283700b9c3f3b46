/*
 * Draws freehand strokes as a smoothed Path with a stroked, round-capped Paint. onTouch grows
 * mPath on down and move, and draw renders it onto the drawer's buffer canvas while the stroke is
 * in progress. On up, a copy of the path and paint is stored in the shared drawing list before
 * mPath is reset. Size and color changes go straight to mPaint, so they affect the stroke in
 * progress and later ones, but not stored copies.
 */
package com.alnedex.android.magic.pen.pens

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.view.MotionEvent

import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.magic.pen.sketch.DrawingInfo
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.magic.pen.sketch.SketchDrawer

import org.slf4j.Logger
import org.slf4j.LoggerFactory

open class DefaultPen(
    sketchDrawer: SketchDrawer,
    mDrawingList: MutableList<DrawingInfo>,
    val mRemovedList: MutableList<DrawingInfo>
) : BasePen(sketchDrawer, mDrawingList, mRemovedList) {
    protected var mLastX = 0f
    protected var mLastY = 0f

    override var mode: Mode = Mode.DRAW
    override var MAX_STORKE_SIZE = MAX_STROKE_WIDTH
    var color = Color.YELLOW
    protected var mPath: Path = Path()
    protected var mPaint: Paint
    var paintSize = 0f
    protected var mXferModeDraw: Xfermode?
    private fun saveDrawingPath() {
        if (mDrawingList.size == SketchDrawer.MAX_CACHE_STEP) {
            mDrawingList.removeAt(0)
        }
        val mCurPath = Path(mPath)
        val mCurPaint = Paint(mPaint)
        val mPathDrawingInfo = PathDrawingInfo()
        mPathDrawingInfo.path = mCurPath
        mPathDrawingInfo.paint = mCurPaint
        mDrawingList.add(mPathDrawingInfo)
        sketchDrawer.mCanEraser = true
        if (null != sketchDrawer.mCallback) {
            sketchDrawer.mCallback!!.onUndoRedoStatusChanged()
        }
    }

    override fun onTouch(event: MotionEvent) {
        val action = event.action and MotionEvent.ACTION_MASK
        val x = event.x
        val y = event.y
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                mLastY = y
                if (mPath == null) {
                    mPath = Path()
                }
                mPath.moveTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // The last point becomes the control point and the midpoint becomes the end, which
                // smooths corners; for example, a last point of (0, 0) and a current point of (10,
                // 4) curve toward (5, 2).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2)
                // In eraser mode with nothing erasable, the screen is not refreshed and the last
                // point is not moved, so later curves keep using the old control point.
                if (sketchDrawer.mMode != Mode.ERASER || sketchDrawer.mCanEraser) {
                    sketchDrawer.parent.invalidate()
                    mLastX = x
                    mLastY = y
                }
            }
            MotionEvent.ACTION_UP -> {
                logger.info("action up mMode:" + sketchDrawer.mMode + " mCanEraser:" + sketchDrawer.mCanEraser)
                // Strokes are stored in draw mode, and in other modes only when something can be
                // erased, but the path is reset either way.
                if (sketchDrawer.mMode == Mode.DRAW || sketchDrawer.mCanEraser) {
                    saveDrawing()
                }
                mPath.reset()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // Draws to the drawer's buffer canvas rather than to the canvas passed in, and draws
        // nothing between up and the next down because the path has been reset.
        if (!mPath.isEmpty) {
            sketchDrawer.mBufferCanvas?.drawPath(mPath, mPaint)
        }
    }


    override fun setPenSize(size: Float) {
        // Also changes the width of the stroke in progress, since draw uses mPaint directly.
        mPaint.strokeWidth = size
        paintSize = size
    }

    override fun getPenSize(): Int {
        return paintSize.toInt()
    }

    override var penColor: Int
        get() = color
        set(paintColor) {
        color = paintColor
        mPaint.color = paintColor
    }

    override fun saveDrawing() {
        saveDrawingPath()
    }

    companion object {
        var MAX_STROKE_WIDTH = 80
            private set
        val logger: Logger = LoggerFactory.getLogger(DefaultPen::class.java)
    }

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        mPaint.style = Paint.Style.STROKE
        mPaint.isFilterBitmap = true
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        // The default width is 4 dp converted to pixels for the view's screen density.
        paintSize = DensityUtil.dp2px(
            sketchDrawer.parent.context,
            4f
        ).toFloat()
        mPaint.strokeWidth = paintSize
        mPaint.color = color
        // SRC replaces the destination pixels with the stroke's color and alpha instead of
        // blending with them.
        mXferModeDraw = PorterDuffXfermode(PorterDuff.Mode.SRC)
        mPaint.xfermode = mXferModeDraw
    }
}
