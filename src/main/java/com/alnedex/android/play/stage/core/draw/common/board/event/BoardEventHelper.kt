/*
 * Routes touch gestures on a board to a BoardSnapOperateListener by hit-testing against the
 * rectangles held in a BoardSnapOperateHelper. onDown records which element rectangle holds the
 * press. While that index is non-negative, onScroll, onRotate, onScalePxIndex and onScale forward
 * to the listener, and onUp clears it. onSingleTap tests delete rectangles first, then add
 * rectangles, then element rectangles. Until setListener is called, or after unsetListener, events
 * go to a no-op listener, so event methods never need a null check.
 */
package com.alnedex.android.play.stage.core.draw.common.board.event

import com.callevex.android.stage.common.graphics.RectF

class BoardEventHelper {


    private val boardSnapOperateHelper: BoardSnapOperateHelper = BoardSnapOperateHelper()

    /**
     * The value -1 means the current gesture did not start on any element; onDown sets it and onUp
     * resets it.
     */
    private var mDownIndex = -1

    companion object {
        /**
         * No-op default listener, so every event method can call eventListener without checking
         * for a listener.
         */
        private val EMPTY_LISTENER: BoardSnapOperateListener = object : BoardSnapOperateListener {
            override fun onLeave(x: Float, y: Float) {
            }

            override fun onAddIndex() {
            }

            override fun onScalePxIndex(index: Int, pxOffset: Float) {
            }

            override fun onScaleFactorIndex(index: Int, scaleFactor: Float) {
            }

            override fun onMoveIndex(index: Int, xOffset: Float, yOffset: Float) {

            }

            override fun onRotateIndex(index: Int, angleOffset: Float) {

            }

            override fun onDeleteIndex(index: Int) {

            }
        }
    }


    private var eventListener: BoardSnapOperateListener = EMPTY_LISTENER

    fun setListener(eventListener: BoardSnapOperateListener) {
        this.eventListener = eventListener
    }

    fun unsetListener() {
        this.eventListener = EMPTY_LISTENER
    }

    fun queryOperateHelper(): BoardSnapOperateHelper {
        return boardSnapOperateHelper
    }


    /**
     * The first match wins, so where rectangles overlap the lowest index takes the press; for
     * example, if rectangles 0 and 2 both contain the point, mDownIndex becomes 0.
     */
    fun onDown(x: Float, y: Float) {
        var match = -1
        for (index in boardSnapOperateHelper.indexedMovementRectList.indices) {
            if (boardSnapOperateHelper.indexedMovementRectList[index].inRect(x, y)) {
                match = index
                break
            }
        }
        mDownIndex = match
    }

    fun onSingleTap(x: Float, y: Float) {
        var removeIndex = -1
        for ((index, f) in boardSnapOperateHelper.indexedMovementRemoveRectList.withIndex()) {
            // Delete hits use inRectWithScale with factor 1.2 and take priority over add and
            // element hits.
            if (f.inRectWithScale(x, y, 1.2f)) {
                removeIndex = index
                break
            }
        }
        if (removeIndex < 0) {
            var addIndex = -1
            for ((index, f) in boardSnapOperateHelper.indexedMovementAddRectList.withIndex()) {
                if (f.inRectWithScale(x, y, 1.2f)) {
                    addIndex = index
                    break
                }
            }
            if (addIndex >= 0) {
                // onAddIndex carries no index, so a hit on any add rectangle raises the same
                // callback.
                eventListener.onAddIndex()
                return
            }

            var tapIndex = -1
            for ((index, f) in boardSnapOperateHelper.indexedMovementRectList.withIndex()) {
                if (f.inRect(x, y)) {
                    tapIndex = index
                    break
                }
            }
            // A tap on an element that misses its delete and add rectangles raises no callback;
            // only a tap that misses every rectangle reports onLeave.
            if (tapIndex < 0) {
                eventListener.onLeave(x, y)
            }
        } else {
            eventListener.onDeleteIndex(removeIndex)
        }
    }

    fun onScroll(x: Float, y: Float) {
        if (mDownIndex >= 0) {
            // x and y are passed unchanged as the listener's xOffset and yOffset.
            eventListener.onMoveIndex(mDownIndex, x, y)
        }
    }

    fun onFling(velocityX: Float, velocityY: Float) {
    }

    fun onRotate(angleOffset: Float) {
        if (mDownIndex >= 0) {
            eventListener.onRotateIndex(mDownIndex, angleOffset)
        }
    }

    fun onScalePxIndex(pxOffset: Float) {
        if (mDownIndex >= 0) {
            eventListener.onScalePxIndex(mDownIndex, pxOffset)
        }
    }

    /**
     * px and py are ignored; only scaleFactor reaches the listener.
     */
    fun onScale(px: Float, py: Float, scaleFactor: Float) {
        if (mDownIndex >= 0) {
            eventListener.onScaleFactorIndex(mDownIndex, scaleFactor)
        }
    }

    fun onLongPress(x: Float, y: Float) {

    }

    /**
     * After the reset, scroll, rotate and scale events are dropped until the next onDown finds an
     * element.
     */
    fun onUp() {
        mDownIndex = -1
    }
}
