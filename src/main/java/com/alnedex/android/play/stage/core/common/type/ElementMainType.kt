/*
 * Classifies elements by their main_type integer. An element counts as good only when main_type
 * equals GOOD, and any other value, including UNSPECIFIED, does not.
 */
package com.alnedex.android.play.stage.core.common.type

import com.alnedex.android.play.stage.core.common.element.StageElement

/**
 * 视频元素主类型
 *
 */
object ElementMainType {

    /**
     * 无特殊信息
     */
    const val UNSPECIFIED: Int = 0

    /**
     * 精品视频信息
     */
    const val GOOD: Int = 1

    fun isGoodElement(stageElement: StageElement): Boolean {
        return (stageElement.main_type == GOOD)
    }

    fun setToGoodElement(stageElement: StageElement) {
        stageElement.main_type = GOOD
    }

}
