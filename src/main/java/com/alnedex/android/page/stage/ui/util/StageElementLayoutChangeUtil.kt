/*
 * Brings storyboard groups made for another board size onto the current board, so each group and
 * its children share the board's coordinate system. A group changes only when its integer source
 * size differs from the board. Its display size is read first. Its children are then resized and
 * moved by the ratio of board width to group display width. Only after that is the group set to
 * the board size and given the old and new sizes through onLayoutChanged. Background children are
 * sized to the board separately and are not moved.
 */
package com.alnedex.android.page.stage.ui.util

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevelUtil
import com.alnedex.android.play.stage.core.common.util.BgElementSizeUtil
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.stage.common.size.BoardSize

import org.slf4j.LoggerFactory

/**
 * 当舞台尺寸变化时，调整分镜元素组及其子元素的尺寸与位置
 */

class StageElementLayoutChangeUtil {
    companion object {
        private val logger = LoggerFactory.getLogger(StageElementLayoutChangeUtil::class.java)

        /**
         * 调整元素尺寸为父对象尺寸，以及调整元素位置为父对象的元素位置，即让元素与父对象包含的元素处于一个坐标系中
         * @param segList 分镜元素组列表
         * @param boardIntentSize 当前舞台的尺寸
         */
        @JvmStatic
        fun adjustStageElementGroupListIfNeed(
            segList: List<StageElementGroup>,
            boardIntentSize: BoardSize
        ) {
            segList.forEachIndexed { index, stageElementGroup ->
                if (stageElementGroup.sourceWidth.toInt() != boardIntentSize.width ||
                    stageElementGroup.sourceHeight.toInt() != boardIntentSize.height
                ) {
                    val oldWidth = stageElementGroup.displayWidth
                    val oldHeight = stageElementGroup.displayHeight
                    // Only the width ratio is used, and it scales both axes; e.g. a board 1080
                    // wide and a group displayed 720 wide give 1.5, so a child at (100, 40) sized
                    // 200×80 becomes (150, 60) sized 300×120.
                    val scale = boardIntentSize.width / stageElementGroup.displayWidth
                    val childList = stageElementGroup.childList
                    childList.forEach {
                        // Background children skip the scale and the position step entirely.
                        if (StageElementLayerLevelUtil.isBackgroundElement(it)) {
                            fixBgElement(
                                it,
                                stageElementGroup,
                                boardIntentSize.width.toFloat(),
                                boardIntentSize.height.toFloat()
                            )
                        } else {
                            var needChangeSize = true
                            // A child exactly as wide as the group takes the full board width. Its
                            // height becomes the board height only if it also matched the group's
                            // height; otherwise its height is scaled.
                            if (it.displayWidth == stageElementGroup.displayWidth) {
                                if (it.displayHeight == stageElementGroup.displayHeight) {
                                    StageElementUtil.setDisplaySize(
                                        it,
                                        boardIntentSize.width.toFloat(),
                                        boardIntentSize.height.toFloat()
                                    )
                                    needChangeSize = false
                                } else {
                                    StageElementUtil.setDisplaySize(
                                        it,
                                        boardIntentSize.width.toFloat(),
                                        it.displayHeight * scale
                                    )
                                    needChangeSize = false
                                }
                            } else if (it is HuoChaiRenElement) {
                                // HuoChaiRenElement children ignore the scale and are set to 0.6
                                // of their source size, e.g. source 500×800 gives 300×480.
                                StageElementUtil.setDisplaySize(
                                    it,
                                    it.sourceWidth * 0.6f,
                                    it.sourceHeight * 0.6f
                                )

                                // The skeleton is moved using the group's size from before
                                // resizing, which is why oldWidth and oldHeight are read before
                                // the group changes below.
                                it.requestHelper().updateSkeletonPositionForLayoutChanged(
                                    oldWidth,
                                    oldHeight,
                                    boardIntentSize.width.toFloat(),
                                    boardIntentSize.height.toFloat()
                                )
                                needChangeSize = false
                            }

                            // Every other non-background child scales both sides by the width
                            // ratio.
                            if (needChangeSize) {
                                StageElementUtil.setDisplaySize(
                                    it,
                                    it.displayWidth * scale,
                                    it.displayHeight * scale
                                )
                            }
                            // Position is scaled for every non-background child, including the
                            // full-width and HuoChaiRenElement cases.
                            StageElementUtil.setLeftTop(it, it.left * scale, it.top * scale)
                        }

                    }

                    // This runs last because the child loop reads the group's display size.
                    // Setting source size to the board means a later call with the same board
                    // skips this group.
                    stageElementGroup.apply {
                        StageElementUtil.setDisplaySizeByInt(
                            this,
                            boardIntentSize.width,
                            boardIntentSize.height
                        )
                        StageElementUtil.setSourceSizeByInt(
                            this,
                            boardIntentSize.width,
                            boardIntentSize.height
                        )
                        // Passes the display size from before this pass, not the source size
                        // compared above.
                        onLayoutChanged(
                            oldWidth,
                            oldHeight,
                            boardIntentSize.width.toFloat(),
                            boardIntentSize.height.toFloat()
                        )
                    }
                } else {
                    // 不需要修改
                }
            }
        }

        /**
         * ColorElement backgrounds are stretched to exactly the board size, both source and
         * display. All other backgrounds are sized by BgElementSizeUtil.
         */
        private fun fixBgElement(
            bgElement: StageElement,
            group: StageElementGroup,
            boardWidth: Float,
            boardHeight: Float
        ) {
            // TODO 区分不同的背景类型
            if (bgElement is ColorElement) {
                StageElementUtil.setSourceSize(bgElement, boardWidth, boardHeight)
                StageElementUtil.setDisplaySize(bgElement, boardWidth, boardHeight)
            } else {
                BgElementSizeUtil.fixBgElementSize(bgElement, boardWidth, boardHeight)
            }
        }

    }
}
