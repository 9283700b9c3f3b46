/*
 * Displays a bitmap on a SurfaceView with a red selection rectangle driven by touch. Touch events
 * go to ImageProcessingEventHandler, whose callback stores the rectangle and redraws the whole
 * frame (black, then bitmap, then rectangle) directly. drawBitmap scales the bitmap to the view
 * and posts the drawing to a worker HandlerThread. That thread starts in surfaceCreated and quits
 * in surfaceDestroyed. mHandler only exists once the worker's looper is prepared, so drawBitmap
 * and postOnWorker need the surface to be created first.
 */
package com.callevex.android.every.director.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.callevex.android.every.director.widget.image.processing.ImageProcessingEventHandler
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ImageSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(ImageSurfaceView::class.java)
    }

    /**
     * Both draw paths share this paint; refreshCanvas leaves it set to a red stroke for later
     * draws.
     */
    val mPaint = Paint()

    /**
     * Holds the selection in view pixels from the touch handler; when it is null no rectangle is
     * drawn.
     */
    var mSelectRect: Rect? = null
    /**
     * Scaled to the view's size and drawn with an identity matrix, so it covers the view from the
     * origin.
     */
    var mSourceBitmap: Bitmap? = null

    /**
     * Each new rectangle redraws at once through refreshCanvas, without going through the worker
     * handler.
     */
    val mImageProcessingEventHandler = ImageProcessingEventHandler {
        mSelectRect = it

        refreshCanvas()
    }

    lateinit var mSurfaceHolder: SurfaceHolder
    lateinit var mHandlerThread: HandlerThread;
    lateinit var mHandler: Handler

    init {
        // Registers this view so the surface lifecycle callbacks below are delivered to it.
        holder.addCallback(this)
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        mSurfaceHolder = holder!!
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        mSurfaceHolder = holder!!
        // mHandler is assigned on the worker thread once its looper is ready. Reading it before
        // then throws UninitializedPropertyAccessException.
        mHandlerThread = object : HandlerThread("") {
            override fun onLooperPrepared() {
                super.onLooperPrepared()

                mHandler = Handler(looper)
            }
        }
        mHandlerThread.start()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        // Quitting discards queued messages, so anything posted after this never runs.
        mHandlerThread.quit()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        mImageProcessingEventHandler.onTouchEvent(event)
        // Returning true claims every gesture, so the move and up events that follow keep arriving
        // here.
        return true
    }

    fun drawBitmap(bitmap: Bitmap) {
        // Filtered scaling to the view's current width and height, which must already be non-zero.
        mSourceBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

        // Retries until the surface canvas can be locked
        mHandler.post {
            var isOk = false
            do {
                // The field is read when the task runs, so the newest bitmap wins if drawBitmap
                // was called again before then.
                if (doDrawBitmap(mSourceBitmap!!)) {
                    isOk = true
                }
            } while (!isOk)
        }
    }

    fun postOnWorker(runnable: Runnable) {
        mHandler.post(runnable)
    }

    private fun doDrawBitmap(bitmap: Bitmap) : Boolean {
        var ret = false
        // Passing null locks the whole surface. A null canvas means the surface is not available
        // and is reported as false.
        val canvas =  mSurfaceHolder.lockCanvas(null)
        if (canvas != null) {
            canvas?.drawBitmap(bitmap,  Matrix(), mPaint)

            // Each successful lock must be paired with this call, which posts the frame and
            // releases the surface.
            mSurfaceHolder.unlockCanvasAndPost(canvas);

            ret = true
        }

        return ret
    }

    private fun refreshCanvas() {
        val canvas =  mSurfaceHolder.lockCanvas(null)
        if (canvas != null) {
            // Clears to black first, because a locked canvas is not guaranteed to keep the
            // previous frame.
            canvas.drawColor(Color.BLACK)
            if (mSourceBitmap != null) {
                canvas.drawBitmap(mSourceBitmap!!,  Matrix(), mPaint)

                mPaint.style = Paint.Style.STROKE
                mPaint.color = Color.RED
                if (mSelectRect != null) {
                    canvas.drawRect(mSelectRect!!, mPaint)
                }
            }

            mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }
}
