/*
 * SurfaceView base that owns one HandlerThread per surface and runs canvas draws on it.
 * surfaceCreated starts the thread and handler and then calls onSurfaceViewReady. surfaceDestroyed
 * quits the thread and clears the handler, so draw requests outside that window are silently
 * dropped. Each draw locks the canvas, applies the queued pre-processing steps such as scaling,
 * and runs the caller's action. It then unlocks and posts the canvas even if the action throws.
 */
package com.alnedex.android.play.stage.board.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.alnedex.android.play.stage.board.action.CanvasPreProcessingWorker
import com.alnedex.android.play.stage.board.action.CanvasProcessing
import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug

import org.slf4j.Logger
import org.slf4j.LoggerFactory

@SuppressLint("ViewConstructor")
open class BaseSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback, ICanvasDrawWorker {
    companion object{
        /**
         * When true, drawing takes the timed path, which logs lock, pre-processing, draw and
         * unlock durations for every frame.
         */
        val TIME_COUNT_DEBUG = true
        val logger: Logger = LoggerFactory.getLogger(BaseSurfaceView::class.java)
    }
    var handlerThread: HandlerThread? = null
    var workHandler: Handler? = null
    protected val paint = Paint()

    /**
     * Holds named canvas transforms that are applied before each draw. scaleCanvas and
     * clearScaleCanvas edit it under the key "scale".
     */
    val canvasPreProcessingWorker = CanvasPreProcessingWorker()

    init {
        // 注册Surface生命周期回调
        holder.addCallback(this)
    }

    open fun onSurfaceViewReady() {
        logger.info("onSurfaceViewReady")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        logger.info("surfaceChanged width:$width, height:$height")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        logger.info("surfaceDestroyed")
        // quitSafely lets draws that are already due finish. Nulling the handler stops new posts,
        // because the draw paths use workHandler?.post.
        handlerThread?.quitSafely()
        workHandler = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        logger.info("surfaceCreated")
        val className = this@BaseSurfaceView.javaClass.simpleName
        handlerThread = object : HandlerThread(className){
            override fun onLooperPrepared() {
                super.onLooperPrepared()
            }
        }
        handlerThread?.start()
        // looper blocks until the started thread has prepared its looper, so this handler runs
        // work on the worker thread, not the UI thread.
        workHandler = Handler(handlerThread?.looper!!)
        onSurfaceViewReady()
    }

    fun scaleCanvas(scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float) {
        // The scale is stored as a step keyed "scale" and applied to the canvas on later draws,
        // not drawn immediately.
        canvasPreProcessingWorker.replaceProcessingItem(CanvasProcessing("scale") {
            it.scale(scaleX, scaleY, pivotX, pivotY)
            if (DrawDebug.debug){
                logger.info("scaleCanvas scale scaleX,scaleY,pivotX,pivotY:($scaleX, $scaleY, $pivotX, $pivotY)")
            }
        })
    }

    fun clearScaleCanvas() {
        canvasPreProcessingWorker.removeProcessingItem("scale")
    }

    override fun drawWithCanvas(drawAction: (Canvas) -> Unit) {
        if (TIME_COUNT_DEBUG){
            doDrawWithCanvasWithTimeCount(drawAction)
        }else{
            doDrawWithCanvas(drawAction)
        }
    }

    private fun doDrawWithCanvas(drawAction: (Canvas) -> Unit) {
        workHandler?.post {
            // lockCanvas returns null when the surface is not valid, and in that case the whole
            // frame is skipped.
            val canvas: Canvas? = holder.lockCanvas()
            canvas?.let {
                try {
                    canvasPreProcessingWorker.preProcessing(it)
                    drawAction(it)
                }finally {
                    holder.unlockCanvasAndPost(it)
                }
            }
        }
    }

    private fun doDrawWithCanvasWithTimeCount(drawAction: (Canvas) -> Unit) {
        workHandler?.post {
            var eT = 0L
            val startTime = System.currentTimeMillis()
            val canvas: Canvas? = holder.lockCanvas()
            if (canvas != null) {
                val endTime = System.currentTimeMillis()
                logger.info("doDrawWithCanvasWithTimeCount lockCanvas cost time:${endTime - startTime}ms")
                try {
                    canvasPreProcessingWorker.preProcessing(canvas)

                    val preProcessingEndTime = System.currentTimeMillis()

                    logger.info("doDrawWithCanvasWithTimeCount preProcessingEnd cost time:${preProcessingEndTime - endTime}ms")

                    drawAction(canvas)
                    eT = System.currentTimeMillis()

                    logger.info("doDrawWithCanvasWithTimeCount drawActionEnd cost time:${eT - preProcessingEndTime}ms")
                } finally {
                    holder.unlockCanvasAndPost(canvas)
                    logger.info("doDrawWithCanvasWithTimeCount unlockCanvasAndPost cost time:${System.currentTimeMillis() - eT}ms")
                }
            }
            // This line is logged even when the canvas could not be locked, and it covers the
            // whole posted task.
            logger.info("doDrawWithCanvasWithTimeCount cost time:${System.currentTimeMillis() - startTime}ms")
        }
    }
}
