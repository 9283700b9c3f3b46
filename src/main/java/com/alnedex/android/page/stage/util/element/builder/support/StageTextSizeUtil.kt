/*
 * Sets a text or subtitle element's default font size from the size configuration matched to a
 * board's width and height.
 */
package com.alnedex.android.page.stage.util.element.builder.support

import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.callevex.android.stage.common.size.SizeConfUtil
import com.callevex.android.stage.common.size.StageElementSizeConfHolder

class StageTextSizeUtil {


    companion object {

        /**
         * Board dimensions are truncated to Int before the lookup, so a board of 1079.9 by 1920.0
         * is matched as 1079 by 1920. Any fractional TEXT_SIZE is then dropped when stored, e.g.
         * 15.8 becomes 15.
         */
        fun acceptDefaultTextSizeForSize(textElement: TextElement, boardWidth: Float, boardHeight: Float) {
            val conf = StageElementSizeConfHolder.queryStageElementSizeConf(SizeConfUtil.getBoardSizeBySize(boardWidth.toInt(), boardHeight.toInt()))
            textElement.textSize = conf.TEXT_SIZE.toInt()
        }

        /**
         * Does the same lookup as the text overload, but the subtitle keeps TEXT_SIZE without
         * converting it to Int.
         */
        fun acceptDefaultTextSizeForSize(subtitleElement: SubtitleElement, boardWidth: Float, boardHeight: Float) {
            val conf = StageElementSizeConfHolder.queryStageElementSizeConf(SizeConfUtil.getBoardSizeBySize(boardWidth.toInt(), boardHeight.toInt()))
            subtitleElement.text_size = conf.TEXT_SIZE
        }


    }
}
