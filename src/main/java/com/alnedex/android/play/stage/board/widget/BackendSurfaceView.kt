/*
 * Canvas-mode SurfaceView that serves as the board's backend view. It passes surface lifecycle
 * callbacks to an optional SurfaceListener, but only after the base class has started or stopped
 * its worker thread. It creates one SurfaceViewPlayer once the surface is ready. Element drawing,
 * scaling and posted actions all run through the base class's worker handler, and the activity
 * callbacks do nothing.
 */
package com.alnedex.android.play.stage.board.widget

import android.content.Context
import android.util.Log
import android.view.SurfaceHolder
import android.view.View

import com.alnedex.android.play.stage.board.widget.play.ISurfacePlayer
import com.alnedex.android.play.stage.board.widget.play.canvas.SurfaceViewPlayer
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.draw.util.AndroidPaintArgUtil

/**
 * 背景容器
 */
class BackendSurfaceView constructor(context: Context): BaseSurfaceView(context), BoardBackendView {
    private var surfaceListener: SurfaceListener? = null

    init {
        // This runs at construction, so canvas paint mode is selected before the surface exists or
        // any draw is requested.
        PaintArgUtil.setPaintMode(PaintArgUtil.PAINT_MODE_CANVAS)
    }

    private var surfaceViewPlayer: SurfaceViewPlayer? = null

    override fun onSurfaceViewReady() {
        super.onSurfaceViewReady()
        // The player is created only on the first ready callback and is reused when the surface is
        // recreated.
        if (surfaceViewPlayer == null){
            surfaceViewPlayer = SurfaceViewPlayer(this, paint)
        }
        surfaceListener?.onSurfaceReady()
        Log.i("BaseSurfaceView", "2222onSurfaceViewReady surfaceViewPlayer:$surfaceViewPlayer")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        super.surfaceChanged(holder, format, width, height)
        surfaceListener?.onSurfaceChanged(width, height)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // super runs first, so the worker handler exists before the listener is told. The base
        // class calls onSurfaceViewReady from inside super, so onSurfaceReady fires before
        // onSurfaceCreate.
        super.surfaceCreated(holder)
        surfaceListener?.onSurfaceCreate()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // After super returns, the handler is already null, so draw requests made from
        // onSurfaceDestroy are dropped.
        super.surfaceDestroyed(holder)
        surfaceListener?.onSurfaceDestroy()
    }

    override fun createView(context: Context): View {
        return this
    }

    override fun setSurfaceViewListener(surfaceListener: SurfaceListener) {
        this.surfaceListener = surfaceListener
    }

    override fun getSurfacePlayer(): ISurfacePlayer? {
        return surfaceViewPlayer
    }

    override fun drawElementWithState(stageElement: StageElement, realtimeDrawState: RealtimeDrawState) {
        // With no running surface thread the request is skipped. Otherwise the paint setup and the
        // draw both happen later on the worker thread.
        if (workHandler != null) {
            drawWithCanvas {
                stageElement.setPaintProperty(paint)
                stageElement.drawRealTimeWithState(AndroidPaintArgUtil.buildPaintArg(it, paint), realtimeDrawState)
            }
        }
    }

    override fun scale(scaleX:Float, scaleY:Float, pivotX:Float, pivotY:Float) {
        scaleCanvas(scaleX, scaleY, pivotX, pivotY)
    }

    override fun clearScale() {
        clearScaleCanvas()
    }

    override fun onActivityPause() {
    }

    override fun onActivityResume() {
    }

    override fun onActivityDestroy() {
    }

    override fun postSurfaceDrawAction(runnable: Runnable) {
        // When no surface exists the handler is null and the runnable is silently ignored.
        workHandler?.post(runnable)
    }

}
