/*
 * Callback contract for changes to element state on the board, registered through
 * ElementOperateManager. Deselection may report a null element, while movement passes the raw
 * MotionEvent along with the element.
 */
package com.alnedex.android.play.stage.board.widget.controller.listener

import android.view.MotionEvent
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

/**
 * 元素操作的监听
 */
interface ElementOperateListener {
    /**
     * 选中了一个元素
     */
    fun onSelectElement(stageElement: StageElement)

    /**
     * 取消选中一个元素
     */
    fun onUnSelectElement(stageElement: StageElement?)

    /**
     * 删除元素
     */
    fun onDeleteElement(stageElement: StageElement)

    /**
     * 在选中的元素状态下，重新选中元素
     */
    fun onReSelectElement(stageElement: StageElement)

    /**
     * 元素移动事件
     */
    fun onElementMove(element: StageElement, eventPoint: MotionEvent)

    /**
     * Unlike the other callbacks, carries a StageElementGroup alongside the element.
     */
    fun onAudioElementRemoveByStageElement(stageElement: StageElement, stageElementGroup: StageElementGroup)
}
