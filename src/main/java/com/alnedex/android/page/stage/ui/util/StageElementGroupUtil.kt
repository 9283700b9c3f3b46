/*
 * Rescales a list of stage element groups in place so that each group's display size equals the
 * board rectangle's size. Groups that already match are skipped. For the others, each child is
 * resized by comparing it with the group's old size, and then the group itself takes the board
 * size.
 */
package com.alnedex.android.page.stage.ui.util

import android.graphics.Rect
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import org.slf4j.LoggerFactory

class StageElementGroupUtil {

    companion object {

        private val logger = LoggerFactory.getLogger(StageElementGroupUtil::class.java)

        /**
         * 如果segList中 图片/文字 大小，和Rect(boardRect)不匹配，则将其调整得匹配Rect(boardRect)
         * */
        @JvmStatic
        fun adjustStageElementGroupListIfNeed(
            segList: List<StageElementGroup>,
            boardRect: Rect
        ) {

            for (seg in segList) {
                if (seg.displayWidth == boardRect.width().toFloat() && seg.displayHeight == boardRect.height().toFloat()) {
                    continue
                }

                // Only the width ratio is used. For example, a group 540 wide on a 1080-wide board
                // gives a ratio of 2.0, so a 270x100 child becomes 540x200 whatever the height
                // ratio is.
                val displayWidthRate = boardRect.width().toFloat() / seg.displayWidth

                logger.info("adjustStageElementGroupListIfNeed from [${seg.displayWidth},${seg.displayHeight}]")
                logger.info("adjustStageElementGroupListIfNeed to [${boardRect.width()},${boardRect.height()}]")

                for (se in seg.childList) {
                    if (se.displayWidth == seg.displayWidth && se.displayHeight == seg.displayHeight) {
                        // same as page
                        se.displayWidth = boardRect.width().toFloat()
                        se.displayHeight = boardRect.height().toFloat()
                    } else if (se.displayWidth == seg.displayWidth) {
                        // same width, but not height
                        se.displayWidth = boardRect.width().toFloat()
                        se.displayHeight = se.displayHeight * displayWidthRate
                    } else {
                        // scale rate
                        se.displayWidth = se.displayWidth * displayWidthRate
                        se.displayHeight = se.displayHeight * displayWidthRate
                    }
                }

                // The group is resized after its children because the child checks compare against
                // the group's old size.
                seg.displayWidth = boardRect.width().toFloat()
                seg.displayHeight = boardRect.height().toFloat()
            }
        }

    }
}
