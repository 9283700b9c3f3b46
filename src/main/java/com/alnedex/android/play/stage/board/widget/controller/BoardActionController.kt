/*
 * Declares how callers drive element selection and touch handling on the board. The selection mark
 * can be cleared while the selected element is kept. Gesture handling can also be handed to a
 * BoardActionInterceptor.
 */
package com.alnedex.android.play.stage.board.widget.controller

import com.alnedex.android.play.stage.core.common.element.StageElement

interface BoardActionController {

    /**
     * 切换选中的元素
     */
    fun changeSelectElement(element: StageElement?)
    /**
     * 根据index位置切换元素
     */
    fun changeSelectByIndex(index: Int)

    /**
     * 当前选中的元素
     */
    fun getSelectElement(): StageElement?

    /**
     * 清空当前元素的选中状态
     */
    fun clearSelectState()

    /**
     * 只清空元素的选中状态，当前选中的元素不变
     */
    fun clearSelectStateOnly()

    /**
     * 切换画布模式
     */
    fun changeMode(@BoardMode mode: Int)

    /**
     * 在用户抬手时候，取消触发自定义事件
     */
    fun ignoreUpEvent(ignore: Boolean)


    /**
     * The interceptor supplies its BoardEventListener through eventListener().
     */
    fun setBoardActionInterceptor(boardActionInterceptor: BoardActionInterceptor)

    fun clearBoardActionInterceptor()

}
