/*
 * Hosts a backend board view that fills the frame and sends draw, play and stop requests for stage
 * elements onto that backend's surface draw queue. All touches are taken from child views and
 * passed to a gesture detector, which reports to a listener built on the element manager. The
 * surface player comes from the backend only in onSurfaceReady, and every player call uses a
 * null-safe call, so play requests that run before then do nothing. lastStageElement is the shared
 * state: draw and play set it, and stopPlay and onSurfaceReady redraw it.
 */
package com.alnedex.android.play.stage.board.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import com.alnedex.android.play.stage.board.widget.board.BoardGestureListener
import com.alnedex.android.play.stage.board.widget.controller.BoardActionController
import com.alnedex.android.play.stage.board.widget.controller.BoardScaleController
import com.alnedex.android.play.stage.board.widget.controller.BoardSurfaceController
import com.alnedex.android.play.stage.board.widget.play.ISurfacePlayer
import com.alnedex.android.play.stage.core.PlayStageCore
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.display.ElementDrawFace
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.syneren.android.event.gesture.GrandGestureDetector

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoardSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), ElementDrawFace, SurfaceListener, ActivityStateListener {

    companion object {
        var logger: Logger = LoggerFactory.getLogger(BoardSurfaceView::class.java)
    }

    /**
     * Null until onSurfaceReady fetches it from the backend and configures it; it is replaced each
     * time the surface reports ready.
     */
    var mSurfaceViewPlayer: ISurfacePlayer? = null

    /**
     * The element most recently drawn or played; stopPlay redraws it with a position reset, and
     * onSurfaceReady redraws it in the NORMAL state.
     */
    var lastStageElement: StageElement? = null

    lateinit var mBackendView: BoardBackendView

    private val boardElementManager: BoardElementManager

    private val boardGestureListener: BoardGestureListener

    private val grandGestureDetector: GrandGestureDetector

    var mGestureHandler = Handler(Looper.getMainLooper())

    /**
     * Order matters: the manager takes this view, the gesture listener wraps the manager, and the
     * detector reports to that listener, so each must exist before the next is built.
     */
    init {
        mBackendView = BoardBackendViewProvider.create(context)
        boardElementManager = BoardElementManager(this)
        boardGestureListener = BoardGestureListener(boardElementManager)
        grandGestureDetector = GrandGestureDetector(context)

        PlayStageCore.install(context)

        // Registers this view so the backend's surface callbacks, and onSurfaceReady above all,
        // come here.
        mBackendView.setSurfaceViewListener(this)
        grandGestureDetector.setListener(boardGestureListener)
        // The -1 width and height are MATCH_PARENT, so the backend view fills this frame.
        addView(mBackendView.createView(context), FrameLayout.LayoutParams(-1, -1))
    }

    /**
     * Detect that the StageElement needs to be positioned and reported to the backend Draw
     */
    private fun postDrawElementWithState(
        mutableStageElement: StageElement,
        realtimeDrawState: RealtimeDrawState,
        needResetPosition: Boolean
    ) {
        // Only stopPlay passes true; drawElementWithState passes false and keeps the element's
        // current position.
        if (needResetPosition) {
            mutableStageElement.resetPositionIfNeed()
        }
        mBackendView.drawElementWithState(mutableStageElement, realtimeDrawState)
        // Recorded after the draw so that a later stopPlay or onSurfaceReady redraws this same
        // element.
        lastStageElement = mutableStageElement
    }

    override fun postAction(runnable: Runnable) {
        mBackendView.postSurfaceDrawAction(runnable)
    }

    override fun drawElementWithState(element: StageElement, realtimeDrawState: RealtimeDrawState) {
        // Runs on the backend's surface draw queue, not on the caller's thread, so the draw
        // happens after any actions queued earlier.
        mBackendView.postSurfaceDrawAction {
            postDrawElementWithState(element, realtimeDrawState, false)
         }
    }


    override fun drawElementAtTime(element: StageElement, time: Long) {
        mBackendView.postSurfaceDrawAction {
            mSurfaceViewPlayer?.drawElementAtTime(element, time)
        }
    }

    override fun playElement(element: StageElement, stageElementPlayListener: StageElementPlayListener) {
        logger.info("playElement element:${element} mSurfaceViewPlayer:${mSurfaceViewPlayer}")
        mBackendView.postSurfaceDrawAction {
            // Recorded inside the queued action before play starts, so a stopPlay queued after
            // this redraws this element.
            lastStageElement = element
            val mutableStageElement = lastStageElement
            if (mutableStageElement != null) {
                mSurfaceViewPlayer?.play(mutableStageElement, stageElementPlayListener)
            }
        }
    }

    /**
     * Same as playElement, but passes a start and end time to the player's playSpecTime.
     */
    override fun playElementWithSpecTime(element: StageElement, startTime: Long, endTime: Long,
                                         stageElementPlayListener: StageElementPlayListener) {
        mBackendView.postSurfaceDrawAction {
            lastStageElement = element
            val mutableStageElement = lastStageElement
            if (mutableStageElement != null) {
                mSurfaceViewPlayer?.playSpecTime(mutableStageElement,startTime, endTime, stageElementPlayListener)
            }
        }
    }

    override fun stopPlay(realtimeDrawState: RealtimeDrawState) {
        // Stops at once, so the caller gets the end before this returns, and again in the surface
        // draw queue, after any play posted earlier; the redraw with position reset runs there too.
        mSurfaceViewPlayer?.stop()
        mBackendView.postSurfaceDrawAction {
            mSurfaceViewPlayer?.stop()
            val mutableStageElement = lastStageElement
            if (mutableStageElement != null) {
                postDrawElementWithState(mutableStageElement, realtimeDrawState, needResetPosition = true)
            }
        }
    }

    /**
     * Unlike stopPlay, this stops only in the draw queue, with no immediate stop, no redraw and no
     * change to lastStageElement.
     */
    fun stopOnly() {
        mBackendView.postSurfaceDrawAction {
            mSurfaceViewPlayer?.stop()
        }
    }

    /**
     * Returning true takes every touch from the child views, so all touches reach onTouchEvent
     * below.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Always reports the event as consumed; a null event goes to no detector.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            grandGestureDetector.onTouchEvent(it)
        }
        return true
    }

    /**
     * The element manager acts as the surface controller and also holds the scale controller; the
     * gesture listener acts as the action controller.
     */
    fun controller(): BoardSurfaceController {
        return boardElementManager
    }

    fun actionController(): BoardActionController {
        return boardGestureListener
    }

    fun scaleController(): BoardScaleController {
        return boardElementManager.scaleController
    }

    /**
     * The player is fetched and configured with the configured rational on every ready callback,
     * and then the last element is redrawn through the draw queue.
     */
    override fun onSurfaceReady() {
        logger.info("onSurfaceReady mSurfaceViewPlayer:${mSurfaceViewPlayer} lastStageElement:${lastStageElement}")
        mSurfaceViewPlayer = mBackendView.getSurfacePlayer()
        mSurfaceViewPlayer?.configure(PlayStageConfigurationHolder.getConfiguration().rational)
        val mutableStageElement = lastStageElement
        if (mutableStageElement != null) {
            drawElementWithState(mutableStageElement, RealtimeDrawState.NORMAL)
        }
    }

    /**
     * The create, change and destroy callbacks do nothing here; only onSurfaceReady acts.
     */
    override fun onSurfaceCreate() {

    }

    override fun onSurfaceChanged(width: Int, height: Int) {

    }

    override fun onSurfaceDestroy() {

    }

    /**
     * Scaling is done by the backend view, not by this frame.
     */
    override fun scale(scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float) {
        logger.info("scale scaleX:$scaleX,scaleY:$scaleY,pivotX:$pivotX,pivotY:$pivotY")
        mBackendView.scale(scaleX, scaleY, pivotX, pivotY)
    }

    override fun clearScale() {
        mBackendView.clearScale()
    }

    /**
     * Each activity lifecycle call is passed straight to the backend view.
     */
    override fun onActivityResume() {
        mBackendView.onActivityResume()
    }

    override fun onActivityPause() {
        mBackendView.onActivityPause()
    }

    override fun onActivityDestroy() {
        mBackendView.onActivityDestroy()
    }

    /**
     * The element manager is told the new and old sizes after the frame's own handling.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        boardElementManager.onBoardViewSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Clears the listener on the manager's action delegate once the view leaves its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        boardElementManager.getActionDelegate().clearListener()
    }
}
