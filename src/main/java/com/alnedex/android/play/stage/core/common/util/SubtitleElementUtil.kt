/*
 * Sizes and places a subtitle element through StageElementUtil. On init, it makes the element
 * cover the board and places its top at 0.86 of the board height. On later calls, it derives the
 * size from the text metrics and centres the element horizontally on DrawBoard.canvasDrawWidth.
 */
package com.alnedex.android.play.stage.core.common.util

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard

class SubtitleElementUtil {

    companion object {

        fun computeAndSetElementLayout(attachElement: StageElement, textSize: Float, lineCount: Int, maxLineTextCount: Int, textWidthRate: Float, textHeightRate: Float, boardWidth: Float, boardHeight: Float, init: Boolean) {

            // On init, the element takes the full board size, and the text metrics are ignored.
            if (init) {
                StageElementUtil.setDisplaySize(attachElement, boardWidth, boardHeight)
                StageElementUtil.setLeftTop(attachElement, 0F, boardHeight*0.86F)

            } else {
                // dH is the height of one line. For example, textSize 40 and textHeightRate 1.2
                // give 48.
                val dH = textSize * textHeightRate

                //先文字展示宽度，后文字所占高度
                val textWidth  = maxLineTextCount * textSize * textWidthRate
                // For example, 2 lines, 10 characters per line and textWidthRate 1 give a width of
                // 400 and a height of 96.
                val textHeight = lineCount * dH
                StageElementUtil.setDisplaySize(attachElement, textWidth, textHeight)

                //水平居中，底部落在画板高度0.86处再下移一行高度
                val left = (DrawBoard.canvasDrawWidth - attachElement.displayWidth) / 2
                // With boardHeight 1920, the top is 1651.2 + 48 - 96 = 1603.2, so the bottom edge
                // sits at 1699.2.
                val top = (boardHeight*0.86F) + dH - attachElement.displayHeight
                StageElementUtil.setLeftTop(attachElement, left, top)
            }

        }

    }

}
