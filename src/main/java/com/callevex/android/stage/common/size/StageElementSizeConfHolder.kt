/*
 * Maps each board size to one of two shared size configurations: the three 720p sizes get the
 * middle configuration and the three 1080p sizes the high one. Both objects are built once in the
 * companion, so every caller asking for the same tier receives the same instance.
 */
package com.callevex.android.stage.common.size

/**
 * StageElementSizeConfHolder
 * 相对各种尺寸的屏幕
 * 所有元素可参考的 标准尺寸配置
 *
 */
class StageElementSizeConfHolder {

    companion object {
        private val stageElementSizeConfMiddle = MiddleStageElementSizeConf()
        private val stageElementSizeConfHigh = HighStageElementSizeConf()
        fun queryStageElementSizeConf(boardSize: BoardSize): AbstractStageElementSizeConf {
            // The when has no else branch, so any BoardSize constant added later will not compile
            // until it is mapped here.
            return when (boardSize) {
                BoardSize.SIZE_720P_SQUARE,
                BoardSize.SIZE_720P_VERTICAL,
                BoardSize.SIZE_720P_HORIZONTAL -> {
                    stageElementSizeConfMiddle
                }

                BoardSize.SIZE_1080P_SQUARE,
                BoardSize.SIZE_1080P_VERTICAL,
                BoardSize.SIZE_1080P_HORIZONTAL -> {
                    stageElementSizeConfHigh
                }
            }
        }
    }
}
