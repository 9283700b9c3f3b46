/*
 * Holds the shared state for animation editing: the board view, the element being edited, a state
 * listener and the board size. While an edit is active, it routes board gestures to the element's
 * event helper. setEnvironment must run first, because boardSurfaceView is lateinit and both
 * startEdit and finishEdit use it. startEdit installs this object as the board's action
 * interceptor and as the event helper's listener, and finishEdit removes both and clears the
 * element and the listener. Subclasses supply the redraw and the snap-point operations.
 */
package com.alnedex.android.play.stage.board.common.state.anim.normal

import com.alnedex.android.play.stage.board.common.state.anim.BoardEventStateListener
import com.alnedex.android.play.stage.board.common.state.anim.util.AnimationComputeUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BoardActionInterceptor
import com.alnedex.android.play.stage.board.widget.controller.listener.BoardEventListener
import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.board.event.BoardEventHelper
import com.alnedex.android.play.stage.core.draw.common.board.event.BoardSnapOperateListener

abstract class BaseAnimationUiHelper : BoardSnapOperateListener,
    BoardActionInterceptor {

    /**
     * Reading this before setEnvironment throws UninitializedPropertyAccessException.
     */
    protected lateinit var boardSurfaceView: BoardSurfaceView

    // TODO 待使用时判断是不是null的
    protected var workStageElement: StageElement? = null
    /**
     * Set by startEdit and cleared by finishEdit.
     */
    protected var stateListener: BoardEventStateListener? = null

    /**
     * Remains 0 until setEnvironment runs; the point generators use it to size new points.
     */
    protected var boardWidth: Float = 0f
    protected var boardHeight: Float = 0f

    fun setEnvironment(
        boardSurfaceView: BoardSurfaceView,
        boardWidth: Float,
        boardHeight: Float,
    ) {
        this.boardSurfaceView = boardSurfaceView
        this.boardWidth = boardWidth
        this.boardHeight = boardHeight
    }

    /**
     * Forwards board gestures to the current element's event helper. When no animation element is
     * being edited, each call is skipped. Every single click is reported as consumed and double
     * clicks do nothing. Rotate drops its pivot, while scale passes its pivot on.
     */
    private val boardEventListener = object : BoardEventListener {
        override fun onSingleClickConsumed(x: Float, y: Float): Boolean {
            return true
        }

        override fun onDoubleClick(x: Float, y: Float) {

        }

        override fun onDown(x: Float, y: Float) {
            requestBoardEventHelper()?.onDown(x, y)
        }

        override fun onSingleClick(x: Float, y: Float) {
            requestBoardEventHelper()?.onSingleTap(x, y)
        }

        override fun onMove(distanceX: Float, distanceY: Float) {
            requestBoardEventHelper()?.onScroll(
                distanceX,
                distanceY
            )
        }

        override fun onLongPress(x: Float, y: Float) {
            requestBoardEventHelper()?.onLongPress(x, y)
        }

        override fun onRotate(px: Float, py: Float, angleOffset: Float) {
            requestBoardEventHelper()?.onRotate(angleOffset)
        }

        override fun onUp(x: Float, y: Float) {
            requestBoardEventHelper()?.onUp()
        }

        override fun onScale(px: Float, py: Float, scaleFactor: Float) {
            requestBoardEventHelper()?.onScale(
                px,
                py,
                scaleFactor,
            )
        }
    }

    override fun eventListener(): BoardEventListener {
        return boardEventListener
    }

    fun startEdit(
        element: StageElement,
        stateListener: BoardEventStateListener,
    ) {

        // Both fields are stored before the checks below. If one of those checks returns early,
        // they stay set even though no interceptor or listener was installed.
        workStageElement = element
        this.stateListener = stateListener

        // 开始编辑
        val nowElement = element ?: return
        // An element that is not an IAnimationElement, or that has no helper, ends the call here.
        val nowAnimatorElement = requestAnimationElement() ?: return
        val nowHelper = nowAnimatorElement.requestAnimationHelper() ?: return
        val eventHelper = nowHelper.queryEventHelper()

        boardSurfaceView.actionController()
            .setBoardActionInterceptor(this)

        eventHelper.setListener(this)

        nowHelper.prepareEdit()

        nowElement.postAction {
            // Only an element with no snap points gets an initial list, built from the element and
            // the board size and followed by executeAfterInitSnapList. A list that already exists
            // is kept.
            if (nowAnimatorElement.querySnapList().isEmpty()) {

                AnimationComputeUtil.generateAndAttachPointList(
                    nowHelper.editor(),
                    nowElement,
                    boardWidth,
                    boardHeight,
                )

                nowHelper.executeAfterInitSnapList()
            }
        }

        drawElementAtSnapIndex(0)
    }

    abstract fun drawElementAtSnapIndex(snapIndex: Int)

    fun finishEdit() {

        // Cleared unconditionally, even if startEdit returned early.
        boardSurfaceView.actionController()
            .clearBoardActionInterceptor()

        val nowAnimatorElement = requestAnimationElement()
        val nowAnimationHelper = nowAnimatorElement?.requestAnimationHelper()
        // Helper cleanup and the real-time redraw only happen while the element still resolves to
        // an animation helper.
        if (nowAnimationHelper != null) {
            nowAnimationHelper.queryEventHelper().unsetListener()
            nowAnimationHelper.finishEdit()

            boardSurfaceView.controller().prepareDrawRealTime()
            boardSurfaceView.controller().refreshDraw()
        }

        // Cleared last, because requestAnimationElement above still reads workStageElement.
        workStageElement = null
        stateListener = null
    }

    protected fun requestAnimationElement(): IAnimationElement? {
        // A safe cast, so any other kind of element yields null.
        return workStageElement as? IAnimationElement
    }

    protected fun requestBoardEventHelper(): BoardEventHelper? {

        // Null when there is no element, the element is not an animation element, or it has no
        // helper.
        return requestAnimationElement()?.requestAnimationHelper()?.queryEventHelper()
    }
}
