/*
 * Builds solid-colour background elements that fill the board: one in the default colour and one
 * in black. Both methods follow the same steps. They create a fresh ColorElement on each call, set
 * its colour, set both its display size and its source size to the given board size, and then mark
 * it as background.
 */
package com.alnedex.android.page.stage.paragraph.data.bg

import com.alnedex.android.play.stage.core.common.conf.ColorConf
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.callevex.android.stage.common.size.BoardSize

object DefaultBgCreator {

    /**
     * 默认的背景颜色
     */
    val DEFAULT_BG_COLOR = ColorConf.DEFAULT_BG_COLOR

    /**
     * 创建默认的背景颜色
     */
    fun createDefaultBgElement(intentSize: BoardSize): StageElement {
        val colorElement = ColorElement()
        colorElement.changeColor(DEFAULT_BG_COLOR)
        // Display and source sizes are both the board size, so a 1280×720 board yields an element
        // that is 1280×720 in both.
        StageElementUtil.setDisplaySizeByInt(colorElement, intentSize.width, intentSize.height)
        StageElementUtil.setSourceSizeByInt(colorElement, intentSize.width, intentSize.height)
        StageElementUtil.toBackground(colorElement)
        return colorElement
    }

    fun createEndBgElement(intentSize: BoardSize): StageElement {
        val colorElement = ColorElement()
        // Unlike the default background, this colour is fixed to black.
        colorElement.changeColor(ColorConf.BLACK_BG_COLOR) // 黑色背景颜色
        StageElementUtil.setDisplaySizeByInt(colorElement, intentSize.width, intentSize.height)
        StageElementUtil.setSourceSizeByInt(colorElement, intentSize.width, intentSize.height)
        StageElementUtil.toBackground(colorElement)
        return colorElement
    }

}
