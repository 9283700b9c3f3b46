package com.alnedex.android.play.stage.board.widget.controller.listener

import android.view.MotionEvent

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

/**
 * 元素操作事件
 */
interface ElementActionListener {

    /**
     * 元素移动
     */
    fun onElementMove(element: StageElement, eventPoint : MotionEvent)

    /**
     * 元素被选中
     */
    fun onSelectElement()

    /**
     * 元素取消选中
     */
    fun onUnSelectElement()

    /**
     * 元素所关联的音频被移除
     */
    fun onAudioElementRemoveByStageElement(videoElement: StageElement, audioGroup: StageElementGroup)

}
