/*
 * Hosts a drawing board where a model image fetched by URL is painted under the user's strokes,
 * and the two layers are later merged into one output bitmap. Each layer belongs to its own
 * drawer, created once the view is inflated. The view forwards size changes to both drawers and
 * draws them in turn. Touches, mode, undo, redo and clear go to the sketch drawer. Model loading
 * runs in an IO coroutine and hands the bitmap back to the UI thread before redrawing.
 */
package com.alnedex.android.magic.pen.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.util.bitmap.BitmapUtil
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.magic.pen.sketch.ModelDrawer
import com.alnedex.android.magic.pen.sketch.SketchDrawer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SketchBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    lateinit var modelDrawer: ModelDrawer
    lateinit var sketchDrawer: SketchDrawer

    companion object {
        val logger: Logger = LoggerFactory.getLogger(SketchBoardView::class.java)
    }

    /**
     * Both drawers are built here, so the view must come from inflation. Because they are
     * lateinit, any call that reaches them before this point throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        logger.info(" width:${width} height:${height}")
        sketchDrawer = SketchDrawer(this)
        modelDrawer = ModelDrawer(this)
    }

    fun setCallback(callback: Callback?) {
        sketchDrawer.setCallback(callback)
    }

    fun loadModelByUrl(modelUrl: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = ImageLoader.requestBitmap(context, modelUrl)
            if (bitmap != null) {
                // Drawer state is changed, and invalidate called, only on the UI thread. A null
                // result just logs and leaves any earlier model in place.
                ThreadUtil.runOnUi {
                    modelDrawer.setModelBitmap(bitmap)
                    invalidate()
                }
            } else {
                logger.error("loadModelByUrl not found bitmap :${modelUrl}")
            }
        }
    }

    /**
     * A model bitmap must already be loaded, or the !! calls throw. The user layer is clipped at
     * the model rect's top-left using the model and output sizes, and null from either side yields
     * null.
     */
    fun buildBitmap(): Bitmap? {
        val outPutBitmap = modelDrawer.getOutPutBitmap()
        val clipUserBitmap = sketchDrawer.getUserOutputBitmap(modelDrawer.rect.left, modelDrawer.rect.top, modelDrawer.modelBitmap!!.width, modelDrawer.modelBitmap!!.height, outPutBitmap!!.width, outPutBitmap!!.height)
        logger.info("buildBitmap clipUserBitmap width:${clipUserBitmap?.width} clipUserBitmap height:${clipUserBitmap?.height} modelDrawer.rect.width():${modelDrawer.rect.width()} modelDrawer.rect.height():${modelDrawer.rect.height()}")
        logger.info("buildBitmap modelBitmap width:${outPutBitmap?.width} height:${outPutBitmap?.height}")
        return if (clipUserBitmap != null && outPutBitmap != null) BitmapUtil.xorAlpha(outPutBitmap, clipUserBitmap) else null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        modelDrawer.onSizeChanged(w, h, oldw, oldh)
        sketchDrawer.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // White goes first, then the model, then the strokes, so the strokes stay on top.
        canvas.drawColor(Color.WHITE)
        modelDrawer.draw(canvas)
        sketchDrawer.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        sketchDrawer.onTouch(event)
        // Returning true keeps the rest of the gesture coming to this view. A disabled view
        // returns false and ignores touches.
        return true
    }

    fun canRedo(): Boolean {
        return sketchDrawer.canRedo()
    }

    fun canUndo(): Boolean {
        return sketchDrawer.canUndo()
    }

    fun redo() {
        sketchDrawer.redo()
    }

    fun undo() {
        sketchDrawer.undo()
    }

    fun setMode(mode: Mode) {
        sketchDrawer.setMode(mode)
    }

    fun clear() {
        sketchDrawer.clear()
    }

    interface Callback {
        fun onUndoRedoStatusChanged()
    }
}
