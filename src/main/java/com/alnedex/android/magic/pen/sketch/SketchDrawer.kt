/*
 * Runs the drawing behind a sketch board view. It keeps an off-screen ARGB bitmap the size of the
 * parent view, a list of committed drawing steps, a list of undone steps and a set of pens that
 * share both lists. Touch events go to the current pen. draw() either lets that pen paint into the
 * buffer before copying the buffer to the screen, or lays the shape helper's output over it. Undo,
 * redo and resize move or keep entries in the lists, then reDraw() replays the committed list into
 * a cleared buffer and invalidates the parent. onSizeChanged() must run first, because it creates
 * the buffer that reDraw(), undo() and redo() use.
 */
package com.alnedex.android.magic.pen.sketch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View

import com.alnedex.android.magic.pen.pens.BasePen
import com.alnedex.android.magic.pen.pens.CrayonPen
import com.alnedex.android.magic.pen.pens.DefaultPen
import com.alnedex.android.magic.pen.pens.Erase
import com.alnedex.android.magic.pen.pens.SprayPen
import com.alnedex.android.magic.pen.shapes.ShapeDrawHelper
import com.alnedex.android.magic.pen.widget.SketchBoardView

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SketchDrawer(val parent: View): IDrawer {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(SketchDrawer::class.java)
        var MAX_CACHE_STEP = 1000
            private set
    }

    /**
     * Stays null until onSizeChanged() calls initBuffer(). Every path that uses it with !! depends
     * on that call having happened.
     */
    private var mBufferBitmap: Bitmap? = null
    var mBufferCanvas: Canvas? = null

    /**
     * Committed steps, oldest first. Each pen gets this same list object, so strokes the pens
     * record show up here directly.
     */
    private val mDrawingList: MutableList<DrawingInfo> = mutableListOf()
    /**
     * Stack of undone steps: undo() pushes onto the end and redo() pops from the end.
     */
    private val mRemovedList: MutableList<DrawingInfo> = mutableListOf()

    /**
     * Starts with the default pen, the eraser and the shape helper. updatePen() appends spray,
     * crayon or default pens later.
     */
    private val pensList = mutableListOf<BasePen>()
    var mMode: Mode = Mode.DRAW
    private var currentPen: BasePen? = null

    var mCallback: SketchBoardView.Callback? = null

    /**
     * Set true by redo(). Reset to false when undo() empties the committed list or when clear()
     * runs.
     */
    var mCanEraser = false

    fun setCallback(callback: SketchBoardView.Callback?) {
        this.mCallback = callback
    }

    init {
        mMode = Mode.DRAW
        val pen = DefaultPen(this, mDrawingList, mRemovedList)
        val erase = Erase(this, mDrawingList, mRemovedList)
        val shapeHelper = ShapeDrawHelper(this, mDrawingList, mRemovedList)
        pensList.add(pen)
        pensList.add(erase)
        pensList.add(shapeHelper)

        mMode = Mode.DRAW
        currentPen = pen
    }

    private fun initBuffer() {
        mBufferBitmap = Bitmap.createBitmap(
            parent.width,
            parent.height,
            Bitmap.Config.ARGB_8888
        )
        mBufferCanvas = Canvas(mBufferBitmap!!)
    }

    fun getMode(): Mode {
        return this.mMode
    }

    /**
     * Picks the first pen in pensList whose mode matches. If no pen matches, such as SPRAY before
     * updatePen(SPRAY) has run, currentPen stays as it was but mMode still changes.
     */
    fun setMode(mode: Mode) {
        logger.info("111setMode mode:${mode} mMode:${mMode} currentPen:${currentPen}")
        if (mode != mMode) {
            if (mode == Mode.ERASER) {
                for (pen in pensList) {
                    if (pen.mode == mode) {
                        currentPen = pen
                        break
                    }
                }
            } else {
                for (pen in pensList) {
                    if (pen.mode == mode) {
                        currentPen = pen
                        break
                    }
                }
            }

            mMode = mode
        }
        logger.info("222setMode  mMode:${mMode} currentPen:${currentPen}")
    }

    fun getCurrentPenMaxStroke(): Int {
        logger.info("getCurrentPenMaxStroke currentPen:${this.currentPen}")
        currentPen?.let {
            return it.MAX_STORKE_SIZE
        }
        return 0
    }

    /**
     * Resizes only when both the mode and the current pen are ERASER. Any other state ignores the
     * call.
     */
    fun setEraserSize(size: Int) {
        when (mMode) {
            Mode.ERASER -> {
                var pen = currentPen
                if (pen != null && pen.mode == Mode.ERASER) {
                    pen.setPenSize(size.toFloat())
                }
            }
            else -> {
            }
        }
    }

    /**
     * Applies only in DRAW mode, and then to any current pen that is not an eraser.
     */
    fun setPenRawSize(size: Int) {
        when (mMode) {
            Mode.DRAW -> {
                var pen = currentPen
                if (pen != null && pen.mode != Mode.ERASER) {
                    pen.setPenSize(size.toFloat())
                }
            }
            else -> {
            }
        }
    }

    /**
     * 设置颜色
     */
    fun setPenColor(color: Int) {
        currentPen?.let {
            it.penColor = color
        }
        // Every pen gets the colour, so a pen chosen later keeps the same colour.
        for (pen in pensList) {
            pen.penColor = color
        }
    }

    /**
     * Replays steps oldest-first so later strokes still cover earlier ones, including any erase
     * steps in the list.
     */
    private fun reDraw() {
        mBufferBitmap!!.eraseColor(Color.TRANSPARENT)
        for (path in mDrawingList) {
            path.draw(mBufferCanvas!!)
        }
        parent.invalidate()
    }

    fun getPenColor(): Int {
        currentPen?.let {
            return it.penColor
        }
        return Color.BLACK
    }

    /**
     * 获取原始画笔大小
     */
    fun getPenSize(): Int {
        currentPen?.let {
            return it.getPenSize()
        }
        return 0
    }

    /**
     * 判断是否可以向后撤销一个绘图步骤
     */
    fun canRedo(): Boolean {
        if (mRemovedList.size > 0) {
            return true
        }
        return false
    }

    /**
     * 判断是否可以向前撤销一个绘图步骤
     */
    fun canUndo(): Boolean {
        if (mDrawingList.size > 0) {
            return true
        }
        return false
    }

    /**
     * 取消撤销
     */
    fun redo() {
        // Takes back the newest undone step. For example, drawing [A,B] with removed [C] becomes
        // drawing [A,B,C] with removed [].
        val removeLast = mRemovedList.size
        if (removeLast > 0) {
            val drawingInfo = mRemovedList.removeAt(removeLast - 1)
            mDrawingList.add(drawingInfo)
            mCanEraser = true
            reDraw()
            if (mCallback != null) {
                mCallback!!.onUndoRedoStatusChanged()
            }
        }
    }

    /**
     * 撤销
     */
    fun undo() {
        val drawingLast = mDrawingList.size
        if (drawingLast > 0) {
            val drawingInfo = mDrawingList.removeAt(drawingLast - 1)
            // A size of 1 before removal means the committed list is now empty.
            if (drawingLast == 1) {
                mCanEraser = false
            }
            // A new stroke is not cleared from this list here, so redo() can still restore it
            // after the pens add more steps.
            mRemovedList.add(drawingInfo)
            reDraw()
            if (mCallback != null) {
                mCallback!!.onUndoRedoStatusChanged()
            }
        }
    }

    /**
     * 清除
     */
    fun clear() {
        // Does nothing before the buffer exists. Otherwise it drops both histories, so neither
        // undo nor redo is possible afterwards.
        if (mBufferBitmap == null)
            return
        mDrawingList.clear()
        mRemovedList.clear()
        mCanEraser = false
        mBufferBitmap!!.eraseColor(Color.TRANSPARENT)
        parent.invalidate()
        if (mCallback != null) {
            mCallback!!.onUndoRedoStatusChanged()
        }
    }

    /**
     * 获取绘制缓冲位图
     */
    fun getBitmap(): Bitmap? {
        return mBufferBitmap
    }

    fun getUserOutputBitmap(
        left: Int,
        top: Int,
        sourceWidth: Int,
        sourceHeight: Int,
        scaleWidth: Int,
        scaleHeight: Int
    ): Bitmap? {

        // Crops the region (left, top, sourceWidth, sourceHeight) from the buffer and scales it
        // without filtering. A 100x100 crop scaled to 50x50 halves each axis. Android's
        // createBitmap throws if the region lies outside the buffer. Returns null when there is no
        // buffer.
        mBufferBitmap?.let { bm ->
            var srcBmp = Bitmap.createBitmap(
                bm,
                left,
                top,
                sourceWidth,
                sourceHeight
            )

            var dstBmp = Bitmap.createScaledBitmap(srcBmp, scaleWidth, scaleHeight, false)
            return dstBmp
        }
        return null
    }

    /**
     * Draws nothing until both the buffer and a pen exist.
     */
    override fun draw(canvas: Canvas) {
        mBufferBitmap?.let {
            this.currentPen?.let { pen ->
                if (pen is ShapeDrawHelper) {
                    // The shape preview goes onto the view canvas over the buffer, so it is not
                    // baked into the buffer while it is being dragged.
                    canvas.drawBitmap(it, 0F, 0F, null)
                    this.currentPen?.draw(canvas)
                } else {
                    // Other pens paint straight into the buffer, which is then copied to the
                    // screen.
                    pen.draw(mBufferCanvas!!)
                    canvas.drawBitmap(it, 0F, 0F, null)
                }
            }
        }
    }

    override fun onTouch(event: MotionEvent) {
        logger.info("onTouch currentPen:${this.currentPen}")
        this.currentPen?.onTouch(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The new buffer matches the parent's current size and starts empty. reDraw() then
        // rebuilds the picture from the history.
        initBuffer()
        reDraw()
        val currentPen = this.currentPen
        if (currentPen is SprayPen) {
            currentPen.initSize(w.toDouble(), h.toDouble())
        }
    }

    /**
     * Returns the first pen with a matching mode if one exists and makes it current. Otherwise a
     * spray or crayon pen is created once, takes the current colour, is added to pensList and
     * becomes current.
     */
    fun updatePen(mode: Mode): BasePen {
        for (pen in pensList) {
            if (pen.mode == mode) {
                currentPen = pen
                return pen
            }
        }

        if (mode == Mode.SPRAY) {
            val newSprayPen = SprayPen(this, mDrawingList, mRemovedList)
            // The spray pen needs the parent's dimensions, and onSizeChanged() updates them later.
            newSprayPen.initSize(parent.width.toDouble(), parent.height.toDouble())
            currentPen?.let {
                newSprayPen.penColor = it.penColor
            }
            pensList.add(newSprayPen)
            this.currentPen = newSprayPen
            return newSprayPen
        } else if (mode == Mode.CRAYON) {
            val newCrayonPen = CrayonPen(this, mDrawingList, mRemovedList)
            currentPen?.let {
                newCrayonPen.penColor = it.penColor
            }
            pensList.add(newCrayonPen)
            this.currentPen = newCrayonPen
            return newCrayonPen
        }

        // Any other mode with no matching pen gets a new default pen with the current colour,
        // which is added to pensList and returned.
        val newPen = DefaultPen(this, mDrawingList, mRemovedList)
        currentPen?.let {
            newPen.penColor = it.penColor
        }
        pensList.add(newPen)

        return newPen
    }

    fun updateShape(shape: String) {
        // Assumes the current pen is the shape helper; the cast throws ClassCastException
        // otherwise.
        var helper = this.currentPen as ShapeDrawHelper

        helper.updateShape(shape)
    }
}
