/*
 * Tracks the one element currently selected on the board and turns touch-level calls into element
 * callbacks, redraws and listener notifications. performSelect and changeSelect set
 * mSelectElement. moveSelect, scaleSelect and onUpWhenAdjust act on it. releaseSelect,
 * releaseSelectOnly, onUpSelectNothing and doDeleteSelectElement clear it. Hit testing goes to the
 * root element from BoardElementManager, while moving and scaling repaint through ElementDrawFace
 * using the realtime draw state. Each notification loop iterates over a copied list, so a listener
 * can add or remove listeners during its callback without disturbing the loop.
 */
package com.alnedex.android.play.stage.board.widget.board.action

import android.view.MotionEvent
import com.alnedex.android.play.stage.board.widget.board.BoardElementManager
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.display.ElementDrawFace
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 主要用于处理一些控制层的事件,如选中控制
 *
 */
class ElementActionDelegate(
    private val boardElementManager: BoardElementManager,
    private val elementDrawFace: ElementDrawFace
) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ElementActionDelegate::class.java)
    }

    /**
     * The element now selected, or null; at most one element is selected at a time.
     */
    private var mSelectElement: StageElement? = null


    /**
     * Being a set, adding the same listener twice registers it only once.
     */
    private val mActionListenerList: MutableSet<ElementOperateListener> = mutableSetOf()

    /**
     * 舞台上坐标(x,y)的元素进行选择,会对选中元素调用[StageElement.onUserSelect]
     */
    fun performSelect(x: Int, y: Int) {
        // Taken before the hit test replaces mSelectElement, because the release branch below
        // needs to know whether something was selected.
        val selected = mSelectElement != null
        val oldSelectElement = mSelectElement;
        val curSelectElement = boardElementManager.getRootElement().performSelect(x, y)
        mSelectElement = curSelectElement
        // Read before onUserSelect runs, so an element whose flag was already set is reported to
        // listeners as a reselect rather than a new selection.
        val reSelect = curSelectElement?.select ?: false
        curSelectElement?.onUserSelect()

        if (curSelectElement != null) {
            logger.info("performSelect on ${curSelectElement::class.java.simpleName}")
        }


        // The old element is unselected only when a different element was hit; hitting empty space
        // is left to the release branch below.
        if (oldSelectElement != mSelectElement && oldSelectElement != null && mSelectElement != null) {
            oldSelectElement.onUserUnSelect()
        }
        // If nothing was hit but something was selected, the old element is put back just so
        // releaseSelect can clear its flag, call onUserUnSelect and notify listeners with it; if
        // nothing was selected before, nothing happens and no redraw is requested.
        if (mSelectElement == null) {
            if (selected) {
                mSelectElement = oldSelectElement
                releaseSelect();
            }
        } else {
            boardElementManager.refreshDraw();
            if (mSelectElement != null) {
                // Example: tapping an element whose select flag is already true gives reSelect
                // true, so listeners get onReSelectElement instead of onSelectElement.
                ArrayList(mActionListenerList).forEach {
                    if (reSelect) {
                        it.onReSelectElement(mSelectElement!!)
                    } else {
                        it.onSelectElement(mSelectElement!!)
                    }
                }
            }

        }


    }

    fun trySelect(x: Int, y: Int) {
        val curSelectElement = boardElementManager.getRootElement().performSelect(x, y)
    }


    /**
     * 当前选中的元素
     */
    fun getSelectElement(): StageElement? {
        return mSelectElement
    }


    /**
     * 舞台上移动坐标
     */
    fun moveSelect(distanceX: Int, distanceY: Int, firstMotionEvent: MotionEvent, lastMotionEvent: MotionEvent) {
        // Nothing happens unless an element is selected and its canMove returns true; otherwise
        // there is no redraw and no listener call.
        mSelectElement?.takeIf { it.canMove() }?.apply {
            logger.info("moveSelect distanceX: $distanceX\tdistanceY: $distanceY")
            onUserMove(distanceX, distanceY)
            logger.info("moveSelect result: left:$left\t top:$top\t width:$displayWidth\t height:$displayHeight\t")


            // The whole tree is repainted from the root right after the move, so the element shows
            // at its new left and top.
            elementDrawFace.drawElementWithState(
                boardElementManager.getRootElement(), boardElementManager.getRealtimeDrawState()
            )

            ArrayList(mActionListenerList).forEach {
                it.onElementMove(this, lastMotionEvent)
            }

        }
    }

    /**
     * 舞台上缩放坐标
     */
    fun scaleSelect(distanceX: Int, distanceY: Int) {
        mSelectElement?.apply {
            // Unlike moveSelect, this does not check canMove and notifies no listeners; it only
            // updates the element and repaints.
            onUserScale(distanceX, distanceY)

            elementDrawFace.drawElementWithState(
                boardElementManager.getRootElement(), boardElementManager.getRealtimeDrawState()
            )

        }
    }


    fun recordSelectPath(distanceX: Int, distanceY: Int) {
    }

    fun onRecordSelectPathFirstDown() {
        logger.info("onRecordSelectPathFirstDown")
    }

    fun onUpSelectNothing() {


        mSelectElement?.apply {
            select = false
            this.onUserUnSelect()
            mSelectElement = null
        }
        // Listeners are notified with null even when nothing was selected, and a refresh is always
        // requested.
        ArrayList(mActionListenerList).forEach {
            it.onUnSelectElement(null)
        }
        boardElementManager.refreshDraw()
    }

    fun onUpWhenAdjust(e: MotionEvent) {
        logger.info("onUpWhenAdjust x:${e.x.toInt()},y:${e.y.toInt()}")
        mSelectElement?.apply {
            // The element's position changes and the board redraws only when the element asks for
            // a reset on release.
            if (shouldResetPositionWhenUp()) {
                resetPositionWhenUp()
                boardElementManager.refreshDraw()
            }
        }
    }


    /**
     * 对当前选中元素进行删除操作
     */

    fun doDeleteSelectElement() {
        mSelectElement?.apply {
            // The element leaves the board first; then each listener receives unselect, audio
            // removal against the root element, and delete, in that order.
            boardElementManager.removeElement(this)
            ArrayList(mActionListenerList).forEach {
                it.onUnSelectElement(this)
                it.onAudioElementRemoveByStageElement(this, boardElementManager.getRootElement())
                it.onDeleteElement(this)
            }
            mSelectElement = null
        }
    }

    fun changeSelect(stageElement: StageElement) {
        // The old element is unselected before the new one is marked, so passing the current
        // element unselects and then reselects it.
        mSelectElement?.apply {
            this.select = false
            this.onUserUnSelect()
        }
        mSelectElement = stageElement
        mSelectElement?.apply {
            this.select = true
            this.onUserSelect()

            logger.info("changeSelect on ${this::class.java.simpleName}")
            ArrayList(mActionListenerList).forEach {

                it.onSelectElement(this)
            }
        }

        boardElementManager.refreshDraw()
    }

    /**
     * 将选中元素进行释放,如关闭元素的操作界面等,注意此时会将元素删除选中的标记,如果不释放操作界面可以使用 [releaseSelectOnly]
     */

    fun releaseSelect() {
        // mSelectElement is already null when listeners run, so a listener calling
        // getSelectElement sees no selection.
        mSelectElement?.apply {
            this.select = false
            this.onUserUnSelect()
            mSelectElement = null
            ArrayList(mActionListenerList).forEach {
                it.onUnSelectElement(this)
            }
        }
        boardElementManager.refreshDraw()
    }

    /**
     * 取消对该元素选中,但并不释放操作界面
     */

    fun releaseSelectOnly() {
        // onUserUnSelect is not called, no listener is told and no redraw happens, so the
        // element's operation UI stays open.
        mSelectElement?.apply {
            this.select = false
            mSelectElement = null
        }
    }

    fun prepareRecordPath() {
        logger.info("prepareRecordPath")
    }

    fun finishRecordPath() {
        logger.info("finishRecordPath")
    }


    /**
     * 用户对元素操作事件的监听,包括选择,删除等,具体请查看[ElementOperateListener]
     */
    fun addListener(listener: ElementOperateListener) {
        logger.info("addListener ${listener::class.java.name}")

        // Registration and removal lock on the set itself, so concurrent calls to them do not
        // interleave.
        synchronized(mActionListenerList) {
            this.mActionListenerList.add(listener)
        }
    }

    fun removeListener(listener: ElementOperateListener) {
        logger.info("removeListener ${listener::class.java.name}")
        synchronized(mActionListenerList) {
            this.mActionListenerList.remove(listener)
        }
    }

    fun clearListener() {
        synchronized(mActionListenerList) {
            this.mActionListenerList.clear()
        }
    }

    fun flingSelect(velocityX: Int, velocityY: Int) {

    }


}
