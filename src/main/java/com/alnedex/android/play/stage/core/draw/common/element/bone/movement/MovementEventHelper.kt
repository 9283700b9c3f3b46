/*
 * Hit-tests touches against three index-aligned lists of rectangles, one for elements and one each
 * for their add and delete buttons, and turns hits into MovementEventListener calls. Callers keep
 * the lists current with sync and syncForOperate and align their lengths with fixSize. A gesture
 * runs onDown, which remembers the touched element, then onScroll to report moves, then onUp to
 * clear it. onClick is tested on its own: delete buttons first, then add buttons, then elements.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.movement

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.callevex.android.stage.common.graphics.RectF

class MovementEventHelper {

    companion object {

        /**
         * No-op listener used until setListener is called and again after unsetListener, so events
         * never need a null check.
         */
        private val EMPTY_LISTENER = object : MovementEventListener {
            override fun onAddIndex() {

            }

            override fun onDeleteIndex(index: Int) {

            }

            override fun onLeave(x: Float, y: Float) {

            }

            override fun onMoveIndex(index: Int, xOffset: Float, yOffset: Float) {

            }
        }
    }

    /**
     * Element bounds by index, filled by sync and hit-tested by onDown and onClick.
     */
    private val indexedMovementRectList = mutableListOf<RectF>()

    private val indexedMovementAddRectList = mutableListOf<RectF>()

    private val indexedMovementRemoveRectList = mutableListOf<RectF>()

    private var eventListener: MovementEventListener = EMPTY_LISTENER

    /**
     * Index of the element under the current press, or -1 when there is none.
     */
    private var mDownIndex = -1

    fun setListener(eventListener: MovementEventListener) {
        this.eventListener = eventListener
    }

    fun unsetListener() {
        eventListener = EMPTY_LISTENER
    }

    fun sync(drawableElement: DrawableElement, index: Int) {
        // Grows the list if needed; the rect spans from left/top to left/top plus the display
        // width and height.
        val rect = ensure(indexedMovementRectList, index)
        rect.left = drawableElement.left
        rect.top = drawableElement.top
        rect.right = drawableElement.left + drawableElement.displayWidth
        rect.bottom = drawableElement.top + drawableElement.displayHeight
    }

    fun syncForOperate(operate: String, index: Int, left: Float, top: Float, right: Float, bottom: Float) {
        // Only "delete" and "add" select a list; any other operate string is ignored.
        val targetList: MutableList<RectF>? = when (operate) {
            "delete" -> {
                indexedMovementRemoveRectList
            }

            "add" -> {
                indexedMovementAddRectList
            }

            else -> {
                null
            }
        }
        if (targetList != null) {
            val rect = ensure(targetList, index)
            rect.left = left
            rect.top = top
            rect.right = right
            rect.bottom = bottom
        }
    }

    /**
     * Trims or pads all three lists to size; padded entries are fresh RectF objects until they are
     * synced.
     */
    fun fixSize(size: Int) {
        fixListSize(size, indexedMovementRectList)
        fixListSize(size, indexedMovementAddRectList)
        fixListSize(size, indexedMovementRemoveRectList)
    }

    private fun fixListSize(size: Int, list: MutableList<RectF>) {
        if (list.size > size) {
            while (list.size > size) {
                list.removeAt(list.size - 1)
            }
        } else if (list.size < size) {
            while (list.size < size) {
                list.add(RectF())
            }
        }
    }

    /**
     * Appends fresh RectFs until index fits. For example, with size 2 and index 4 it appends three
     * and returns the last.
     */
    private fun ensure(list: MutableList<RectF>, index: Int): RectF {
        if (index < list.size) {
            return list[index]
        }
        while (list.size - 1 < index) {
            list.add(RectF())
        }
        return list[index]
    }

    fun onDown(x: Float, y: Float) {
        var targetIndex = -1
        // When rectangles overlap, the first match in list order wins.
        for ((index, rect) in indexedMovementRectList.withIndex()) {
            if (rect.inRect(x, y)) {
                targetIndex = index
                break
            }
        }
        mDownIndex = targetIndex
    }

    fun onScroll(x: Float, y: Float) {
        // Moves are reported only when onDown landed on an element; x and y pass through
        // unchanged.
        if (mDownIndex >= 0) {
            eventListener.onMoveIndex(mDownIndex, x, y)
        }
    }

    fun onClick(x: Float, y: Float) {
        var deleteIndex = -1
        for ((index, rect) in indexedMovementRemoveRectList.withIndex()) {
            // Buttons are tested with inRectWithScale at factor 1.2f, while elements use plain
            // inRect.
            if (rect.inRectWithScale(x, y, 1.2f)) {
                deleteIndex = index
                break
            }
        }
        if (deleteIndex < 0) {
            var addIndex = -1
            for ((index, rect) in indexedMovementAddRectList.withIndex()) {
                if (rect.inRectWithScale(x, y, 1.2f)) {
                    addIndex = index
                    break
                }
            }
            if (addIndex >= 0) {
                // An add hit reports onAddIndex with no index.
                eventListener.onAddIndex()
            } else {
                var originIndex = -1
                for ((index, rect) in indexedMovementRectList.withIndex()) {
                    if (rect.inRect(x, y)) {
                        originIndex = index
                        break
                    }
                }
                // A click on an element body raises nothing; only a click that misses every rect
                // raises onLeave.
                if (originIndex < 0) {
                    eventListener.onLeave(x, y)
                }
            }
        } else {
            eventListener.onDeleteIndex(deleteIndex)
        }
    }

    fun onUp() {
        // Ends the gesture, so later onScroll calls are ignored until the next onDown.
        mDownIndex = -1
    }
}
