/*
 * Holds three lists of hit rectangles, indexed by element position: element bodies, add buttons
 * and delete buttons. BoardEventHelper reads these lists for hit-testing. syncTouchRect and
 * syncForOperate write a single index and grow the target list with empty RectF entries as needed.
 * fixSize trims or pads all three lists to one length, so rectangles past that count stop being
 * hit-tested.
 */
package com.alnedex.android.play.stage.core.draw.common.board.event

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.callevex.android.stage.common.graphics.RectF

class BoardSnapOperateHelper {

    internal val indexedMovementRectList: MutableList<RectF> = mutableListOf()
    internal val indexedMovementAddRectList: MutableList<RectF> = mutableListOf()
    internal val indexedMovementRemoveRectList: MutableList<RectF> = mutableListOf()

    /**
     * Pads the list with empty RectF entries until the index exists. For example, with size 2 and
     * index 4 it adds three entries and returns the one at 4.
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

    /**
     * indexedMovementRectList
     */
    fun syncTouchRect(drawableElement: DrawableElement, index: Int) {
        // The rectangle spans the element's displayed size from its left and top; for example,
        // left 10 with displayWidth 50 gives right 60.
        val f = ensure(indexedMovementRectList, index)
        f.apply {
            left = drawableElement.left
            top = drawableElement.top
            right = drawableElement.left + drawableElement.displayWidth
            bottom = drawableElement.top + drawableElement.displayHeight
        }
    }

    fun syncForOperate(operate: String, index: Int, left: Float, top: Float, right: Float, bottom: Float) {
        // Only "add" and "delete" are written; any other operate string changes nothing.
        val forWrite = when (operate) {
            "add" -> indexedMovementAddRectList
            "delete" -> indexedMovementRemoveRectList
            else -> null
        }

        forWrite?.let {
            val f = ensure(it, index)
            f.apply {
                this.left = left
                this.top = top
                this.right = right
                this.bottom = bottom
            }
        }
    }

    fun fixSize(size: Int) {
        fixListSize(size, indexedMovementRectList)
        fixListSize(size, indexedMovementAddRectList)
        fixListSize(size, indexedMovementRemoveRectList)
    }

    /**
     * Removes entries from the end, so the remaining indices keep their positions; growing adds
     * empty rectangles.
     */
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
}
