/*
 * Hosts a BoardSurfaceView inside a caller-supplied container and uses that view's surface player
 * to render stage elements into bitmaps for video frames. The owning screen forwards its create,
 * resume, pause and destroy calls, and onActivityCreate must come first because it creates the
 * view that every other method reads. config resizes the view on the main thread. The bitmap
 * methods block their thread until the view's player exists and then delegate to it. Draw tasks go
 * to the shared DrawEventQueueHolder queue rather than through the view.
 */
package com.alnedex.android.page.stage.ui.video.save

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.thread.DrawEventQueueHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class GdxGLViewFrameBitmapCreator(initWidth: Float, initHeight: Float) : View.OnLayoutChangeListener,
    VideoFrameBitmapCreator {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(GdxGLViewFrameBitmapCreator::class.java)
    }
    /**
     * Set once from the constructor arguments in init, then used only as the view's starting size
     * in onActivityCreate; changing them later does not resize an already added view.
     */
    var initHeight: Float = 0.0f
    var initWidth: Float = 0.0f

    /**
     * Accessing this before onActivityCreate throws UninitializedPropertyAccessException, so every
     * lifecycle, config and bitmap call depends on that order.
     */
    private lateinit var mBoardSurfaceView: BoardSurfaceView

    init {
        this.initWidth=initWidth
        this.initHeight=initHeight
    }

    /**
     * Polls every 100 ms with no timeout, so it blocks the calling thread until the view has
     * created its surface player.
     */
    fun waitForSurfaceViewReady() {
        while (mBoardSurfaceView.mSurfaceViewPlayer == null) {
            logger.info("wait for create surface player")
            Thread.sleep(100)
        }
    }

    fun onActivityCreate(viewContainer: ViewGroup) {
        mBoardSurfaceView = BoardSurfaceView(viewContainer.context)
        // The float sizes are truncated, so 720.9 becomes 720 pixels.
        viewContainer.addView(mBoardSurfaceView, initWidth.toInt(), initHeight.toInt())
        mBoardSurfaceView.addOnLayoutChangeListener(this)
    }

    fun onActivityResume() {
        mBoardSurfaceView.onActivityResume()
    }

    fun onActivityPause() {
        mBoardSurfaceView.onActivityPause()
    }

    fun onActivityDestroy() {
        mBoardSurfaceView.onActivityDestroy()
    }

    /**
     * Launches on the main thread and joins it, so the caller resumes only after the new layout
     * params are assigned; the size is compared after truncation, so 720.4 against an existing 720
     * changes nothing.
     */
    override suspend fun config(width: Float, height: Float) {
        GlobalScope.launch(Dispatchers.Main) {
            val gdxLayoutParams = mBoardSurfaceView.layoutParams
            if (gdxLayoutParams.width != width.toInt() || gdxLayoutParams.height != height.toInt()) {
                gdxLayoutParams.width = width.toInt()
                gdxLayoutParams.height = height.toInt()
                mBoardSurfaceView.layoutParams = gdxLayoutParams
            }

        }.join()
    }

    override fun createBitmapAtTime(stageElement: StageElement, time: Int): Bitmap {
        // Uses the same polling loop as waitForSurfaceViewReady, so this can block indefinitely if
        // the player never appears.
        while (mBoardSurfaceView.mSurfaceViewPlayer == null) {
            logger.info("wait for create surface player")
            Thread.sleep(100)
        }
        logger.info("create time:" + time)
        return mBoardSurfaceView.mSurfaceViewPlayer!!.createElementBitmapAtTime(
            stageElement,
            time.toLong()
        )

    }

    /**
     * Differs from createBitmapAtTime only in the player method it delegates to; the time is
     * widened from Int to Long.
     */
    override fun createBitmapAtTimeInCurrentThread(stageElement: StageElement, time: Int): Bitmap {
        while (mBoardSurfaceView.mSurfaceViewPlayer == null) {
            logger.info("wait for create surface player")
            Thread.sleep(100)
        }
        logger.info("create time:" + time)
        return mBoardSurfaceView.mSurfaceViewPlayer!!.createElementBitmapAtTimeInCurrentThread(
            stageElement,
            time.toLong()
        )

    }

    override fun executeInDrawEnvironmentThread(runnable: Runnable) {
        DrawEventQueueHolder.getQueue().addDrawTask(runnable)
    }

    fun destroyEnvironment() {
        // Does nothing if the surface player was never created.
        mBoardSurfaceView.mSurfaceViewPlayer?.destroyDrawEnvironment()
    }

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {

    }

}
