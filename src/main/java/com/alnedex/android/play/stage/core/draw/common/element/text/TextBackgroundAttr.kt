/*
 * Type codes stored in TextBackground.type to choose between no background and nine-patch.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

object TextBackgroundAttr {

    /**
     * 默认值，没有文字背景
     */
    const val TYPE_NONE = 1

    /**
     * 使用九宫格数据
     */
    const val TYPE_NINE_PATCH = 2

}
