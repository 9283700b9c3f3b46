/*
 * Declares operations on the board's element list, keyed by position index or by element name. The
 * predicate search returns each match paired with its index. Timed additions take an Int start and
 * end time, and reordering applies to the root node's children.
 */
package com.alnedex.android.play.stage.board.widget.controller

import com.alnedex.android.play.stage.core.common.element.IndexedStageElement
import com.alnedex.android.play.stage.core.common.element.StageElement

/**
 * 实现一些元素列表的操作
 */
interface BoardManagerController {

    /**
     * 查找元素在布局中的位置
     */
    fun queryChildIndex(element: StageElement): Int

    /**
     * 查找满足条件的元素及其位置
     */
    fun queryChildWithIndex(test: ((StageElement) -> Boolean)): MutableList<IndexedStageElement>

    /**
     * 交换元素a和元素b的位置
     */
    fun exchangeChild(aIndex: Int, bIndex: Int)

    /**
     * 添加元素
     */
    fun addElement(stageElement: StageElement)

    /**
     * 按指定时间添加元素
     */
    fun addElementBySpecTime(
        stageElement: StageElement,
        startTime: Int,
        endTime: Int
    )

    /**
     * 移除元素
     */
    fun removeElement(stageElement: StageElement)

    /**
     * 根据名称替换元素
     */
    fun replaceChildByName(stageElement: StageElement)

    /**
     * Takes only the replacement element, so the element to replace must be found from its own
     * properties.
     */
    fun replaceLayerChild(stageElement: StageElement)

    /**
     * 重新排序根节点的布局
     */
    fun orderElementChild()
}
