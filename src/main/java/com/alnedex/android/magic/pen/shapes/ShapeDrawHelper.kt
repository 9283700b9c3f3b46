/*
 * Draws shapes defined by a start and an end point as a pen mode on the sketch drawer. A touch
 * down starts a new ShapeDrawingInfo with a copy of the current paint and shape type. Moves update
 * its end point and redraw the parent view. The up event stores the shape in the drawing list and
 * paints it onto the drawer's buffer canvas. Between down and up, draw() paints only the
 * in-progress shape.
 */
package com.alnedex.android.magic.pen.shapes

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import com.alnedex.android.basics.ui.util.DensityUtil
import com.alnedex.android.magic.pen.pens.BasePen
import com.alnedex.android.magic.pen.sketch.DrawingInfo
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.magic.pen.sketch.SketchDrawer
import com.callevex.android.stage.common.graphics.PointF
import com.callevex.android.stage.common.graphics.TimedPoint
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ShapeDrawHelper(
    sketchDrawer: SketchDrawer, mDrawingList: MutableList<DrawingInfo>,
    val mRemovedList: MutableList<DrawingInfo>
) : BasePen(sketchDrawer, mDrawingList, mRemovedList) {
    override var mode: Mode = Mode.SHAPE
    /**
     * Maximum stroke size for the base pen, taken from MAX_STROKE_WIDTH, which only this class can
     * reassign.
     */
    override var MAX_STORKE_SIZE = MAX_STROKE_WIDTH

    var downX: Float = 0f
    var downY: Float = 0f
    var shapeDrawingInfo: ShapeDrawingInfo? = null

    var paintSize = 0f
    var color: Int = Color.YELLOW

    /**
     * Shape name copied into each new shape at touch down; updateShape affects later shapes only.
     */
    var mShapeType = "line"

    protected var mPath: Path = Path()
    protected var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    override fun getPenSize(): Int {
        // Truncates the float pixel size, e.g. 10.7 becomes 10.
        return paintSize.toInt()
    }


    companion object {
        val logger: Logger = LoggerFactory.getLogger(ShapeDrawHelper::class.java)

        var MAX_STROKE_WIDTH = 80
            private set
    }

    init {
        mPaint.style = Paint.Style.STROKE
        mPaint.isFilterBitmap = true
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND

        paintSize = DensityUtil.dp2px(sketchDrawer.parent.context, 4f).toFloat()
        mPaint.strokeWidth = paintSize
        mPaint.color = color
        // SRC mode makes the stroke replace destination pixels instead of blending with them.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }

    override fun onTouch(ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                newShapeInfo()
                downX = ev.x
                downY = ev.y
                shapeDrawingInfo?.let {
                    onNewPoint(it, TimedPoint(0, PointF(downX, downY)))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y

                shapeDrawingInfo?.let {
                    onNewPoint(it, TimedPoint(0, PointF(moveX, moveY)))
                }
                sketchDrawer.parent.invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Saved first, then rendered onto the buffer canvas, which must exist here or !!
                // throws. ACTION_UP adds no point, so the end is the last move position; a tap
                // without moves leaves one point.
                saveDrawing()
                shapeDrawingInfo?.let {
                    it.draw(sketchDrawer.mBufferCanvas!!)
                }
                shapeDrawingInfo = null
            }
        }
    }

    // keeps at most two points: the start point and the latest end point
    private fun onNewPoint(shapeDrawingInfo: ShapeDrawingInfo, timedPoint: TimedPoint) {
        // Trace: down gives [S]; the first move gives [S, M1]; each later move overwrites index 1,
        // e.g. [S, M3] after three moves.
        if (shapeDrawingInfo.pointList.size == 0) {
            shapeDrawingInfo.pointList.add(timedPoint)
        } else if (shapeDrawingInfo.pointList.size >= 2) {
            shapeDrawingInfo.pointList[1] = timedPoint
        } else {
            shapeDrawingInfo.pointList.add(timedPoint)
        }
    }

    fun updateShape(shape: String) {
        mShapeType = shape
    }

    private fun newShapeInfo() {
        shapeDrawingInfo = ShapeDrawingInfo()
        // The copy freezes the current color and width for this shape, so later setPenSize or
        // penColor calls do not alter it.
        shapeDrawingInfo!!.paint = Paint(mPaint)
        shapeDrawingInfo!!.shape = mShapeType
    }

    override fun draw(canvas: Canvas) {
        shapeDrawingInfo?.draw(canvas)
    }

    override fun setPenSize(size: Float) {
        mPaint.strokeWidth = size
        paintSize = size
    }

    override var penColor: Int
        get() = color
        set(color) {
        this.color = color
        mPaint.color = color
    }

    override fun saveDrawing() {
        // The list is capped at MAX_CACHE_STEP: when it is full, the oldest entry is dropped
        // before adding.
        if (mDrawingList.size == SketchDrawer.MAX_CACHE_STEP) {
            mDrawingList.removeAt(0)
        }
        shapeDrawingInfo?.let {
            mDrawingList.add(it)
            // A saved shape enables erasing and may change undo/redo availability, so the callback
            // is told.
            sketchDrawer.mCanEraser = true
            sketchDrawer.mCallback?.onUndoRedoStatusChanged()
        }
    }
}
